/*
 * Checks that the annotations panel lists an ApplicationStatus's annotations in a table and copies
 * the selected row into labelled detail fields. The test builds annotations with a helper and
 * reads the table and labelled values through SwingRead. It then adds a third annotation and
 * reloads the panel. In the expected rows Audit comes before Database, and Database before
 * Devices, even though they were added in a different order.
 */
package art.client.GUI.components.devices.window.application;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.SwingRead;
import art.client.GUI.components.devices.window.application.status.PanelApplicationStatusGeneralAnnotations;
import art.library.model.devices.application.ApplicationStatus;
import art.library.utils.log.Annotation;
import java.text.SimpleDateFormat;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

class AnnotationsTest {

    /**
     * Every annotation gets the same fixed timestamp. Its stack trace and exception message are
     * built from the group and message, so each detail field can be checked against the arguments:
     * group Devices gives "at Devices", and message Barrier offline gives "Barrier offline
     * failed".
     */
    static Annotation annotation(String group, String message, String value) {
        Annotation annotation = new Annotation();
        annotation.timestamp = 1_796_112_000_000L;
        annotation.group = group;
        annotation.message = message;
        annotation.value = value;
        annotation.stackTrace = "at " + group;
        annotation.exceptionMessage = message + " failed";
        return annotation;
    }

    @Test
    void listsAnnotationsAndShowsTheSelectedOne() {
        ApplicationStatus status = new ApplicationStatus();
        status.lannotation.add(annotation("Devices", "Barrier offline", "barrier2"));
        status.lannotation.add(annotation("Audit", "Operator logged in", "operator1"));
        PanelApplicationStatusGeneralAnnotations panel = new PanelApplicationStatusGeneralAnnotations(status);
        JTable table = SwingRead.find(panel, JTable.class).get(0);
        assertEquals(2, table.getRowCount());
        assertEquals("Audit", table.getValueAt(0, 0));
        assertEquals("Operator logged in", table.getValueAt(0, 1));
        assertEquals("Devices", table.getValueAt(1, 0));

        // Selecting row 1 picks the Devices annotation, because the table shows Audit first.
        table.setRowSelectionInterval(1, 1);
        // The expected text goes through the same pattern in the JVM's default time zone, so the
        // check holds in any zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(1_796_112_000_000L), value(panel, "Timestamp"));
        assertEquals("Devices", value(panel, "Group"));
        assertEquals("Barrier offline", value(panel, "Message"));
        assertEquals("at Devices", value(panel, "Stack trace"));
        assertEquals("Barrier offline failed", value(panel, "Exception message"));
        assertEquals("barrier2", value(panel, "Value"));

        status.lannotation.add(annotation("Database", "Connection lost", "pool=0"));
        // After the reload no row is selected and Database sits between Audit and Devices, yet the
        // detail fields still show the Devices annotation picked before.
        panel.reload(status);
        assertEquals(-1, table.getSelectedRow());
        assertEquals(3, table.getRowCount());
        assertEquals("Database", table.getValueAt(1, 0));
        assertEquals("Devices", value(panel, "Group"));
    }
}
