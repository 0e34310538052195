package art.library.model.devices.rzeszow.customs;

import art.library.model.devices.Device;

/**
 * A customs post that reads vehicle plates; its detections are read from the server.
 */
public class Customs extends Device {
}
