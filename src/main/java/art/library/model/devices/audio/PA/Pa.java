/*
 * A public-address device. Its information getter casts to PaInformation and throws when another
 * class was read.
 */
package art.library.model.devices.audio.PA;

import art.library.model.devices.Device;

/**
 * A public-address device.
 */
public class Pa extends Device {

    @Override
    public PaInformation getDeviceInformation() {
        return (PaInformation) information;
    }
}
