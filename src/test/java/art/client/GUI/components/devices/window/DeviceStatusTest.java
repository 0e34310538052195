/*
 * Checks the device status panels built directly on hand-made devices, reading each shown value by
 * its row label. device fills one shared fixture: online status, a server message, two update
 * times and three alarms. Each test starts from that state and changes only what it checks. The
 * tests cover codes turned into text, the order of the alarm table, the unknown-server fallback,
 * and what reload picks up after the model changes.
 */
package art.client.GUI.components.devices.window;

import static art.SwingRead.value;
import static org.junit.jupiter.api.Assertions.*;

import art.SwingRead;
import art.client.GUI.components.devices.window.barrier.status.PanelBarrierStatus;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAlarms;
import art.library.model.devices.barrier.Barrier;
import art.library.model.devices.barrier.BarrierRealtime;
import art.library.model.devices.barrier.realtime.BarrierRealtimeITC;
import java.awt.image.BufferedImage;
import java.text.SimpleDateFormat;
import javax.swing.JTable;
import org.junit.jupiter.api.Test;

class DeviceStatusTest {

    /**
     * The timestamp grows with severity, so an alarm of severity 2 gets 2_000_000, the value
     * checked in the alarm table's second column.
     */
    static DeviceAlarms.MyAlarm alarm(String name, int severity) {
        DeviceAlarms.MyAlarm alarm = new DeviceAlarms.MyAlarm();
        alarm.name = name;
        alarm.severity = severity;
        alarm.timestamp = 1_000_000L * severity;
        return alarm;
    }

    /**
     * Generic so that a Barrier comes back typed as a Barrier; it relies on status, information
     * and alarms existing right after construction.
     */
    static <T extends Device> T device(T device) {
        device.identifier = "d1";
        device.status.status = 1;
        device.information.serverMessage = "server1, 1";
        device.lastTimestampUpdate = 1_796_122_800_000L;
        device.lastTimestampInformationUpdate = 1_796_090_400_000L;
        device.alarms.lalarm.add(alarm("Door open", 4));
        device.alarms.lalarm.add(alarm("Arm broken", 5));
        device.alarms.lalarm.add(alarm("Low battery", 2));
        return device;
    }

    @Test
    void generalStatusShowsStateServerUpdatesAndSortedAlarms() {
        Device device = device(new Device());
        PanelDeviceStatusGeneral panel = new PanelDeviceStatusGeneral(device, true);
        assertEquals("Online", value(panel, "Status"));
        assertEquals("With alarms", value(panel, "Alarms"));
        assertEquals("server1, 1", value(panel, "Server"));
        // Expected times use the same pattern and the default zone, so the test holds in any zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        assertEquals(format.format(device.lastTimestampUpdate), value(panel, "Last update"));
        assertEquals(format.format(device.lastTimestampInformationUpdate), value(panel, "Last information update"));
        // The configuration time is never set, so its zero value is what the panel shows.
        assertEquals(format.format(0L), value(panel, "Last configuration update"));

        JTable alarms = SwingRead.find(panel, JTable.class).get(0);
        assertEquals(3, alarms.getRowCount());
        // Rows come in descending severity: 5, then 4, then 2.
        assertEquals("Arm broken", alarms.getValueAt(0, 0));
        assertEquals("Door open", alarms.getValueAt(1, 0));
        assertEquals("Low battery", alarms.getValueAt(2, 0));
        assertEquals(2, alarms.getValueAt(2, 2));
        assertEquals(2_000_000L, alarms.getValueAt(2, 1));
    }

    @Test
    void alarmAboveTheSeveritiesShownAtOpeningIsListedAndPainted() {
        Device device = device(new Device());
        FlatWindow window = new FlatWindow();
        PanelDeviceStatusGeneral panel = new PanelDeviceStatusGeneral(device, true);
        window.setContent(panel);
        window.pack();
        window.setSize(600, 500);
        // The severity 7 alarm is added after the panel exists, so only reload can bring it into
        // the table, where it must be the fourth row.
        device.alarms.lalarm.add(alarm("Offline", 7));
        panel.reload();
        BufferedImage image = new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB);
        // Painting into an offscreen image draws the new row without showing the window.
        panel.paint(image.getGraphics());
        JTable alarms = SwingRead.find(panel, JTable.class).get(0);
        assertEquals(4, alarms.getRowCount());
        assertEquals("Offline", alarms.getValueAt(3, 0));
        window.dispose();
    }

    @Test
    void missingOrEmptyServerMessageShowsUnknownServer() {
        Device device = device(new Device());
        device.information.serverMessage = null;
        assertEquals("Unknown server", value(new PanelDeviceStatusGeneral(device), "Server"));
        // A message reading "null, 0" is treated like a missing one.
        device.information.serverMessage = "null, 0";
        assertEquals("Unknown server", value(new PanelDeviceStatusGeneral(device), "Server"));
    }

    @Test
    void barrierWindowTranslatesItcCodesAndReloads() {
        Barrier barrier = device(new Barrier());
        barrier.realtime = new BarrierRealtime();
        barrier.realtime.itc = new BarrierRealtimeITC();
        // With these codes, position 3 shows Opening, lock 1 shows Lock, traffic light 3 shows Red
        // and the all-red button 2 shows Active. Loop input 9 has no text and shows Unknown, as
        // does the all-yellow button left unset.
        barrier.realtime.itc.position = 3;
        barrier.realtime.itc.lock = 1;
        barrier.realtime.itc.trafficLight = 3;
        barrier.realtime.itc.stateButtonAllRed = 2;
        barrier.realtime.itc.loopInput = 9;
        FlatWindow window = new FlatWindow();
        PanelBarrierStatus panel = new PanelBarrierStatus(barrier);
        window.setContent(panel);
        assertEquals("Opening", value(panel, "Position"));
        assertEquals("Lock", value(panel, "Lock"));
        assertEquals("Red", value(panel, "Traffic light"));
        assertEquals("Active", value(panel, "Button all red"));
        assertEquals("Unknown", value(panel, "Loop input"));
        assertEquals("Unknown", value(panel, "Button all yellow"));
        assertEquals("Arm broken", SwingRead.find(panel, JTable.class).get(0).getValueAt(0, 0));

        // Once reload runs, position 2 shows Closed and status 2 shows Offline.
        barrier.realtime.itc.position = 2;
        barrier.status.status = 2;
        panel.reload();
        assertEquals("Closed", value(panel, "Position"));
        assertEquals("Offline", value(panel, "Status"));
        window.dispose();
    }

    @Test
    void barrierWithoutRealtimeShowsUnknown() {
        // realtime is never assigned here, so every ITC row must show Unknown.
        Barrier barrier = device(new Barrier());
        PanelBarrierStatus panel = new PanelBarrierStatus(barrier);
        for (String row : new String[] {"Position", "Lock", "Traffic light", "Loop input", "Loop output", "Button all red", "Button all yellow"}) {
            assertEquals("Unknown", value(panel, row));
        }
    }
}
