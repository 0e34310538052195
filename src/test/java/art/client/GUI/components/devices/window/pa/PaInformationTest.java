/*
 * Checks the PA information detail panel: the labelled values it shows, and how typed edits reach
 * the Pa's information object. A helper builds the Pa with or without its Barix and Radio parts.
 * Edits go in by setting a field's text and firing its action event. Typing outside edit mode
 * leaves the model unchanged. During edit mode numeric fields take valid numbers and ignore text
 * that is not a number, and the periodic timer leaves typed text alone.
 */
package art.client.GUI.components.devices.window.pa;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.SwingRead;
import art.client.GUI.components.devices.window.pa.information.PanelPAInformationGeneralDetail;
import art.library.model.devices.audio.PA.Pa;
import art.library.model.devices.audio.PA.PaInformation;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JTextField;
import org.junit.jupiter.api.Test;

class PaInformationTest {

    /**
     * Firmware version and polling are always set. Only the flag adds type 1 and the Barix and
     * Radio objects, so without it barix stays null.
     */
    static Pa pa(boolean withBarixAndRadio) {
        Pa pa = new Pa();
        PaInformation information = new PaInformation();
        information.firmwareVersion = "2.4.1";
        information.polling = 30;
        if (withBarixAndRadio) {
            information.type = 1;
            information.barix = new PaInformation.Barix();
            information.barix.address = "127.0.0.1";
            information.barix.port = 3030;
            information.barix.publicChannel = 1;
            information.radio = new PaInformation.Radio();
            information.radio.port = 3031;
            information.radio.timeout = 15;
        }
        pa.information = information;
        return pa;
    }

    /**
     * Firing the action event is what commits the typed text into the bound field.
     */
    static void type(PanelPAInformationGeneralDetail panel, String label, String text) {
        JTextField field = (JTextField) SwingRead.field(panel, label);
        field.setText(text);
        field.postActionEvent();
    }

    @Test
    void showsValuesAndWritesEditsIntoTheBoundFields() {
        Pa pa = pa(true);
        PanelPAInformationGeneralDetail panel = new PanelPAInformationGeneralDetail(pa);
        assertEquals("2.4.1", value(panel, "Firmware version"));
        assertEquals("30", value(panel, "Polling"));
        assertEquals("3030", value(panel, "Barix port"));
        assertEquals("1", value(panel, "Public channel"));
        assertEquals("3031", value(panel, "Radio port"));

        // Not yet in edit mode, so the Barix port stays 3030.
        type(panel, "Barix port", "4040");
        assertEquals(3030, pa.getDeviceInformation().barix.port);

        panel.edit(true);
        type(panel, "Barix port", "4040");
        type(panel, "Private channel", "7");
        type(panel, "Radio address", "127.0.0.2");
        type(panel, "Polling", "45");
        // "soon" is not a number, so the radio timeout keeps its earlier value of 15.
        type(panel, "Radio timeout", "soon");
        assertEquals(4040, pa.getDeviceInformation().barix.port);
        assertEquals(7, pa.getDeviceInformation().barix.privateChannel);
        assertEquals("127.0.0.2", pa.getDeviceInformation().radio.address);
        assertEquals(45, pa.getDeviceInformation().polling);
        assertEquals(15, pa.getDeviceInformation().radio.timeout);

        // While editing, the periodic reload leaves the typing alone.
        SwingRead.field(panel, "Serial number").setText("typing");
        panel.timer();
        assertEquals("typing", value(panel, "Serial number"));
        // Leaving edit mode reloads the fields, and the serial number, never set in the model,
        // reads back empty.
        panel.edit(false);
        assertEquals("", value(panel, "Serial number"));
    }

    @Test
    void paWithoutBarixHasNoBarixRowsAndEditsSafely() {
        Pa pa = pa(false);
        PanelPAInformationGeneralDetail panel = new PanelPAInformationGeneralDetail(pa);
        List<String> labels = SwingRead.find(panel, JLabel.class).stream().map(JLabel::getText).toList();
        assertTrue(labels.contains("Polling"));
        assertFalse(labels.contains("Barix port"));
        assertFalse(labels.contains("Radio information"));
        panel.edit(true);
        type(panel, "Polling", "12");
        assertEquals(12, pa.getDeviceInformation().polling);
        assertNull(pa.getDeviceInformation().barix);
    }
}
