/*
 * Status content for a junction controller: five tabs (General, Maps, Plan, Maps and Plan, Groups)
 * plus a Realtime toggle placed in the window toolbar. Timer, reload and deselection calls are
 * passed on to the tab panels, skipping any that are null. A tab change listener deselects the
 * previous tab panel before selecting the new one. selection adds the Realtime button to the
 * toolbar and deselection removes it. Pressing the button sends a realtime on/off command, and
 * reload sets the button from the controller's reported realtime flags.
 */
package art.client.GUI.components.devices.window.colors.junction.status;

import art.client.GUI.components.devices.window.PanelDeviceStatus;
import art.client.GUI.components.devices.window.colors.junction.realtime.PanelJunctionRealtimeGroups;
import art.client.invokes.InvokesColors;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatToggleButton;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.M_ControllerCommands;
import art.library.utils.resources.Resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelJunctionStatus extends PanelDeviceStatus {

    // Panels
    private PanelJunctionStatusGeneral panelStatusGeneral = null;
    private PanelJunctionStatusMaps panelMaps = null;
    private PanelJunctionStatusSubcontrollerPlan panelPlan = null;
    private PanelJunctionStatusSubcontrollers panelMapsPlans = null;
    /**
     * Groups tab. Its timer repaints the live lamps.
     */
    private PanelJunctionRealtimeGroups panelStatusGroups = null;

    // Buttons
    private FlatToggleButton buttonRealtime = null;

    public PanelJunctionStatus(M_Controller device) {
        super(device);
        this.initialise();
        // Runs after initialise, so the Realtime button reflects the current status from the
        // start.
        reload();
    }

    public void selectPlan() {
        try {
            // Index 2 is the Plan tab, given the order in which initialise adds the tabs.
            // Selecting it also fires the tab change listener, and any exception is ignored.
            flatTabbedPane.setSelectedIndex(2);
        } catch (Exception e) {
        }
    }

    @Override
    public void timer() {
        // Each panel is null-checked because initialise stops at the first exception, leaving
        // later panels unbuilt.
        if (panelStatusGeneral != null) {
            panelStatusGeneral.timer();
        }
        if (panelMaps != null) {
            panelMaps.timer();
        }
        if (panelPlan != null) {
            panelPlan.timer();
        }
        if (panelMapsPlans != null) {
            panelMapsPlans.timer();
        }
        if (panelStatusGroups != null) {
            panelStatusGroups.timer();
        }
    }

    @Override
    public void edit(boolean value) {
    }

    @Override
    public void selection() {

        // Select selected tab element
        try {
            ((FlatPanel) flatTabbedPane.getSelectedComponent()).selection();
        } catch (Exception e) {
        }

        // Update toolbar buttons
        FlatWindow window = (FlatWindow) SwingUtilities.getRoot(this);
        // Adds a separator and the Realtime button to the window toolbar. deselection removes the
        // button again.
        window.addButtonSeparator();
        window.addButtonMenu(new FlatToggleButton[]{buttonRealtime});
        window.revalidate();

    }

    @Override
    public void deselection() {

        if (panelStatusGeneral != null) {
            panelStatusGeneral.deselection();
        }
        if (panelMaps != null) {
            panelMaps.deselection();
        }
        if (panelPlan != null) {
            panelPlan.deselection();
        }
        if (panelMapsPlans != null) {
            panelMapsPlans.deselection();
        }
        if (panelStatusGroups != null) {
            panelStatusGroups.deselection();
        }

        // Update toolbar buttons
        FlatWindow window = (FlatWindow) SwingUtilities.getRoot(this);
        // Only the button is removed here; the separator added in selection is not passed.
        window.removeComponentMenu(new Component[]{buttonRealtime});
        window.revalidate();

    }

    @Override
    public void reload() {

        if (panelStatusGeneral != null) {
            panelStatusGeneral.reload();
        }
        if (panelPlan != null) {
            panelPlan.reload();
        }
        if (panelMapsPlans != null) {
            panelMapsPlans.reload();
        }
        if (panelStatusGroups != null) {
            panelStatusGroups.reload();
        }

        // Update toolbar buttons
        try {
            M_Controller controller = (M_Controller) getDevice();
            // The toggle shows on when either detectors or groups are reported in realtime; e.g.
            // detectorsRealtime 0 and groupsRealtime 1 gives selected. On any error the toggle
            // keeps its state.
            buttonRealtime.setSelected((controller.getDeviceStatus().detectorsRealtime == 1) || (controller.getDeviceStatus().groupsRealtime == 1));
        } catch (Exception e) {
        }

    }

    @Override
    protected void initialise() {

        try {

            // Buttons
            buttonRealtime = new FlatToggleButton(Shared.getMessage("&Realtime"));
            buttonRealtime.setIcon(Resources.getResourceURL("data/art.client/icons/24x24/running.png"));
            buttonRealtime.setPreferredSize(new Dimension(buttonRealtime.getStringWidth(), 0));
            // The button's own state after the click decides which command is sent. The
            // controller's reported status later overrides that state through reload.
            buttonRealtime.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent evt) {
                    selection();
                    realtime(buttonRealtime.isSelected());
                }
            });

            // Panels
            M_Controller controller = (M_Controller) getDevice();
            panelStatusGeneral = new PanelJunctionStatusGeneral(controller);
            panelMaps = new PanelJunctionStatusMaps(controller, controller.getDeviceInformation().subcontroller);
            panelPlan = new PanelJunctionStatusSubcontrollerPlan(controller, controller.getDeviceInformation().subcontroller);
            panelMapsPlans = new PanelJunctionStatusSubcontrollers(controller);
            panelStatusGroups = new PanelJunctionRealtimeGroups(controller);

            // Tabs
            flatTabbedPane = new FlatTabbedPane();
            // This tab order fixes indexes 0 to 4, and selectPlan relies on index 2 being Plan.
            flatTabbedPane.addTab(Shared.getMessage("General"), panelStatusGeneral);
            flatTabbedPane.addTab(Shared.getMessage("Maps"), panelMaps);
            flatTabbedPane.addTab(Shared.getMessage("Plan"), panelPlan);
            flatTabbedPane.addTab(Shared.getMessage("Maps and Plan"), panelMapsPlans);
            flatTabbedPane.addTab(Shared.getMessage("Groups"), panelStatusGroups);
            // The listener is added after the tabs, so it does not see the first tab being
            // selected as it is added. That starting tab is recorded in panelSelected after layout
            // instead.
            flatTabbedPane.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    if (panelSelected != null) {
                        panelSelected.deselection();
                    }
                    panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
                    panelSelected.selection();
                }
            });

            // Set layout
            setLayout(new BorderLayout());
            add(flatTabbedPane, BorderLayout.CENTER);

            // Selected panel
            panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();

        } catch (Exception e) {
        }

    }

    /**
     * Sends a one-field command: realtime 1 to start and 0 to stop.
     */
    private void realtime(boolean activate) {

        // Generate commands
        M_ControllerCommands commands = new M_ControllerCommands();
        if (activate) {
            commands.realtime = 1;
        } else {
            commands.realtime = 0;
        }

        // Send commands
        try {
            // A send failure is ignored. The toggle keeps its clicked state until reload sets it
            // from status.
            InvokesColors.sendCommands(device, commands);
        } catch (Exception e) {
        }

    }

}
