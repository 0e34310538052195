/*
 * Checks how ModelCommands builds popup menus of device commands and what clicking them does.
 * Without a macro, the commands are sent to the server after a confirmation dialog; with a
 * DeviceMacro given, they are stored in the macro and never reach the server. Each test starts a
 * server with StandIn.start(). When it ends, every open window is disposed and that server
 * stopped, so dialogs and notifications of one test cannot be seen by the next.
 */
package art.client.models;

import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.library.gui.flat.FlatMenu;
import art.library.gui.flat.FlatMenuItem;
import art.library.gui.flat.FlatPopupMenu;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.DeviceMacro;
import art.library.model.devices.audio.PA.PaInformation;
import art.library.model.devices.colors.controller.M.M_ControllerCommands;
import art.stubs.StandInServer;
import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ModelCommandsTest {

    StandInServer server;
    /**
     * Parent window handed to addDropdownCommands. JUnit makes a new test instance, and so a new
     * window, for each test.
     */
    FlatWindow window = new FlatWindow();

    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
    }

    @AfterEach
    void stop() {
        // Disposing makes every window non-showing, so shows() in the next test cannot match a
        // dialog or notification left from this one.
        Arrays.stream(Window.getWindows()).forEach(Window::dispose);
        server.stop();
    }

    static AbstractButton item(Component menu, String text) {
        // Submenu items live in each FlatMenu's own popup menu rather than among the menu's
        // children, so those popups are searched as well. The first button whose text equals the
        // given text wins, and null means none.
        List<AbstractButton> found = new ArrayList<>(SwingRead.find(menu, AbstractButton.class));
        SwingRead.find(menu, FlatMenu.class).forEach(m -> found.addAll(SwingRead.find(m.getPopupMenu(), AbstractButton.class)));
        return found.stream().filter(b -> text.equals(b.getText())).findFirst().orElse(null);
    }

    static List<Object> devices(String... identifiers) {
        // Copied into a mutable list because addDropdownCommands may remove entries from it, as
        // menuRules shows; Stream.toList() alone would be unmodifiable.
        return new ArrayList<>(Arrays.stream(identifiers).map(id -> Shared.model.modelDevices.getDevice(id)).toList());
    }

    /** Whether a window of that type shows the text within five seconds. */
    static boolean shows(Class<? extends Window> type, String text) throws Exception {
        // 100 tries with a 50 ms sleep between them give the five seconds. The loop returns as
        // soon as one matching window is found.
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()
                        && SwingRead.find(w, JLabel.class).stream().anyMatch(l -> l.getText() != null && l.getText().contains(text))) {
                    return true;
                }
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    void menuSendsCommandsToEachDeviceAfterConfirmation() throws Exception {
        FlatPopupMenu popup = new FlatPopupMenu();
        new ModelCommands().addDropdownCommands(popup, devices("colors1", "colors2"), window);
        assertNotNull(item(popup, "Realtime"));
        // invokeLater, not invokeAndWait: the click opens a modal confirmation dialog, which would
        // block the calling thread until it closes.
        SwingUtilities.invokeLater(() -> item(popup, "Activate realtime").doClick());
        assertTrue(shows(JDialog.class, "Continue?"));
        JDialog dialog = (JDialog) Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isShowing()).findFirst().get();
        SwingUtilities.invokeAndWait(() -> SwingRead.find(dialog, JButton.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get().doClick());
        assertTrue(shows(JWindow.class, "Actions sent successfully"));
        // server.commands is keyed by device, so a size of 2 means both devices got a command. The
        // wait is capped at 50 × 50 ms.
        for (int i = 0; i < 50 && server.commands.size() < 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(1, ((M_ControllerCommands) server.commands.get("colors1").get(0)).realtime);
        assertEquals(1, ((M_ControllerCommands) server.commands.get("colors2").get(0)).realtime);

        // With the server stopped, sending the deactivation fails, and the failure notification is
        // expected instead.
        server.stop();
        SwingUtilities.invokeAndWait(() -> item(popup, "Deactivate realtime").doClick());
        assertTrue(shows(JWindow.class, "Actions not sended"));
    }

    @Test
    void macroKeepsOneCommandsObjectPerDevice() throws Exception {
        DeviceMacro macro = new DeviceMacro();
        FlatPopupMenu popup = new FlatPopupMenu();
        new ModelCommands().addDropdownCommands(popup, devices("colors1", "colors2", "colors1"), window, macro);
        // These clicks run on the test thread, so with a macro given no modal dialog may open, or
        // the test would block here.
        item(popup, "Activate realtime").doClick();
        item(popup, "Deactivate realtime").doClick();
        // colors1 was listed twice, but the macro keeps one commands object per device, and the
        // later click overwrote realtime in it.
        assertEquals(2, macro.ldeviceCommands.size());
        assertEquals(0, ((M_ControllerCommands) macro.getDeviceCommand("colors1")).realtime);
        assertEquals("colors2", macro.getDeviceCommand("colors2").deviceIdentifier);
        assertTrue(shows(JWindow.class, "2 commands have been saved successfully"));
        assertTrue(server.commands.isEmpty());
    }

    @Test
    void typeIsTheInformationsTypeAsText() {
        PaInformation pa = new PaInformation();
        pa.type = 1;
        assertEquals("1", new ModelCommands().getType(pa));
        assertEquals("M", new ModelCommands().getType(Shared.model.modelDevices.getDevice("colors1").getDeviceInformation()));
    }

    @Test
    void menuRules() {
        List<Object> lobject = new ArrayList<>(List.of(new TestDevice("t1"), new TestDevice("t2")));
        lobject.add(lobject.get(0));
        DeviceMacro macro = new DeviceMacro();
        FlatPopupMenu popup = new FlatPopupMenu();
        new ModelCommands().addDropdownCommands(popup, lobject, window, macro);
        // The duplicate t1 is removed from the caller's own list, leaving t1 and t2.
        assertEquals(2, lobject.size());
        assertEquals(0, ((FlatMenu) item(popup, "Off")).getMenuComponentCount());
        FlatMenu manual = (FlatMenu) item(popup, "Manual");
        assertInstanceOf(FlatMenuItem.class, item(manual.getPopupMenu(), "High"));
        item(manual.getPopupMenu(), "High").doClick();
        assertEquals(9, ((TestDeviceCommands) macro.getDeviceCommand("t1")).level);
        item(popup, "Noted").doClick();
        TestDeviceCommands noted = (TestDeviceCommands) macro.getDeviceCommand("t2");
        assertEquals(3, noted.mode);
        assertEquals("from json", noted.note);

        FlatPopupMenu mixed = new FlatPopupMenu();
        new ModelCommands().addDropdownCommands(mixed, devices("colors1", "vms1"), window);
        // Devices of different kinds, colors1 and vms1, get no commands at all.
        assertEquals(0, mixed.getComponentCount());
    }
}
