package art.client.GUI.components.window.map;

import art.client.GUI.components.PanelTreeDevices;
import art.client.GUI.components.devices.window.WindowDevice;
import art.client.GUI.components.window.ArticWindow;
import art.client.GUI.components.window.vms.pictogramlibrary.WindowVmsPictogramLibrary;
import art.client.models.Shared;
import art.library.gui.flat.FlatMenuItem;
import art.library.gui.flat.listeners.FlatTreeListener;
import art.library.model.devices.Device;

/**
 * The client's main window: the system's devices by kind; a double click opens a device's window.
 */
public class MapWindow extends ArticWindow {

    public MapWindow() {
        super(Shared.configuration.getLocale());
        setTitle(Shared.getMessage("Devices"));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        PanelTreeDevices panelTreeDevices = new PanelTreeDevices(Shared.model.modelDevices.getDevices());
        panelTreeDevices.treeFilter.addListener(new FlatTreeListener() {
            @Override
            public void doubleClick(Object object) {
                WindowDevice.open((Device) object);
            }
        });
        FlatMenuItem menuPictograms = new FlatMenuItem();
        menuPictograms.setText(Shared.getMessage("&VMS pictogram library"));
        menuPictograms.addActionListener(e -> new WindowVmsPictogramLibrary().setVisible(true));
        menu.add(menuPictograms);
        setContent(panelTreeDevices);
        setSize(360, 600);
    }
}
