package art.library.model.devices.cctv.transcoding;

/**
 * One output of a transcoder and the camera it shows.
 */
public class VideoTranscoderStatusOutput {

    /**
     * The output's own number, kept apart from its place in loutput.
     */
    public int number;
    /** 0 free, 1 and 2 connecting, 3 connected, 4 degraded, 5 idle, 6 and 7 failed. */
    public int status;
    /** The identifier of the camera shown, or null. */
    public String source;
}
