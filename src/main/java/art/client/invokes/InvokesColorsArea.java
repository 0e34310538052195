/*
 * Fetches and uploads map files on a colors-area device, keyed by a junction identifier string
 * rather than a numeric group. Both calls use a 5-second timeout and turn any failure into an
 * empty array or false.
 */
package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.model.devices.Device;

public class InvokesColorsArea extends Invokes{
    
    
    public static byte[] getMap(Device device, String groupID, String mapName){
        try{
            // The parameters come from the InteropParameters constructor with only the operation
            // name, not from the "colorsarea" helper below.
            InteropParameters parameters = new InteropParameters("getMap");
            parameters.addParameter(new InteropParameter("junction", groupID));
            parameters.addParameter(new InteropParameter("name", mapName));            
            InteropResponse response = device.invoke("get", parameters, 5000, Shared.isConnectionExternal);
            return (byte[])response.getResponse();
        } catch (Exception e){
            return new byte[] {};
        }
    }
    
    public static boolean addMap(Device device, String groupID, String file, byte[] data){
        try{
            InteropParameters parameters = new InteropParameters("addMap");
            parameters.addParameter(new InteropParameter("junction", groupID));
            parameters.addParameter(new InteropParameter("name", file));
            parameters.addParameter(new InteropParameter("body-content", data));
            InteropResponse response = device.invoke("set", parameters, 5000, Shared.isConnectionExternal);
            // Unboxing a null or non-Boolean response throws inside the try, so the method then
            // returns false.
            return (Boolean)response.getResponse();
        } catch (Exception e){
            return false;
        }
    }
    
    static InteropParameters getInteropParameters(String operationName) {
        return getInteropParameters("colorsarea", operationName);
    }
}
