package art.library.model.devices.vms.general;

import art.library.model.devices.DeviceInformation;
import art.library.model.devices.vms.general.information.VmsGeneralInformationDGT;
import art.library.model.devices.vms.general.information.VmsGeneralInformationInsets;
import java.awt.Dimension;

/**
 * A sign's settings: its kind ("DGT" for signs with pictogram areas), its height in pixels and
 * its pictogram areas.
 */
public class VmsGeneralInformation extends DeviceInformation {

    public String type;
    public int height;
    public VmsGeneralInformationDGT dgt;
    /** The sign's DGT full-matrix description, when it has one. */
    public Object dgtmat;

    @Override
    public String getType() {
        return type;
    }

    /**
     * The size of the sign's first pictogram area, or null when it has none.
     */
    public Dimension getPictogramDimension() {
        // No DGT description and no areas both give null, so callers must handle null.
        if (dgt == null || dgt.lpictogram.isEmpty()) {
            return null;
        }
        // Only the first area counts; its insets must be set, or reading w and h throws
        // NullPointerException.
        VmsGeneralInformationInsets insets = dgt.lpictogram.get(0).insets;
        return new Dimension(insets.w, insets.h);
    }
}
