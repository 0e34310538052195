package art.library.model.devices.audio.PA;

import art.library.model.devices.DeviceInformation;

/**
 * A public-address device's settings: its Barix audio receiver, and its radio for type 1.
 */
public class PaInformation extends DeviceInformation {

    public static class Barix {
        public int transmissionSleep;
        public int publicChannel;
        public int privateChannel;
        public String address;
        public int port;
        public int timeout;
    }

    public static class Radio {
        public int channelSelectionTime;
        public String address;
        public int port;
        public int timeout;
    }

    public String manufacturer;
    public String model;
    public String firmwareVersion;
    public String serialNumber;
    public String hardwareId;
    /** 1: with radio. */
    public int type;
    /** Seconds between two readings of the device. */
    public int polling;
    /**
     * Null until the server sends it; no default object is made.
     */
    public Barix barix;
    /**
     * Meaningful only for type 1, and null unless sent.
     */
    public Radio radio;
}
