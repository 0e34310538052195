/*
 * Wraps remote calls to a colors controller device: sending commands synchronously or
 * asynchronously, and listing, fetching and deleting map files for a subcontroller group. The map
 * methods build their parameters through the local helper, which tags them with the "colors"
 * service name. They then call the device's invoke with a 5-second timeout and the shared
 * external-connection flag. Failures in the map methods never propagate, and callers get an empty
 * result instead.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceCommands;

public class InvokesColors extends Invokes {

    public static InteropResponse sendCommands(Device deviceColorsController, DeviceCommands commands) throws Exception {
        return Invokes.sendCommands("colors", deviceColorsController, commands);
    }

    public static void sendCommandsAsync(Device deviceColorsController, DeviceCommands commands) {
        Invokes.sendCommandsAsync("colors", deviceColorsController, commands);
    }

    /**
     * groupID is sent in "subcontroller" as its decimal string, so 3 becomes "3". Any failure,
     * including a failed cast, returns an empty array rather than null.
     */
    public static String[] listMaps(Device colorsController, int groupID) {
        try {
            InteropParameters parameters = getInteropParameters("listMaps");
            parameters.addParameter(new InteropParameter("subcontroller", "" + groupID));
            InteropResponse response = colorsController.invoke("get", parameters, 5000, Shared.isConnectionExternal);
            return (String[]) response.getValue(String[].class);            
        } catch (Exception e) {
            return new String[] {};
        }
    }


    public static byte[] getMap(Device colorsController, int groupID, String file) {
        try {
            InteropParameters parameters = getInteropParameters("getMap");
            parameters.addParameter(new InteropParameter("subcontroller", "" + groupID));
            parameters.addParameter(new InteropParameter("name", file));
            InteropResponse response = colorsController.invoke("get", parameters, 5000, Shared.isConnectionExternal);
            // The raw response object is cast, so a payload that is not a byte array throws
            // ClassCastException and falls back to an empty array.
            return (byte[]) response.getResponse();
        } catch (Exception e) {
            return new byte[] {};
        }
    }

    public static void deleteMap(Device colorsController, int groupID, String file) {
        try {
            InteropParameters parameters = getInteropParameters("deleteMap");
            parameters.addParameter(new InteropParameter("subcontroller", "" + groupID));
            parameters.addParameter(new InteropParameter("name", file));
            // Sent with the "get" verb like the reads. The response is discarded and exceptions
            // are dropped, so nothing reports the outcome.
            colorsController.invoke("get", parameters, 5000, Shared.isConnectionExternal);
        } catch (Exception e) {
        }
    }

    static InteropParameters getInteropParameters(String operationName) {
        return getInteropParameters("colors", operationName);
    }
}
