/*
 * Shows a subcontroller's number, the plan it runs and its map in a labelled form, read from the
 * controller's status on each reload.
 */
package art.client.GUI.components.devices.window.colors.junction.status;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatusSubcontroller;
import java.awt.BorderLayout;

/**
 * The plan one subcontroller runs, as the controller's status reports it.
 */
public class PanelJunctionStatusSubcontrollerPlan extends ArticPanel {

    private final M_Controller controller;
    private final int subcontroller;
    private final FlatTableInput table = new FlatTableInput(200);

    public PanelJunctionStatusSubcontrollerPlan(M_Controller controller, int subcontroller) {
        this.controller = controller;
        this.subcontroller = subcontroller;
        table.addTitle(Shared.getMessage("Subcontroller plan"), 26);
        // The fields are looked up later by these same localized labels, so setValue has to pass
        // the same messages.
        table.addTextField(Shared.getMessage("Subcontroller"), 22);
        table.addTextField(Shared.getMessage("Plan"), 22);
        table.addTextField(Shared.getMessage("Map"), 22);
        setLayout(new BorderLayout());
        add(table.getScrollPane(), BorderLayout.CENTER);
        // Called here so the form holds values from the start rather than appearing blank.
        reload();
    }

    @Override
    public void reload() {
        // A null status, as for a number the status lacks, shows the Unknown message as the plan
        // and an empty map.
        M_ControllerStatusSubcontroller status = controller.getDeviceStatus().getSubcontroller(subcontroller);
        table.setValue(Shared.getMessage("Subcontroller"), subcontroller);
        table.setValue(Shared.getMessage("Plan"), status == null ? Shared.getMessage("Unknown") : status.plan);
        table.setValue(Shared.getMessage("Map"), status == null ? "" : status.map);
    }
}
