/*
 * Shows a camera configuration's tours in a three-column table. This panel keeps the
 * configuration, so the window's no-argument reload refreshes it.
 */
package art.client.GUI.components.devices.window.camera;

import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnAlphanumeric;
import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnNumeric;

import art.client.models.Shared;
import art.library.model.devices.Device;
import art.library.model.devices.cctv.camera.CameraConfiguration;

import javax.swing.SwingConstants;

/**
 * The tours of presets of a camera whose head has presets.
 */
public class PanelCameraConfigurationTours extends PanelCameraConfigurationTable {

    private final CameraConfiguration configuration;

    public PanelCameraConfigurationTours(CameraConfiguration configuration, Device camera, WindowCamera window) {
        // The width shares 0.4 + 0.4 + 0.2 fill the whole width.
        super(newTableDataColumnAlphanumeric(Shared.getMessage("Name"), "name", 0.4f, true, true, SwingConstants.LEFT),
                newTableDataColumnAlphanumeric(Shared.getMessage("Presets"), "presets", 0.4f, true, true, SwingConstants.LEFT),
                newTableDataColumnNumeric(Shared.getMessage("Dwell time"), "dwellTime", 0.2f, true, true, SwingConstants.RIGHT));
        // Assigned before reload runs on the next line, which reads it.
        this.configuration = configuration;
        reload();
    }

    @Override
    public void reload() {
        // Reads ltour from the same configuration object on each call, so the table shows what
        // that object holds now, except while the table is in edit mode.
        show(configuration.ltour);
    }
}
