/*
 * Keeps the device a configuration panel is built for and gives subclasses that device and its
 * configuration.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.model.devices.Device;

/**
 * A device's configuration, in the panels its kind builds.
 */
public abstract class PanelDeviceConfiguration extends ArticPanel {

    private final Device device;

    public PanelDeviceConfiguration(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * Read from the device on each call, so it gives the configuration the device holds at that
     * moment.
     */
    public Object getDeviceConfiguration() {
        return device.getDeviceConfiguration();
    }
}
