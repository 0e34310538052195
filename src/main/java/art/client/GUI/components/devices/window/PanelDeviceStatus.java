/*
 * Base of the status panels for one device: it keeps the device, and each subclass builds its tabs
 * in initialise.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.Device;

/**
 * A device's status, in tabs that its kind builds in initialise.
 */
public abstract class PanelDeviceStatus extends ArticPanel {

    protected Device device;
    /**
     * flatTabbedPane and panelSelected are declared for subclasses to fill; nothing in this class
     * sets them.
     */
    protected FlatTabbedPane flatTabbedPane;
    protected FlatPanel panelSelected;

    public PanelDeviceStatus(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    /**
     * This constructor does not call it; it runs only where a subclass calls it.
     */
    protected abstract void initialise();
}
