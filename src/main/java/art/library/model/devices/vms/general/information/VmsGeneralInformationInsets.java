package art.library.model.devices.vms.general.information;

/**
 * Where an area lies on a sign and its size, in pixels.
 */
public class VmsGeneralInformationInsets {

    public int x;
    public int y;
    public int w;
    public int h;

    /**
     * Leaves all four values at zero; set them field by field.
     */
    public VmsGeneralInformationInsets() {
    }

    public VmsGeneralInformationInsets(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
