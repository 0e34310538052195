package art.library.model.devices;

import java.util.ArrayList;
import java.util.List;

/**
 * The alarms a device has raised.
 */
public class DeviceAlarms {

    public static class MyAlarm {
        public String name;
        public long timestamp;
        /** 0 none, 1 unknown, 2 low, 3 middle, 4 high, 5 critical, 7 offline. */
        public int severity;
    }

    public List<MyAlarm> lalarm = new ArrayList<>();

    public List<MyAlarm> getAlarms() {
        return lalarm;
    }

    public String getAlarmsMessage() {
        // Only whether the list is empty counts; severity does not change the message.
        return lalarm.isEmpty() ? "No alarms" : "With alarms";
    }
}
