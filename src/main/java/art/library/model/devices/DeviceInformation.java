package art.library.model.devices;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * What the server knows of a device; a kind of device may extend it with its own.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, defaultImpl = DeviceInformation.class)
public class DeviceInformation {

    /** The server that commands the device and its state, such as "server1, 1". */
    public String serverMessage;

    /**
     * The type of the device, for its command menus; null for a kind that has none.
     */
    public String getType() {
        // Not a field, so it is never written to JSON; each kind answers from its own class.
        return null;
    }

    public String getServerMessage() {
        return serverMessage;
    }
}
