package art.client.GUI.components.devices.window.camera;

import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnAlphanumeric;
import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnNumeric;

import art.client.models.Shared;
import art.library.model.devices.cctv.camera.CameraConfiguration;

/**
 * A camera's video sources.
 */
public class PanelCameraConfigurationVideoSources extends PanelCameraConfigurationTable {

    public PanelCameraConfigurationVideoSources(CameraConfiguration configuration) {
        super(newTableDataColumnAlphanumeric(Shared.getMessage("Name"), "name", 0.4f, true, true, 2),
                newTableDataColumnNumeric(Shared.getMessage("Width"), "width", 0.2f, true, true, 4),
                newTableDataColumnNumeric(Shared.getMessage("Height"), "height", 0.2f, true, true, 4),
                newTableDataColumnNumeric(Shared.getMessage("Frame rate"), "framerate", 0.2f, true, true, 4));
        reload(configuration);
    }

    public void reload(CameraConfiguration configuration) {
        show(configuration.lvideoSource);
    }
}
