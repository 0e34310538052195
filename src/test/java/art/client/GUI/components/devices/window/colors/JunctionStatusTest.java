package art.client.GUI.components.devices.window.colors;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.client.Client;
import art.client.GUI.components.devices.window.WindowDevice;
import art.client.GUI.components.devices.window.colors.junction.realtime.PanelJunctionRealtimeGroup;
import art.client.GUI.components.devices.window.colors.junction.realtime.PanelJunctionRealtimeGroups;
import art.client.models.Shared;
import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatToggleButton;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.colors.controller.M.M_ControllerCommands;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatusGroup;
import art.stubs.StandInServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JunctionStatusTest {

    StandInServer server;
    M_Controller controller;

    /**
     * Each test starts a fresh server and fetches colors1 again, so changes made to the
     * controller's status do not carry over between tests.
     */
    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
        controller = (M_Controller) Shared.model.modelDevices.getDevice("colors1");
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void fiveTabsShowMapsPlansAndGroups() throws Exception {
        FlatWindow window = WindowDevice.open(controller);
        // The five device tabs are in the second JTabbedPane of the window.
        JTabbedPane tabs = SwingRead.find(window, JTabbedPane.class).get(1);
        assertEquals(List.of("General", "Maps", "Plan", "Maps and Plan", "Groups"),
                List.of(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2), tabs.getTitleAt(3), tabs.getTitleAt(4)));
        assertEquals("Online", value(window, "Status"));

        @SuppressWarnings("unchecked")
        JList<String> maps = SwingRead.find(window, JList.class).get(0);
        assertEquals(2, maps.getModel().getSize());
        assertEquals("night.png", maps.getModel().getElementAt(1));
        maps.setSelectedIndex(1);
        // The map is shown as the first label in the Maps tab that carries an icon. After
        // selecting night.png it is 240 pixels wide.
        JLabel shown = SwingRead.find(tabs.getComponentAt(1), JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().orElseThrow();
        assertEquals(240, shown.getIcon().getIconWidth());

        assertEquals("3", value(tabs.getComponentAt(2), "Plan"));
        assertEquals("morning.png", value(tabs.getComponentAt(2), "Map"));
        // In the Maps and Plan table, row 1 holds map day.png in column 1 and the value 1 in
        // column 2.
        JTable subcontrollers = SwingRead.find(tabs.getComponentAt(3), JTable.class).get(0);
        assertEquals(2, subcontrollers.getRowCount());
        assertEquals("day.png", subcontrollers.getValueAt(1, 1));
        assertEquals(1, subcontrollers.getValueAt(1, 2));

        // Each group's label lists its incompatible groups, each number preceded by a space: group
        // 1 shows " 3 5".
        assertEquals(" 3 5", value(tabs.getComponentAt(4), "Group 1"));
        assertEquals(" 1 3", value(tabs.getComponentAt(4), "Group 5"));
        assertEquals(5, SwingRead.find(tabs.getComponentAt(4), PanelJunctionRealtimeGroup.class).size());
        window.dispose();
    }

    @Test
    void realtimeToggleSendsTheCommandAndFollowsTheController() throws Exception {
        FlatWindow window = WindowDevice.open(controller);
        FlatToggleButton realtime = SwingRead.find(window, FlatToggleButton.class).stream()
                .filter(b -> b.getText().equals("Realtime")).findFirst().orElseThrow();
        assertFalse(realtime.isSelected());
        // The click runs on the event thread. The first command recorded for colors1 carries
        // realtime 1, and the toggle shows selected only after the refresh reports groupsRealtime
        // 1.
        SwingUtilities.invokeAndWait(realtime::doClick);
        M_ControllerCommands sent = (M_ControllerCommands) server.commands.get("colors1").get(0);
        assertEquals(1, sent.realtime);
        Client.refresh();
        assertTrue(realtime.isSelected());
        assertEquals(1, controller.getDeviceStatus().groupsRealtime);
        SwingUtilities.invokeAndWait(realtime::doClick);
        // The second click sends the second recorded command, with realtime 0.
        assertEquals(0, ((M_ControllerCommands) server.commands.get("colors1").get(1)).realtime);
        Client.refresh();
        assertFalse(realtime.isSelected());
        window.dispose();
    }

    /**
     * Groups are numbered from 1 and lamps indexed from 0, so lamp(groups, 1, 2) is the third lamp
     * of group 1's column. The lamp is sized to 40 by 40, painted into an RGB image, and the
     * colour of its centre pixel (20, 20) is returned.
     */
    static Color lamp(PanelJunctionRealtimeGroups groups, int group, int lamp) {
        PanelJunctionRealtimeGroup column = SwingRead.find(groups, PanelJunctionRealtimeGroup.class).get(group - 1);
        PanelJunctionRealtimeGroup.Lamp painted = SwingRead.find(column, PanelJunctionRealtimeGroup.Lamp.class).get(lamp);
        painted.setSize(40, 40);
        BufferedImage image = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        painted.paint(image.createGraphics());
        return new Color(image.getRGB(20, 20));
    }

    @Test
    void lampsFollowOutputsBlownAndDamaged() {
        PanelJunctionRealtimeGroups groups = new PanelJunctionRealtimeGroups(controller);
        assertEquals(Color.green, lamp(groups, 1, 2));
        assertEquals(Color.red, lamp(groups, 2, 0));
        assertNotEquals(Color.red, lamp(groups, 1, 0));
        Color blown = lamp(groups, 3, 2);
        // A blown lamp is a faint green over the window's content background.
        Color background = FlatGUI.lookDesign.getColor("window.color.background.content");
        assertTrue(blown.getGreen() > background.getGreen() && blown.getRed() < background.getRed(), blown.toString());
        // Steadily lit, so the damaged lamp is painted now, not in a flash's dark phase.
        controller.realtime.getStatusGroup(5).redOutputStatus = 1;
        assertEquals(Color.black, lamp(groups, 5, 0));
        // A red output status of 0 turns off the red lamp of group 2.
        controller.realtime.getStatusGroup(2).redOutputStatus = 0;
        assertNotEquals(Color.red, lamp(groups, 2, 0));
    }

    @Test
    void groupsAreRebuiltOnlyWhenTheirNumberChanges() {
        PanelJunctionRealtimeGroups groups = new PanelJunctionRealtimeGroups(controller);
        PanelJunctionRealtimeGroup first = SwingRead.find(groups, PanelJunctionRealtimeGroup.class).get(0);
        controller.getDeviceStatus().getStatusGroup(1).lincompatibility.add(4);
        groups.reload();
        assertSame(first, SwingRead.find(groups, PanelJunctionRealtimeGroup.class).get(0));
        assertEquals(" 3 5 4", value(groups, "Group 1"));
        M_ControllerStatusGroup sixth = new M_ControllerStatusGroup();
        sixth.number = 6;
        controller.getDeviceStatus().lgroup.add(sixth);
        groups.reload();
        assertEquals(6, SwingRead.find(groups, PanelJunctionRealtimeGroup.class).size());
        assertNotSame(first, SwingRead.find(groups, PanelJunctionRealtimeGroup.class).get(0));
        assertEquals("", value(groups, "Group 6"));
    }
}
