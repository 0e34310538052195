/*
 * Adds a configuration tab after the tabs WindowDevice builds for a camera, and passes this window
 * to the configuration panel.
 */
package art.client.GUI.components.devices.window.camera;

import art.client.GUI.components.devices.window.WindowDevice;
import art.client.models.Shared;
import art.library.model.devices.cctv.camera.Camera;

/**
 * A camera's window: its status and its configuration.
 */
public class WindowCamera extends WindowDevice {

    public WindowCamera(Camera camera) {
        super(camera);
        addTab(Shared.getMessage("Configuration"), new PanelCameraConfiguration(camera, this));
    }
}
