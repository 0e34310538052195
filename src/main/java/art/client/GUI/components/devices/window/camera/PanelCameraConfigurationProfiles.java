/*
 * Shows a camera configuration's profiles in a six-column table, one row per profile, with each
 * column given a header message, a field name and a share of the width.
 */
package art.client.GUI.components.devices.window.camera;

import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnAlphanumeric;
import static art.library.gui.flat.table.Model.TableDataColumn.newTableDataColumnNumeric;

import art.client.models.Shared;
import art.library.model.devices.cctv.camera.CameraConfiguration;

import javax.swing.SwingConstants;

/**
 * A camera's stream profiles.
 */
public class PanelCameraConfigurationProfiles extends PanelCameraConfigurationTable {

    public PanelCameraConfigurationProfiles(CameraConfiguration configuration) {
        // The width shares add up to 1: 0.3 + 0.2 + 4 × 0.125.
        super(newTableDataColumnAlphanumeric(Shared.getMessage("Name"), "name", 0.3f, true, true, SwingConstants.LEFT),
                newTableDataColumnAlphanumeric(Shared.getMessage("Encoding"), "encoding", 0.2f, true, true, SwingConstants.LEFT),
                newTableDataColumnNumeric(Shared.getMessage("Width"), "width", 0.125f, true, true, SwingConstants.RIGHT),
                newTableDataColumnNumeric(Shared.getMessage("Height"), "height", 0.125f, true, true, SwingConstants.RIGHT),
                newTableDataColumnNumeric(Shared.getMessage("Frame rate"), "framerate", 0.125f, true, true, SwingConstants.RIGHT),
                newTableDataColumnNumeric(Shared.getMessage("Bit rate"), "bitrate", 0.125f, true, true, SwingConstants.RIGHT));
        // The table is filled once here; reload(configuration) overloads ArticPanel's reload
        // rather than overriding it, so a window's reload does not reach it.
        reload(configuration);
    }

    public void reload(CameraConfiguration configuration) {
        // show leaves the rows unchanged while the table is editable.
        show(configuration.lprofile);
    }
}
