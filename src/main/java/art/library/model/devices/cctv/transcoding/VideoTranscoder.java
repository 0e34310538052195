package art.library.model.devices.cctv.transcoding;

import art.library.model.devices.Device;

/**
 * A video transcoder: it shows the cameras connected to its outputs on the monitors.
 */
public class VideoTranscoder extends Device {

    @Override
    public VideoTranscoderStatus getDeviceStatus() {
        // Holds only when the status received is a VideoTranscoderStatus.
        return (VideoTranscoderStatus) status;
    }
}
