package art.client.GUI.components.devices.window;

import art.library.gui.flat.FlatPanel;

/**
 * A panel that shows a device's alarms.
 */
public abstract class PanelDeviceAlarms extends FlatPanel {

    /**
     * Every subclass must supply all three; none has an empty default here.
     */
    public abstract void timer();

    public abstract void edit(boolean value);

    public abstract void reload();
}
