package art.library.model.devices.meteo;

import art.library.model.devices.Device;

/**
 * A meteorological station: its sensors' samples are read from the server.
 */
public class Meteo extends Device {
}
