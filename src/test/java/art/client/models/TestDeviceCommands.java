/*
 * Commands of TestDevice, whose fields menuRules reads after clicking menu items.
 */
package art.client.models;

import art.library.model.devices.DeviceCommands;

/** The commands of TestDevice. */
public class TestDeviceCommands extends DeviceCommands {
    public int mode;
    public int level;
    public String note;
}
