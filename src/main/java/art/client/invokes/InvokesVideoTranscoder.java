/*
 * Sends the connect and disconnect operations of the videotranscoder service through the
 * transcoder's own invoke on the "set" path. connect names a camera identifier and an output and
 * lets failures propagate. disconnect names only the output and logs a failure at INFO instead of
 * throwing.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.cctv.transcoding.VideoTranscoder;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Transcoder requests: which camera each output shows.
 */
public class InvokesVideoTranscoder extends Invokes {

    public static void connect(VideoTranscoder transcoder, String cameraIdentifier, String output) throws SerializationException {
        transcoder.invoke("set", getParameters("videotranscoder", "connect", new InteropParameter("camera", cameraIdentifier),
                new InteropParameter("output", output)), 15000, Shared.isConnectionExternal);
    }

    /**
     * A failed request is logged.
     */
    public static void disconnect(VideoTranscoder transcoder, String output) {
        try {
            transcoder.invoke("set", getParameters("videotranscoder", "disconnect", new InteropParameter("output", output)), 15000,
                    Shared.isConnectionExternal);
        } catch (SerializationException e) {
            // The log message is empty, so all detail comes from the logged exception.
            Logger.getLogger(InvokesVideoTranscoder.class.getName()).log(Level.INFO, "", e);
        }
    }
}
