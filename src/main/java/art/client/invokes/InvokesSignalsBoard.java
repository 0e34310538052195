/*
 * Lists, fetches and deletes map files on a signals-board controller, using the "unknown" service
 * name from the local helper and a 15-second timeout (15 * 1000 ms) for every call. There is no
 * group parameter, and every failure is turned into an empty result or ignored.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.model.devices.Device;

public class InvokesSignalsBoard extends Invokes {
    public static String[] listMaps(Device signalsBoardController) {
        try {
            InteropParameters parameters = getInteropParameters("listMaps");
            InteropResponse response = signalsBoardController.invoke("get", parameters, 15 * 1000, Shared.isConnectionExternal);
            // Any failure, including a failed cast, yields an empty array, so callers cannot tell
            // an empty board from an error.
            return (String[]) response.getValue(String[].class);
        } catch (Exception e) {
            return new String[] {};
        }
    }

    public static byte[] getMap(Device device, String file) {
        try {
            InteropParameters parameters = getInteropParameters("getMap");
            parameters.addParameter(new InteropParameter("name", file));
            InteropResponse response = device.invoke("get", parameters, 15 * 1000, Shared.isConnectionExternal);
            return (byte[]) response.getResponse();
        } catch (Exception e) {
            return new byte[] {};
        }
    }

    public static void deleteMap(Device device, String file) {
        try {
            InteropParameters parameters = getInteropParameters("deleteMap");
            parameters.addParameter(new InteropParameter("name", file));
            device.invoke("get", parameters, 15 * 1000, Shared.isConnectionExternal);
        } catch (Exception e) {

        }
    }
    
    static InteropParameters getInteropParameters(String operationName) {
        return getInteropParameters("unknown", operationName);
    }
}
