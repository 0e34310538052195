/*
 * Builds the client's main window around a tree of the devices held in the model at construction.
 * The tree's double click opens that device's window, and its right click fills a popup with the
 * commands ModelCommands offers for the selected objects. The menu gains one entry that opens a
 * new pictogram library window each time it is chosen. Closing this window ends the program.
 */
package art.client.GUI.components.window.map;

import art.client.GUI.components.PanelTreeDevices;
import art.client.GUI.components.devices.window.WindowDevice;
import art.client.GUI.components.window.ArticWindow;
import art.client.GUI.components.window.vms.pictogramlibrary.WindowVmsPictogramLibrary;
import art.client.models.ModelCommands;
import art.client.models.Shared;
import art.library.gui.flat.FlatPopupMenu;
import art.library.gui.flat.FlatMenuItem;
import art.library.gui.flat.listeners.FlatTreeListener;
import art.library.model.devices.Device;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * The client's main window: the system's devices by kind; a double click opens a device's window
 * and a right click shows the command menu of the devices selected.
 */
public class MapWindow extends ArticWindow {

    public MapWindow() {
        super(Shared.configuration.getLocale());
        setTitle(Shared.getMessage("Devices"));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        // getDevices hands the tree a copy of the device list as it stands at this moment.
        PanelTreeDevices panelTreeDevices = new PanelTreeDevices(Shared.model.modelDevices.getDevices());
        panelTreeDevices.treeFilter.addListener(new FlatTreeListener() {
            @Override
            public void doubleClick(Object object) {
                WindowDevice.open((Device) object);
            }

            @Override
            public void popup(List<Object> lobject, Component component, MouseEvent event) {
                FlatPopupMenu popup = new FlatPopupMenu();
                new ModelCommands().addDropdownCommands(popup, new ArrayList<>(lobject), MapWindow.this);
                // Nothing is shown when no command was added, which would otherwise appear as an
                // empty box.
                if (popup.getComponentCount() > 0) {
                    popup.show(component, event.getX(), event.getY());
                }
            }
        });
        FlatMenuItem menuPictograms = new FlatMenuItem();
        menuPictograms.setText(Shared.getMessage("&VMS pictogram library"));
        menuPictograms.addActionListener(e -> new WindowVmsPictogramLibrary().setVisible(true));
        menu.add(menuPictograms);
        setContent(panelTreeDevices);
        // This runs after the superclass set 900 by 600, so the narrow tree window keeps 360 by
        // 600.
        setSize(360, 600);
    }
}
