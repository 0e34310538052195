/*
 * A camera that adds its own configuration, never null unless the server sends null. Its
 * information getter casts to CameraInformation and throws on another class.
 */
package art.library.model.devices.cctv.camera;

import art.library.model.devices.Device;

/**
 * A CCTV camera.
 */
public class Camera extends Device {

    public CameraConfiguration configuration = new CameraConfiguration();

    @Override
    public CameraInformation getDeviceInformation() {
        return (CameraInformation) information;
    }

    @Override
    public CameraConfiguration getDeviceConfiguration() {
        return configuration;
    }
}
