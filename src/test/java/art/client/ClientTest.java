/*
 * Drives the whole client through real Swing events against an in-process server started by
 * StandIn. start builds the main window on the event thread. The tests then find the device tree,
 * press its rows by their rendered text, and compare windows, panels and popup menus with the
 * server's data. server and main are shared by every test, and windows opened by one test stay
 * open until stop disposes them all.
 */
package art.client;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.client.GUI.components.devices.window.PanelDeviceStatusGeneral;
import art.client.GUI.components.devices.window.barrier.status.PanelBarrierStatus;
import art.client.GUI.components.window.map.MapWindow;
import art.library.model.devices.barrier.Barrier;
import art.stubs.StandInServer;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;
import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ClientTest {

    static StandInServer server;
    static MapWindow main;

    @BeforeAll
    static void start() throws Exception {
        server = StandIn.start();
        // Swing components are built on the event thread. A checked failure is wrapped because the
        // Runnable cannot throw it, and invokeAndWait hands it back to start.
        SwingUtilities.invokeAndWait(() -> {
            try {
                main = Client.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @AfterAll
    static void stop() {
        // Every window is disposed, including the ones the tests opened, before the server stops.
        Arrays.stream(Window.getWindows()).forEach(Window::dispose);
        server.stop();
    }

    /** Double-clicks the tree's row whose text is the device's identifier; returns the window it opened. */
    static Window open(String identifier) throws Exception {
        JTree tree = SwingRead.find(main, JTree.class).get(0);
        // The window list is copied before the press, so the opened window is the one missing from
        // the copy; orElseThrow fails the test when the double click opened nothing.
        List<Window> before = new ArrayList<>(Arrays.asList(Window.getWindows()));
        SwingUtilities.invokeAndWait(() -> press(tree, identifier, false));
        return Arrays.stream(Window.getWindows()).filter(w -> !before.contains(w)).findFirst().orElseThrow();
    }

    /** Presses the tree's row whose text is given: a double click with the left button, or a right click. */
    static void press(JTree tree, String text, boolean right) {
        Rectangle bounds = tree.getRowBounds(row(tree, text));
        // A right press carries button 3, one click and the popup-trigger flag. A left press
        // carries button 1 and a click count of 2, which makes it a double click. The point sits 5
        // pixels inside the row's bounds.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
                bounds.x + 5, bounds.y + 5, right ? 1 : 2, right, right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1));
    }

    static int row(JTree tree, String text) {
        // Only rows currently shown are searched, so a device under a collapsed branch is not
        // found and orElseThrow fails.
        return IntStream.range(0, tree.getRowCount()).filter(row -> label(tree, row).equals(text)).findFirst().orElseThrow();
    }

    static String label(JTree tree, int row) {
        Object node = tree.getPathForRow(row).getLastPathComponent();
        // The text comes from the tree's renderer, as it is painted, not from the node's toString.
        return ((JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, row, false)).getText();
    }

    @Test
    void mainWindowListsDevicesByKindAndOpensTheirWindows() throws Exception {
        JTree tree = SwingRead.find(main, JTree.class).get(0);
        TreeModel model = tree.getModel();
        List<String> kinds = new ArrayList<>();
        for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
            kinds.add(model.getChild(model.getRoot(), i).toString());
        }
        // The root's children must be the device kinds, taken as the distinct class simple names
        // in ascending order.
        assertEquals(server.data.devices.stream().map(d -> d.getClass().getSimpleName()).distinct().sorted().toList(), kinds);
        List<String> labels = new ArrayList<>();
        for (int row = 0; row < tree.getRowCount(); row++) {
            labels.add(label(tree, row));
        }
        // Every device identifier must already be a visible row, so the assertion needs the tree's
        // branches expanded.
        assertTrue(labels.containsAll(server.data.devices.stream().map(d -> d.identifier).toList()), labels.toString());

        Window barrier = open("barrier1");
        assertEquals(1, SwingRead.find(barrier, PanelBarrierStatus.class).size());
        assertEquals("Opening", value(barrier, "Position"));
        Window customs = open("customs1");
        assertEquals(0, SwingRead.find(customs, PanelBarrierStatus.class).size());
        assertEquals(1, SwingRead.find(customs, PanelDeviceStatusGeneral.class).size());
    }

    @Test
    void refreshShowsTheServersNewStateInTheOpenWindow() throws Exception {
        Window window = open("barrier2");
        // Status 1 shows as Online, and the new text must be on screen as soon as refresh returns.
        assertEquals("Offline", value(window, "Status"));
        Barrier onServer = (Barrier) server.data.devices.stream().filter(d -> d.identifier.equals("barrier2")).findFirst().get();
        onServer.status.status = 1;
        Client.refresh();
        assertEquals("Online", value(window, "Status"));
    }

    @Test
    void rightClickShowsTheCommandsOfDevicesOfOneKindOnly() throws Exception {
        JTree tree = SwingRead.find(main, JTree.class).get(0);
        SwingUtilities.invokeAndWait(() -> press(tree, "M_Controller", true));
        // Right-clicking the kind's own row must leave no popup menu selected.
        assertEquals(0, MenuSelectionManager.defaultManager().getSelectedPath().length);

        SwingUtilities.invokeAndWait(() -> {
            // Two devices of the same kind are selected before the right click, and the popup's
            // first element must offer Realtime.
            tree.setSelectionRows(new int[] {row(tree, "colors1"), row(tree, "colors2")});
            press(tree, "colors1", true);
        });
        MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
        assertTrue(SwingRead.find(shown[0].getComponent(), AbstractButton.class).stream().anyMatch(b -> "Realtime".equals(b.getText())));
        // Closing the popup keeps it from lingering into later tests.
        SwingUtilities.invokeAndWait(() -> MenuSelectionManager.defaultManager().clearSelectedPath());
    }
}
