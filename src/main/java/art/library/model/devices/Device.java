package art.library.model.devices;

import art.client.invokes.Invokes;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A device of the system, as the server describes it; each kind of device extends it, declaring
 * its own realtime data and narrowing the getters of its information and status.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
public class Device {

    public String identifier;
    /**
     * A kind that narrows a getter casts this field, so it must hold that kind's subclass.
     */
    public DeviceInformation information = new DeviceInformation();
    public DeviceStatus status = new DeviceStatus();
    public DeviceAlarms alarms = new DeviceAlarms();
    public long lastTimestampUpdate;
    public long lastTimestampStatusUpdate;
    public long lastTimestampInformationUpdate;
    public long lastTimestampConfigurationUpdate;

    public String getIdentifier() {
        return identifier;
    }

    public DeviceInformation getDeviceInformation() {
        return information;
    }

    public DeviceStatus getDeviceStatus() {
        return status;
    }

    public DeviceAlarms getDeviceAlarms() {
        return alarms;
    }

    /**
     * The device's realtime data, or null for a kind that has none.
     */
    public Object getDeviceRealtime() {
        return null;
    }

    /**
     * A new, empty commands object of the device's kind (the class named as the kind's class with
     * "Commands" after it), or null for a kind that takes no commands.
     */
    public DeviceCommands getDeviceCommandsEmpty() {
        try {
            // Found by name: for a.b.Camera, a class a.b.CameraCommands with a public no-argument
            // constructor that extends DeviceCommands.
            return (DeviceCommands) Class.forName(getClass().getName() + "Commands").getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * The device's configuration, or null for a kind that has none.
     */
    public Object getDeviceConfiguration() {
        return null;
    }

    public long getLastTimestampUpdate() {
        return lastTimestampUpdate;
    }

    public long getLastTimestampStatusUpdate() {
        return lastTimestampStatusUpdate;
    }

    public long getLastTimestampInformationUpdate() {
        return lastTimestampInformationUpdate;
    }

    public long getLastTimestampConfigurationUpdate() {
        return lastTimestampConfigurationUpdate;
    }

    /**
     * Sends one request for this device to the server: method is "get" or "set".
     */
    public InteropResponse invoke(String method, InteropParameters parameters, int timeout, boolean external) throws SerializationException {
        // Identifier "C1" with method "get" gives the path "devices/C1/get".
        return Invokes.invoke("devices/" + identifier + "/" + method, parameters, timeout, external);
    }
}
