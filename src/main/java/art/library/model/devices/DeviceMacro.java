package art.library.model.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * A macro: the commands to send to each of its devices, at most one commands object a device.
 */
public class DeviceMacro {

    public List<DeviceCommands> ldeviceCommands = new ArrayList<>();

    public boolean hasDeviceCommand(String deviceIdentifier) {
        return getDeviceCommand(deviceIdentifier) != null;
    }

    /**
     * The commands for that device, or null.
     */
    public DeviceCommands getDeviceCommand(String deviceIdentifier) {
        // deviceIdentifier must not be null. Commands with a null deviceIdentifier never match.
        return ldeviceCommands.stream().filter(commands -> deviceIdentifier.equals(commands.deviceIdentifier)).findFirst().orElse(null);
    }

    public void removeDeviceCommand(DeviceCommands deviceCommands) {
        ldeviceCommands.remove(deviceCommands);
    }

    public void setDeviceCommand(DeviceCommands deviceCommands) {
        // Appends without checking. Remove the old commands first to keep one object a device, or
        // getDeviceCommand keeps returning the older one.
        ldeviceCommands.add(deviceCommands);
    }
}
