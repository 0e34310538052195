package art.library.model.devices.cctv.camera;

import art.library.model.devices.DeviceInformation;

/**
 * A camera's settings: its number in the system and what its pan-tilt-zoom head can do.
 */
public class CameraInformation extends DeviceInformation {

    public static class PtzFeatures {
        /** The head can store and go to preset positions. */
        public boolean presets;
    }

    public int number;
    /**
     * Null until sent; check it before reading presets.
     */
    public PtzFeatures ptzFeatures;
}
