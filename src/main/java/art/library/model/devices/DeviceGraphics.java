package art.library.model.devices;

/**
 * The drawing of a device; a type that is never filled with random values.
 */
public class DeviceGraphics {
}
