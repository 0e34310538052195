package art.library.model.devices;

import art.client.invokes.Invokes;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.SerializationException;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A device of the system, as the server describes it; each kind of device extends it.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
public class Device {

    public String identifier;

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sends one request for this device to the server: method is "get" or "set".
     */
    public InteropResponse invoke(String method, InteropParameters parameters, int timeout, boolean external) throws SerializationException {
        return Invokes.invoke("devices/" + identifier + "/" + method, parameters, timeout, external);
    }
}
