package art.library.model.devices.vms.general.information;

/**
 * A pictogram area of a sign.
 */
public class VmsGeneralInformationPictogram {

    /**
     * getPictogramDimension reads the first area's width and height from here.
     */
    public VmsGeneralInformationInsets insets;
}
