/*
 * The general device status panel for a junction controller, always built with true as the second
 * argument.
 */
package art.client.GUI.components.devices.window.colors.junction.status;

import art.client.GUI.components.devices.window.PanelDeviceStatusGeneral;
import art.library.model.devices.colors.controller.M.M_Controller;

/**
 * A junction controller's general status, with its alarms.
 */
public class PanelJunctionStatusGeneral extends PanelDeviceStatusGeneral {

    public PanelJunctionStatusGeneral(M_Controller controller) {
        super(controller, true);
    }
}
