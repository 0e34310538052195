package art.library.model.devices.vms.general.information;

/**
 * Where an area lies on a sign and its size, in pixels.
 */
public class VmsGeneralInformationInsets {

    public int x, y, w, h;

    public VmsGeneralInformationInsets() {
    }

    public VmsGeneralInformationInsets(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
