package art.library.model.devices.colors.controller.M.information;

import art.library.model.devices.DeviceInformation;

/**
 * An M controller's settings.
 */
public class M_ControllerInformation extends DeviceInformation {

    /** The subcontroller shown first. */
    public int subcontroller;
}
