package art.client.GUI.components.window.vms;

import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.client.GUI.components.devices.window.WindowDevice;
import art.client.GUI.components.window.vms.pictogramlibrary.PanelVmsGraphicPictogram;
import art.client.GUI.components.window.vms.pictogramlibrary.WindowVmsPictogramLibrary;
import art.client.models.Shared;
import art.library.model.devices.vms.general.VmsGeneralCommands;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;
import art.stubs.StandInServer;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.List;
import javax.swing.JTabbedPane;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PictogramLibraryTest {

    StandInServer server;
    WindowVmsPictogramLibrary window;

    /**
     * Every test gets a fresh server and a newly opened window. stop disposes the window before
     * stopping the server.
     */
    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
        window = (WindowVmsPictogramLibrary) WindowDevice.open(Shared.model.modelDevices.getDevice("vms2"));
    }

    @AfterEach
    void stop() {
        window.dispose();
        server.stop();
    }

    static List<PanelVmsGraphicPictogram> tiles(Component tab) {
        return SwingRead.find(tab, PanelVmsGraphicPictogram.class);
    }

    /**
     * Looks up a tile by its pictogram's name, not by its text field, so it still finds the tile
     * after the text is changed. It throws NoSuchElementException if no tile matches.
     */
    static PanelVmsGraphicPictogram tile(Component tab, String name) {
        return tiles(tab).stream().filter(t -> t.getVmsGeneralCommandsPictogram().name.equals(name)).findFirst().orElseThrow();
    }

    @Test
    void tabsPerDimensionPreselectionAndRenameSavedOnTheServer() {
        JTabbedPane tabs = SwingRead.find(window, JTabbedPane.class).get(0);
        assertEquals(List.of("32 x 32", "48 x 48", "Free"), List.of(tabs.getTitleAt(0), tabs.getTitleAt(1), tabs.getTitleAt(2)));
        assertEquals(1, tabs.getSelectedIndex());
        assertEquals(List.of("Danger", "Fog"), tiles(tabs.getComponentAt(1)).stream().map(t -> t.textField.getText()).toList());
        assertEquals(List.of("Exit"), tiles(tabs.getComponentAt(2)).stream().map(t -> t.textField.getText()).toList());

        // Edit mode enables the name fields. Firing the action event saves the name, disables the
        // field again, and stores the pictogram on the server under its class name.
        window.edit(true);
        PanelVmsGraphicPictogram fog = tile(tabs.getComponentAt(1), "Fog");
        assertTrue(fog.textField.isEnabled());
        fog.textField.setText("Dense fog");
        fog.textField.postActionEvent();
        assertFalse(fog.textField.isEnabled());
        assertTrue(server.data.objects.get(VmsGeneralCommandsPictogram.class.getName()).stream()
                .anyMatch(p -> ((VmsGeneralCommandsPictogram) p).name.equals("Dense fog")));
        window.edit(false);
        // After leaving edit mode, a reload shows the renamed pictogram next to Danger.
        window.reload();
        assertEquals(List.of("Danger", "Dense fog"), tiles(tabs.getComponentAt(1)).stream().map(t -> t.textField.getText()).toList());
    }

    @Test
    void zoomSizesTheImageAndRejectsOthers() throws Exception {
        PanelVmsGraphicPictogram danger = tile(window, "Danger");
        // The array is indexed by zoom level, with index 0 left unused. Zoom 1 gives the 48-pixel
        // width of the tile's own size, and each further step adds about 48 pixels.
        int[] widths = new int[7];
        for (int zoom = 1; zoom <= 6; zoom++) {
            danger.setZoom(zoom);
            widths[zoom] = danger.pictogramLabel.getIcon().getIconWidth();
        }
        assertArrayEquals(new int[] {0, 48, 97, 145, 194, 242, 290}, widths);
        // Levels outside 1 to 6 are rejected with an AssertionError.
        assertThrows(AssertionError.class, () -> danger.setZoom(7));
        assertThrows(AssertionError.class, () -> danger.setZoom(0));
    }

    @Test
    void emptyNameFallsBackAndDoubleClickSendsThePictogramToTheSign() throws Exception {
        PanelVmsGraphicPictogram danger = tile(window, "Danger");
        danger.setEditable();
        danger.textField.setText("");
        // Saving an empty name restores the previous one, Danger.
        danger.saveName();
        assertEquals("Danger", danger.textField.getText());

        danger.pictogramLabel.dispatchEvent(new MouseEvent(danger.pictogramLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
        // Polls for the vms2 command at most 100 times at 50 ms, about five seconds, before
        // reading it.
        for (int i = 0; i < 100 && !server.commands.containsKey("vms2"); i++) {
            Thread.sleep(50);
        }
        VmsGeneralCommands sent = (VmsGeneralCommands) server.commands.get("vms2").get(0);
        assertEquals("vms2", sent.deviceIdentifier);
        assertEquals("Danger", sent.pictogram.name);
    }
}
