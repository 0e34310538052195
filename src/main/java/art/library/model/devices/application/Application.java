package art.library.model.devices.application;

import art.library.model.devices.Device;

/**
 * An application of the system (a server or a service), watched as a device.
 */
public class Application extends Device {

    @Override
    public ApplicationStatus getDeviceStatus() {
        // Holds only when the status received is an ApplicationStatus.
        return (ApplicationStatus) status;
    }
}
