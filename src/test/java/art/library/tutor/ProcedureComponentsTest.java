/*
 * Exercises the tutor editor's panels, each built around a procedure element object, by driving
 * their fields, tables, trees and buttons. Each test checks that every edit is written straight
 * back into that element. Most panels are put into one FlatWindow through show(), so they are laid
 * out and showing before being driven; the record panel is tested without being shown. A server is
 * started with StandIn.start() before each test, and after it the window is disposed and the
 * server stopped.
 */
package art.library.tutor;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.StandIn;
import art.SwingRead;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatTextArea;
import art.library.gui.flat.FlatWindow;
import art.library.model.transactions.tutor.Procedure;
import art.library.model.transactions.tutor.ProcedureElementInformationProcedure;
import art.library.model.transactions.tutor.ProcedureElementInformationRecord;
import art.library.model.transactions.tutor.ProcedureElementInformationResource;
import art.library.model.transactions.tutor.ProcedureElementInformationResources;
import art.library.model.transactions.tutor.ProcedureElementInformationSynchro;
import art.library.tutor.gui.components.PanePickerResource;
import art.library.tutor.gui.components.PanelProcedureElementInformationProcedureJump;
import art.library.tutor.gui.components.PanelProcedureElementInformationRecord;
import art.library.tutor.gui.components.PanelProcedureElementInformationResources;
import art.library.tutor.gui.components.PanelProcedureElementInformationSynchro;
import art.library.tutor.gui.components.PanelProcedureQuestion;
import art.stubs.StandInServer;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProcedureComponentsTest {

    StandInServer server;
    FlatWindow window = new FlatWindow();

    @BeforeEach
    void start() throws Exception {
        server = StandIn.start();
    }

    @AfterEach
    void stop() {
        window.dispose();
        server.stop();
    }

    <T extends Component> T show(T panel) {
        window.setContent(panel);
        window.setSize(800, 600);
        window.setVisible(true);
        return panel;
    }

    static FlatButton button(Component root, String text) {
        // orElseThrow makes a missing button fail the test right at the lookup instead of with a
        // later NullPointerException.
        return SwingRead.find(root, FlatButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().orElseThrow();
    }

    /**
     * A resource reference holding only folder and name. Its resource field is left for the panel
     * to link.
     */
    static ProcedureElementInformationResource used(String folder, String name) {
        ProcedureElementInformationResource used = new ProcedureElementInformationResource();
        used.folder = folder;
        used.name = name;
        return used;
    }

    @Test
    void resourcePickerAddsEachSelectionAndCloses() {
        ProcedureElementInformationResources element = new ProcedureElementInformationResources();
        PanelProcedureElementInformationResources panel = show(new PanelProcedureElementInformationResources(element, true));
        PanePickerResource picker = new PanePickerResource(panel);
        picker.showPopup(button(panel, "Resource selection"), 400);
        JTable resources = SwingRead.find(picker, JTable.class).get(0);
        assertEquals(6, resources.getRowCount());
        // Each selection change adds the newly selected row, so row 0 and then rows 2 and 3 give
        // three resources, and the panel's own table follows with three rows.
        resources.setRowSelectionInterval(0, 0);
        resources.addRowSelectionInterval(2, 3);
        assertEquals(3, element.lresource.size());
        assertEquals(3, SwingRead.find(panel, JTable.class).get(0).getRowCount());
        button(picker, "Accept").doClick();
        assertFalse(picker.isVisible());
    }

    @Test
    void resourcesElementNamesLinksShowsAndDeletes() {
        ProcedureElementInformationResources element = new ProcedureElementInformationResources();
        element.lresource.add(used("Cameras", "camera1"));
        element.lresource.add(used("Signs", "camera2"));
        PanelProcedureElementInformationResources panel = show(new PanelProcedureElementInformationResources(element, true));
        // The name field shows ? while the element has no name. Typing into it updates
        // element.name at once, with no action event needed.
        assertEquals("?", value(panel, "Name"));
        SwingRead.field(panel, "Name").setText("First response");
        assertEquals("First response", element.name);

        // Linking needs both the name and the folder.
        assertEquals("Camera", element.lresource.get(0).resource.type);
        assertNull(element.lresource.get(1).resource);

        JTable table = SwingRead.find(panel, JTable.class).get(0);
        // Selecting a row shows that resource's group and type in the detail fields.
        table.setRowSelectionInterval(0, 0);
        assertEquals("Cameras", value(panel, "Group"));
        assertEquals("Camera", value(panel, "Type"));
        // A Delete key press on the table removes the selected row's resource from the element
        // itself, leaving only camera2.
        table.dispatchEvent(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
        assertEquals(1, element.lresource.size());
        assertEquals("camera2", element.lresource.get(0).name);
    }

    static String selected(Component panel) {
        // Name of the Procedure in the selected node of the panel's first tree. It throws
        // NullPointerException when nothing is selected.
        Object node = SwingRead.find(panel, JTree.class).get(0).getSelectionPath().getLastPathComponent();
        return ((Procedure) ((DefaultMutableTreeNode) node).getUserObject()).name;
    }

    @Test
    void procedureJumpEditsDescriptionAndPicksAProcedure() {
        ProcedureElementInformationProcedure element = new ProcedureElementInformationProcedure();
        element.folder = "Incidents";
        element.name = "Accident";
        element.description = "Go on";
        PanelProcedureElementInformationProcedureJump panel = show(new PanelProcedureElementInformationProcedureJump(element, true));
        SwingRead.find(panel, FlatTextArea.class).get(0).setText("Go on with the accident");
        assertEquals("Go on with the accident", element.description);
        // The tree opens with the element's own procedure selected.
        assertEquals("Accident", selected(panel));

        button(panel, "Procedure selection").doClick();
        // Cancel leaves the element's procedure unchanged.
        button(panel, "Cancel").doClick();
        assertEquals("Accident", element.name);

        button(panel, "Procedure selection").doClick();
        button(panel, "Accept").doClick();
        // Accept with no new tree selection keeps the picker open, so its Accept button is still
        // there.
        assertTrue(SwingRead.find(panel, FlatButton.class).stream().anyMatch(b -> b.getText().equals("Accept")));
        JTree picker = SwingRead.find(panel, JTree.class).get(0);
        // Selecting the last row writes its folder and name into the element and closes the picker
        // at once, so no Accept button remains.
        picker.setSelectionRow(picker.getRowCount() - 1);
        assertEquals("Weather", element.folder);
        assertEquals("Fog on the bridge", element.name);
        assertFalse(SwingRead.find(panel, FlatButton.class).stream().anyMatch(b -> b.getText().equals("Accept")));
        assertEquals("Fog on the bridge", selected(panel));
    }

    @Test
    void recordAndSynchroEditTheirElements() {
        ProcedureElementInformationRecord record = new ProcedureElementInformationRecord();
        record.message = "Start";
        // Built without show(): the record panel writes edits back even when it is not displayed.
        PanelProcedureElementInformationRecord recordPanel = new PanelProcedureElementInformationRecord(record, true);
        JTextComponent message = SwingRead.find(recordPanel, FlatTextArea.class).get(0);
        assertEquals("Start", message.getText());
        message.setText("Operator informed");
        assertEquals("Operator informed", record.message);

        ProcedureElementInformationSynchro synchro = new ProcedureElementInformationSynchro();
        synchro.wait = 30;
        PanelProcedureElementInformationSynchro synchroPanel = show(new PanelProcedureElementInformationSynchro(synchro, true));
        JTextField wait = (JTextField) SwingRead.field(synchroPanel, "Waiting time");
        assertEquals("30", wait.getText());
        wait.setText("45");
        // postActionEvent acts like pressing Enter, which commits the field's text to
        // synchro.wait.
        wait.postActionEvent();
        assertEquals(45, synchro.wait);
        // 1.5 is not a whole number, so it is not taken, and wait keeps 45.
        wait.setText("1.5");
        wait.postActionEvent();
        assertEquals(45, synchro.wait);
    }

    @Test
    void questionKeepsThePressedResponseAndSizesToItsMessage() {
        PanelProcedureQuestion question = new PanelProcedureQuestion(window, "Question", "Close the tunnel?", new String[] {"Yes", "No", "Later"}, false);
        assertEquals(3, SwingRead.find(question, FlatButton.class).size());
        // Pressing a response stores its text in selectedOption and disposes the dialog, so it is
        // no longer displayable.
        button(question.getContentPane(), "Later").doClick();
        assertEquals("Later", question.selectedOption);
        assertFalse(question.isDisplayable());

        PanelProcedureQuestion oneLine = new PanelProcedureQuestion(window, "Question", "Close the tunnel?", new String[] {"Yes"}, false);
        // oneLine has a single button, so the two dimensions below differ only in the message's
        // line count.
        Graphics g = oneLine.getContentPane().getGraphics();
        Dimension one = oneLine.getDimension(g, "Close the tunnel?", null);
        Dimension two = oneLine.getDimension(g, "Close the tunnel?\nBoth ways.", null);
        // A single short line gives a dialog width of 480.
        assertEquals(480, one.width);
        // Each line adds its height; margins, icon row and buttons add 48 + 32 + 54 (give or take rounding).
        assertEquals(48 + 32 + 54, one.height - (two.height - one.height), 1);
        // The dialog may take its size only later, so this waits up to 40 × 50 ms for the width to
        // reach 480 before comparing sizes.
        for (int i = 0; i < 40 && oneLine.getWidth() != 480; i++) {
            SwingRead.pause(50);
        }
        assertEquals(one, oneLine.getSize());
        oneLine.dispose();
        // Closed without pressing a response, the dialog leaves selectedOption null.
        assertNull(oneLine.selectedOption);
    }
}
