package art.library.model.devices.vms.general;

import art.library.model.devices.DeviceCommands;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;

/**
 * The commands of a sign.
 */
public class VmsGeneralCommands extends DeviceCommands {

    /** The pictogram to show. */
    public VmsGeneralCommandsPictogram pictogram;
}
