package art.library.model.devices.cctv.camera;

import java.util.ArrayList;
import java.util.List;

/**
 * A camera's configuration: its video sources, its stream profiles and its tours of presets.
 */
public class CameraConfiguration {

    public static class VideoSource {
        public String name;
        public int width;
        public int height;
        public int framerate;
    }

    public static class Profile {
        public String name;
        public String encoding;
        public int width;
        public int height;
        public int framerate;
        public int bitrate;
    }

    public static class Tour {
        public String name;
        /** The presets visited, in order. */
        public String presets;
        /** Seconds at each preset. */
        public int dwellTime;
    }

    /**
     * The lists start empty, so they can be iterated without a null check on an object built by
     * hand.
     */
    public List<VideoSource> lvideoSource = new ArrayList<>();
    public List<Profile> lprofile = new ArrayList<>();
    public List<Tour> ltour = new ArrayList<>();
}
