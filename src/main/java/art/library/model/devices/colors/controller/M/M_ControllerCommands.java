package art.library.model.devices.colors.controller.M;

import art.library.model.devices.DeviceCommands;

/**
 * The commands of an M controller.
 */
public class M_ControllerCommands extends DeviceCommands {

    /** 1 starts reporting groups and detectors in realtime, 0 stops it. */
    public int realtime;
}
