package art.library.model.devices;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The state a device reports; a kind of device may extend it with its own.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, defaultImpl = DeviceStatus.class)
public class DeviceStatus {

    private static final String[] MESSAGES = {"Unknown", "Online", "Offline", "Maintenance"};

    /** 0 unknown, 1 online, 2 offline, 3 maintenance. */
    public int status;

    public String getStatusMessage() {
        // Codes outside 0 to 3, negatives included, show as Unknown instead of failing.
        return status >= 0 && status < MESSAGES.length ? MESSAGES[status] : MESSAGES[0];
    }
}
