/*
 * Builds the Groups view of a controller: a row of per-group lamp panels across the top and, below
 * it, a table listing each group's incompatible groups. reload matches the view to the
 * controller's status group list. It rebuilds the lamp row and table only when the number of
 * groups changes, then refills the incompatibility values on every call. timer only repaints the
 * lamp panels, whose lamps read live state themselves.
 */
package art.client.GUI.components.devices.window.colors.junction.realtime;

import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatusGroup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

public class PanelJunctionRealtimeGroups extends FlatPanel {
    private M_Controller m_controller = null;
    private FlatTableInput table = null;
    /**
     * Kept in step with the children of panelGroups. Its size is compared with the status group
     * count to decide whether reload rebuilds.
     */
    private List<PanelJunctionRealtimeGroup> lpanelRealtimeControllerGroup = new ArrayList<PanelJunctionRealtimeGroup>();
    private FlatPanel panelGroups = null;
    private FlatPanel panelTable = null;

    public PanelJunctionRealtimeGroups(M_Controller m_controller) {
        this.m_controller = m_controller;
        initialise();
        // The list starts empty, so this first reload builds the row whenever the controller
        // reports at least one group.
        reload();
    }

    /**
     * Called periodically. Repainting each group panel makes its lamps read the model again and
     * advances any flashing.
     */
    public void timer() {
        try {
            for (PanelJunctionRealtimeGroup panelRealtimeControllerGroup : lpanelRealtimeControllerGroup) {
                panelRealtimeControllerGroup.repaint();
            }
        } catch (Exception e) {
        }
    }

    public void reload() {

        // Any exception, e.g. a controller without status, is swallowed and leaves the view as it
        // was.
        try {

            if (lpanelRealtimeControllerGroup.size() != m_controller.getDeviceStatus().lgroup.size()) {

                panelGroups.removeAll();
                lpanelRealtimeControllerGroup.clear();
                // One column per group, e.g. 6 groups give a 1x6 grid of equal-width lamp panels.
                panelGroups.setLayout(new GridLayout(1, m_controller.getDeviceStatus().lgroup.size()));

                for (int i = 0; i < m_controller.getDeviceStatus().lgroup.size(); i++) {

                    M_ControllerStatusGroup m_controllerStatusGroup = m_controller.getDeviceStatus().lgroup.get(i);

                    if (m_controller.getDeviceRealtime() != null) {

                        PanelJunctionRealtimeGroup panelRealtimeControllerGroup = new PanelJunctionRealtimeGroup(m_controller, m_controllerStatusGroup.number);
                        lpanelRealtimeControllerGroup.add(panelRealtimeControllerGroup);
                        panelGroups.add(panelRealtimeControllerGroup);

                    } else {

                        PanelJunctionRealtimeGroup panelRealtimeControllerGroup = new PanelJunctionRealtimeGroup(m_controller, m_controllerStatusGroup.number);
                        lpanelRealtimeControllerGroup.add(panelRealtimeControllerGroup);
                        panelGroups.add(panelRealtimeControllerGroup);

                    }

                }

                panelTable.removeAll();
                // A new table replaces the old one, with one text row labelled "Group n" per
                // status group, in list order.
                table = new FlatTableInput(150);
                table.addTitle(Shared.getMessage("Incompatibilities"), 28);
                for (M_ControllerStatusGroup m_controllerStatusGroup : m_controller.getDeviceStatus().lgroup) {
                    table.addTextField(Shared.getMessage("Group") + " " + m_controllerStatusGroup.number, 22);
                }
                panelTable.add(table.getScrollPane(), BorderLayout.CENTER);

            }

            // Runs on every reload, so incompatibility values stay current even when no rebuild
            // happened. Values are matched by the same "Group n" label used to create the rows.
            for (M_ControllerStatusGroup m_controllerStatusGroup : m_controller.getDeviceStatus().lgroup) {
                String incompatibilities = "";
                for (Integer group : m_controllerStatusGroup.lincompatibility) {
                    // Each number is prefixed with a space, so incompatibilities [2, 5] give " 2
                    // 5" and an empty list gives an empty cell.
                    incompatibilities += " " + group.intValue();
                }
                table.setValue(Shared.getMessage("Group") + " " + m_controllerStatusGroup.number, incompatibilities);
            }

        } catch (Exception e) {
        }

    }

    private void initialise() {

        panelGroups = new FlatPanel();
        // In the NORTH slot only the 144 pixel height matters, because BorderLayout stretches the
        // width.
        panelGroups.setPreferredSize(new Dimension(0, 144));
        panelGroups.setRaisedBorder(0, 0, 1, 0);
        panelTable = new FlatPanel();
        panelTable.setLayout(new BorderLayout());

        setLayout(new BorderLayout());
        add(panelGroups, BorderLayout.NORTH);
        add(panelTable, BorderLayout.CENTER);

    }

}
