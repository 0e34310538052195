package art.library.model.devices.vms.general.commands;

/**
 * A pictogram of the library: its name and its pixels, one text a row and one character a
 * pixel: R red, G green, B blue, Y amber, W white; any other character is off.
 */
public class VmsGeneralCommandsPictogram {

    public String name;
    /**
     * Image width is taken from the first row, so keep rows equal in length.
     */
    public String[] data;
}
