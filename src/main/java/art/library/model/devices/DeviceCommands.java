package art.library.model.devices;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The commands sent to one device; each kind of device that takes commands extends it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
public class DeviceCommands {

    /**
     * Matched against a Device identifier by DeviceMacro to find that device's commands.
     */
    public String deviceIdentifier;
}
