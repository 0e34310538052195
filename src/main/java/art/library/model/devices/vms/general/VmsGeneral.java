/*
 * Represents a variable message sign whose settings are read back as VmsGeneralInformation through
 * a cast.
 */
package art.library.model.devices.vms.general;

import art.library.model.devices.Device;

/**
 * A variable message sign.
 */
public class VmsGeneral extends Device {

    @Override
    public VmsGeneralInformation getDeviceInformation() {
        return (VmsGeneralInformation) information;
    }
}
