package art.library.model.devices.colors.controller.M.information;

import art.library.model.devices.DeviceInformation;

/**
 * An M controller's settings.
 */
public class M_ControllerInformation extends DeviceInformation {

    /** The controller's model, such as "M". */
    public String type;
    /** The subcontroller shown first. */
    public int subcontroller;

    /**
     * Returns the type field unchanged, so null when the settings never set it.
     */
    @Override
    public String getType() {
        return type;
    }
}
