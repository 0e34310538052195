/*
 * A transcoder's state: the shared status code plus its list of outputs, empty until filled.
 */
package art.library.model.devices.cctv.transcoding;

import art.library.model.devices.DeviceStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * A transcoder's state: its outputs.
 */
public class VideoTranscoderStatus extends DeviceStatus {

    public List<VideoTranscoderStatusOutput> loutput = new ArrayList<>();
}
