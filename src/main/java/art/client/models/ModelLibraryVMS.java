package art.client.models;

import art.client.invokes.InvokesTransactions;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.vms.general.VmsGeneral;
import art.library.model.devices.vms.general.VmsGeneralInformation;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;
import java.awt.Dimension;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * The library of VMS pictograms, which the server stores, and the sign dimensions it is sorted by.
 */
public class ModelLibraryVMS {

    /**
     * The library is stored on the server under this class name.
     */
    private static final String CLASS_NAME = VmsGeneralCommandsPictogram.class.getName();

    /**
     * The known sign dimensions: the pictogram areas of the signs the client has loaded, sorted.
     */
    public List<Dimension> getVmsGeneralDimensions() {
        // Only signs with information and a pictogram dimension count. Duplicates are merged by
        // Dimension.equals and sorted by width, then height, e.g. 32×16, 48×8, 48×16.
        return Shared.model.modelDevices.getDevices().stream().filter(device -> device instanceof VmsGeneral)
                .map(device -> ((VmsGeneral) device).getDeviceInformation()).filter(Objects::nonNull)
                .map(VmsGeneralInformation::getPictogramDimension).filter(Objects::nonNull).distinct()
                .sorted(Comparator.comparingInt((Dimension dimension) -> dimension.width).thenComparingInt(dimension -> dimension.height))
                .toList();
    }

    /**
     * The library's pictograms of that dimension; with none, those of no known dimension.
     */
    public List<VmsGeneralCommandsPictogram> getPictograms(Dimension dimension) throws SerializationException {
        List<Dimension> known = getVmsGeneralDimensions();
        // Without a dimension, this keeps the pictograms whose size matches no loaded sign.
        return read().stream().filter(pictogram -> dimension == null ? !known.contains(dimension(pictogram))
                : dimension.equals(dimension(pictogram))).toList();
    }

    /**
     * Renames a pictogram of the library and saves the library on the server; an unchanged name
     * is not sent.
     */
    public void rename(VmsGeneralCommandsPictogram pictogram, String name) throws SerializationException {
        // An unchanged name returns without a request.
        if (Objects.equals(pictogram.name, name)) {
            return;
        }
        List<VmsGeneralCommandsPictogram> lpictogram = read();
        // The stored copies are fresh objects, so a pictogram is matched by its old name and data.
        // Only the first match is renamed.
        lpictogram.stream().filter(stored -> Objects.equals(stored.name, pictogram.name) && Arrays.equals(stored.data, pictogram.data))
                .findFirst().ifPresent(stored -> stored.name = name);
        pictogram.name = name;
        // Writes back the whole library, renamed entry included.
        InvokesTransactions.setObjects(CLASS_NAME, lpictogram.toArray());
    }

    private static List<VmsGeneralCommandsPictogram> read() throws SerializationException {
        return Arrays.stream(InvokesTransactions.getObjects(CLASS_NAME, null)).map(object -> (VmsGeneralCommandsPictogram) object).toList();
    }

    private static Dimension dimension(VmsGeneralCommandsPictogram pictogram) {
        // The width is the length of the first row and the height the number of rows. 16 rows of
        // 32 characters give 32×16; empty data gives 0×0.
        return new Dimension(pictogram.data.length == 0 ? 0 : pictogram.data[0].length(), pictogram.data.length);
    }
}
