package art.library.model.devices.vms.general.information;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictogram areas of a DGT sign.
 */
public class VmsGeneralInformationDGT {

    /**
     * Order matters: getPictogramDimension reads only the first area.
     */
    public List<VmsGeneralInformationPictogram> lpictogram = new ArrayList<>();
}
