package art.client.GUI.components.devices.window.cctv;

import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.client.Client;
import art.client.GUI.components.PanelTreeDevices;
import art.client.GUI.components.devices.window.WindowDevice;
import art.client.GUI.components.devices.window.camera.WindowCamera;
import art.client.GUI.components.devices.window.transcoder.actions.PanelTranscoderActionsConnectOutputMonitors;
import art.client.GUI.components.window.ArticWindow;
import art.client.models.Shared;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatPanel;
import art.library.model.devices.cctv.transcoding.VideoTranscoder;
import art.library.model.devices.cctv.transcoding.VideoTranscoderStatusOutput;
import art.stubs.StandInServer;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CctvTest {

    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    static List<String> titles(JTabbedPane tabs) {
        return java.util.stream.IntStream.range(0, tabs.getTabCount()).mapToObj(tabs::getTitleAt).toList();
    }

    @Test
    void cameraConfigurationTabsFollowPresetsAndEdit() {
        ArticWindow window = WindowDevice.open(Shared.model.modelDevices.getDevice("camera1"));
        assertInstanceOf(WindowCamera.class, window);
        List<JTabbedPane> tabs = SwingRead.find(window, JTabbedPane.class);
        // The outer tabbed pane is found first, and the Configuration sub-tabs are the second
        // JTabbedPane.
        assertEquals(List.of("Status", "Configuration"), titles(tabs.get(0)));
        assertEquals(List.of("Video sources", "Profiles", "Tours"), titles(tabs.get(1)));
        JTable sources = SwingRead.find(tabs.get(1).getComponentAt(0), JTable.class).get(0);
        assertEquals("Thermal", sources.getValueAt(1, 0));
        assertEquals(3, SwingRead.find(tabs.get(1).getComponentAt(1), JTable.class).get(0).getRowCount());
        assertEquals("1 2 3", SwingRead.find(tabs.get(1).getComponentAt(2), JTable.class).get(0).getValueAt(0, 1));
        // Column 3 of the sources table is read-only until edit(true). The text "15" written there
        // reads back as the Integer 15.
        assertFalse(sources.isCellEditable(1, 3));
        window.edit(true);
        assertTrue(sources.isCellEditable(1, 3));
        sources.setValueAt("15", 1, 3);
        assertEquals(15, sources.getValueAt(1, 3));
        window.dispose();

        ArticWindow withoutPresets = WindowDevice.open(Shared.model.modelDevices.getDevice("camera2"));
        assertEquals(List.of("Video sources", "Profiles"), titles(SwingRead.find(withoutPresets, JTabbedPane.class).get(1)));
        withoutPresets.dispose();
    }

    /**
     * Output monitors are picked out as the FlatPanels whose runtime class has the simple name
     * OutputMonitor.
     */
    static List<FlatPanel> monitors(Component window) {
        return SwingRead.find(window, FlatPanel.class).stream().filter(p -> p.getClass().getSimpleName().equals("OutputMonitor")).toList();
    }

    /**
     * Sends a single button-1 event of the given id, such as MOUSE_ENTERED or MOUSE_PRESSED, at
     * point (5, 5) of the component.
     */
    static void mouse(Component component, int id) {
        component.dispatchEvent(new MouseEvent(component, id, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
    }

    /**
     * Throws NoSuchElementException when no button has exactly this text.
     */
    static FlatButton button(Component window, String text) {
        return SwingRead.find(window, FlatButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
    }

    @Test
    void transcoderOutputsConnectAndDisconnect() throws Exception {
        VideoTranscoder transcoder = (VideoTranscoder) Shared.model.modelDevices.getDevice("transcoder1");
        ArticWindow window = WindowDevice.open(transcoder);
        JTabbedPane tabs = SwingRead.find(window, JTabbedPane.class).get(0);
        // Runs on the event thread and switches to the second tab, where the monitor grid lives.
        SwingUtilities.invokeAndWait(() -> tabs.setSelectedIndex(1));
        GridLayout grid = (GridLayout) monitors(window).get(0).getParent().getLayout();
        // Six monitors laid out in 2 rows by 3 columns.
        assertEquals(List.of(2, 3), List.of(grid.getRows(), grid.getColumns()));
        assertEquals(6, monitors(window).size());

        JTree cameras = SwingRead.find(window, JTree.class).get(0);
        // Tree row 3 selects camera3. Hovering monitor index 1 before Connect makes the request
        // target output=2, so monitor index i stands for output i+1.
        SwingUtilities.invokeAndWait(() -> {
            cameras.setSelectionRow(3);
            mouse(monitors(window).get(1), MouseEvent.MOUSE_ENTERED);
            button(window, "Connect").doClick();
        });
        assertEquals("transcoder1 set connect camera=camera3 output=2", server.lrequest.get(server.lrequest.size() - 1));
        // The status only shows the new source after a refresh. The second output then reports
        // camera3 with status 3.
        Client.refresh();
        VideoTranscoderStatusOutput second = transcoder.getDeviceStatus().loutput.get(1);
        assertEquals("camera3", second.source);
        assertEquals(3, second.status);

        // Output 4 is free: Disconnect sends nothing for it. A refresh that changes nothing keeps the outputs picked.
        SwingUtilities.invokeAndWait(() -> {
            // Pressing monitors 1 and 3 picks outputs 2 and 4 together.
            mouse(monitors(window).get(1), MouseEvent.MOUSE_PRESSED);
            mouse(monitors(window).get(3), MouseEvent.MOUSE_PRESSED);
        });
        FlatPanel picked = monitors(window).get(1);
        Client.refresh();
        assertSame(picked, monitors(window).get(1));
        SwingUtilities.invokeAndWait(() -> button(window, "Disconnect").doClick());
        assertEquals("transcoder1 set disconnect output=2", server.lrequest.get(server.lrequest.size() - 1));
        // Exactly one disconnect request was recorded over the whole test, the one for output 2.
        assertEquals(1, server.lrequest.stream().filter(r -> r.contains("disconnect")).count());
        Client.refresh();
        assertNull(transcoder.getDeviceStatus().loutput.get(1).source);
        assertEquals(0, transcoder.getDeviceStatus().loutput.get(1).status);
        // Once output 2 has really changed, the refresh replaces its monitor panel.
        assertNotSame(picked, monitors(window).get(1));
        window.dispose();
    }

    @Test
    void noOutputsLeaveTheGridAsItIs() {
        VideoTranscoder transcoder = (VideoTranscoder) Shared.model.modelDevices.getDevice("transcoder1");
        PanelTranscoderActionsConnectOutputMonitors panel = new PanelTranscoderActionsConnectOutputMonitors(transcoder,
                new PanelTreeDevices(List.of()));
        panel.reload(transcoder);
        transcoder.getDeviceStatus().loutput.clear();
        panel.reload(transcoder);
        assertEquals(6, monitors(panel).size());
    }
}
