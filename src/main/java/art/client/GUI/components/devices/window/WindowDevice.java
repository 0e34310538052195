/*
 * Builds a device's window from the device's class: a status tab chosen by kind, then extra tabs
 * for applications, PAs and video transcoders. The window passes the client's timer, reload and
 * edit calls to each tab's panel. It tracks the selected tab, so the panel left gets deselection
 * and the panel shown gets selection. open chooses the window for a device: the pictogram library
 * for a VMS, a camera window for a camera, and a plain device window otherwise. A transcoder's
 * outputs tab pairs a camera tree with the output monitors and rebuilds the monitors only when the
 * outputs change.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.client.GUI.components.PanelTreeDevices;
import art.client.GUI.components.devices.window.camera.WindowCamera;
import art.client.GUI.components.devices.window.application.status.PanelApplicationStatusGeneralAnnotations;
import art.client.GUI.components.devices.window.barrier.status.PanelBarrierStatus;
import art.client.GUI.components.devices.window.colors.junction.status.PanelJunctionStatus;
import art.client.GUI.components.devices.window.pa.actions.PaLiveAudio;
import art.client.GUI.components.devices.window.pa.information.PanelPAInformationGeneralDetail;
import art.client.GUI.components.devices.window.transcoder.actions.PanelTranscoderActionsConnectOutputMonitors;
import art.client.GUI.components.window.ArticWindow;
import art.client.GUI.components.window.vms.pictogramlibrary.PanelVmsPictograms;
import art.client.GUI.components.window.vms.pictogramlibrary.PanelVmsPictogramsListener;
import art.client.GUI.components.window.vms.pictogramlibrary.WindowVmsPictogramLibrary;
import art.client.invokes.Invokes;
import art.client.models.Shared;
import art.library.gui.flat.FlatSplitPane;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.Device;
import art.library.model.devices.application.Application;
import art.library.model.devices.audio.PA.Pa;
import art.library.model.devices.barrier.Barrier;
import art.library.model.devices.cctv.camera.Camera;
import art.library.model.devices.cctv.transcoding.VideoTranscoder;
import art.library.model.devices.colors.controller.M.M_Controller;
import art.library.model.devices.vms.general.VmsGeneral;
import art.library.model.devices.vms.general.VmsGeneralCommands;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;
import java.awt.BorderLayout;
import java.awt.Component;

/**
 * A device's window: the panels of the device's kind in tabs. The tab shown is selected, the
 * one hidden deselected, and edit mode, the timer and reloads reach every panel.
 */
public class WindowDevice extends ArticWindow {

    private final FlatTabbedPane flatTabbedPane = new FlatTabbedPane();
    /**
     * The panel last given selection(); it is null until the first selection, and no deselection
     * is sent while it is null.
     */
    private ArticPanel panelSelected;

    public WindowDevice(Device device) {
        super(Shared.configuration.getLocale());
        setTitle(device.getIdentifier());
        flatTabbedPane.allowTitleChange(false);
        // Barriers and junction controllers get their own status panels; every other device gets
        // the general one, built with true.
        if (device instanceof Barrier) {
            flatTabbedPane.addTab(Shared.getMessage("Status"), new PanelBarrierStatus((Barrier) device));
        } else if (device instanceof M_Controller) {
            flatTabbedPane.addTab(Shared.getMessage("Status"), new PanelJunctionStatus((M_Controller) device));
        } else {
            flatTabbedPane.addTab(Shared.getMessage("Status"), new PanelDeviceStatusGeneral(device, true));
        }
        // The else-if chain gives a device at most one of these extra tab groups, checked in this
        // order.
        if (device instanceof Application) {
            flatTabbedPane.addTab(Shared.getMessage("Annotations"),
                    new PanelApplicationStatusGeneralAnnotations(((Application) device).getDeviceStatus()));
        } else if (device instanceof Pa) {
            flatTabbedPane.addTab(Shared.getMessage("Information"), new PanelPAInformationGeneralDetail((Pa) device));
            flatTabbedPane.addTab(Shared.getMessage("Actions"), new PaLiveAudio(device));
        } else if (device instanceof VideoTranscoder) {
            flatTabbedPane.addTab(Shared.getMessage("Outputs"), outputs((VideoTranscoder) device));
        }
        // On each tab change the old panel hears deselection before the new one hears selection.
        flatTabbedPane.addChangeListener(e -> {
            if (panelSelected != null) {
                panelSelected.deselection();
            }
            panelSelected = (ArticPanel) flatTabbedPane.getSelectedComponent();
            panelSelected.selection();
        });
        setContent(flatTabbedPane);
        setSize(1000, 640);
    }

    /**
     * Lets a subclass add tabs after this constructor has run; WindowCamera uses it for its
     * configuration tab.
     */
    protected void addTab(String title, ArticPanel panel) {
        flatTabbedPane.addTab(title, panel);
    }

    /**
     * The transcoder's outputs beside a tree of the cameras that can be connected to them.
     */
    private static ArticPanel outputs(VideoTranscoder transcoder) {
        // The camera tree is built from the devices in the shared model when the tab is made; the
        // panel's reload does not rebuild it.
        PanelTreeDevices cameras = new PanelTreeDevices(Shared.model.modelDevices.getDevices().stream()
                .filter(device -> device instanceof Camera).toList());
        PanelTranscoderActionsConnectOutputMonitors monitors = new PanelTranscoderActionsConnectOutputMonitors(transcoder, cameras);
        // The monitors are filled once here; after that, only the anonymous panel's reload
        // refreshes them.
        monitors.reload(transcoder);
        ArticPanel panel = new ArticPanel() {
            // The outputs as text, as last loaded into the monitors; it is compared on each
            // reload.
            private String shown = shown(transcoder);

            /** Rebuilds the monitors only when the outputs changed, so unchanged ones keep their selection. */
            @Override
            public void reload() {
                // Only number, status and source go into the string, so a change to any other
                // field of an output does not rebuild the monitors.
                if (!shown.equals(shown(transcoder))) {
                    shown = shown(transcoder);
                    monitors.reload(transcoder);
                }
            }

            @Override
            public void selection() {
                monitors.selection();
            }

            @Override
            public void deselection() {
                monitors.deselection();
            }
        };
        FlatSplitPane split = new FlatSplitPane();
        split.setLeftComponent(cameras);
        split.setRightComponent(monitors);
        split.setDividerLocation(220);
        panel.setLayout(new BorderLayout());
        panel.add(split, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Each output's number, status and source, as the monitors show them.
     */
    private static String shown(VideoTranscoder transcoder) {
        // Built from loutput on each call; the list's toString wraps the entries in brackets and
        // separates them with commas, so two outputs give [n s src, n s src].
        return transcoder.getDeviceStatus().loutput.stream().map(output -> output.number + " " + output.status + " " + output.source)
                .toList().toString();
    }

    /**
     * Opens the window of the device's kind.
     */
    public static ArticWindow open(Device device) {
        // A VMS is checked first and gets the library window in place of a WindowDevice.
        if (device instanceof VmsGeneral) {
            return openPictogramLibrary((VmsGeneral) device);
        }
        // Only cameras get the subclass, which adds a configuration tab.
        WindowDevice window = device instanceof Camera ? new WindowCamera((Camera) device) : new WindowDevice(device);
        window.setVisible(true);
        // The change listener is added after the first tab was selected, so it never heard that
        // selection; this call sends it to the first panel once all tabs, including a subclass's,
        // are in.
        window.selectFirst();
        return window;
    }

    /**
     * The pictogram library for a sign: a pictogram accepted there is sent to the sign to show.
     */
    private static ArticWindow openPictogramLibrary(VmsGeneral vms) {
        WindowVmsPictogramLibrary window = new WindowVmsPictogramLibrary(vms.getDeviceInformation());
        window.setListener(new PanelVmsPictogramsListener() {
            @Override
            public void openVmsPictograms(PanelVmsPictograms panelVmsPictograms) {
            }

            @Override
            public void acceptVmsPictograms(VmsGeneralCommandsPictogram pictogram) {
                // Each accepted pictogram goes in a new command set that names the sign by its
                // identifier and is sent with sendCommandsAsync under "vms".
                VmsGeneralCommands commands = new VmsGeneralCommands();
                commands.deviceIdentifier = vms.getIdentifier();
                commands.pictogram = pictogram;
                Invokes.sendCommandsAsync("vms", vms, commands);
            }

            @Override
            public void closeVmsPictograms() {
            }
        });
        window.setVisible(true);
        return window;
    }

    private void selectFirst() {
        // Sets panelSelected without any deselection; open runs it once, before any tab change.
        panelSelected = (ArticPanel) flatTabbedPane.getSelectedComponent();
        panelSelected.selection();
    }

    @Override
    public void timer() {
        // Timer, reload and edit reach every tab's panel, whether or not that tab is selected.
        panels(panel -> panel.timer());
    }

    @Override
    public void reload() {
        panels(panel -> panel.reload());
    }

    @Override
    public void edit(boolean value) {
        panels(panel -> panel.edit(value));
    }

    private void panels(java.util.function.Consumer<ArticPanel> action) {
        // Only direct children of the tab pane that are ArticPanels are reached; any other child
        // is skipped rather than cast.
        for (Component component : flatTabbedPane.getComponents()) {
            if (component instanceof ArticPanel) {
                action.accept((ArticPanel) component);
            }
        }
    }
}
