package art.client.invokes;

import art.client.models.Shared;
import art.library.interop.InteropParameter;
import art.library.interop.InteropParameters;
import art.library.interop.serialization.SerializationException;

/**
 * The objects the server stores for the client (pictograms, resources, procedures), by class.
 */
public class InvokesTransactions extends Invokes {

    /**
     * The stored objects of that class; with a filter, those with a field whose text is the filter.
     */
    public static Object[] getObjects(String className, Object filter) throws SerializationException {
        InteropParameters parameters = getParameters("transactions", "getObjects", new InteropParameter("className", className));
        if (filter != null) {
            // The filter is sent as its text, from toString.
            parameters.addParameter(new InteropParameter("filter", filter.toString()));
        }
        // Answered by the "transactions" path, with a 15 s timeout.
        return invoke("transactions", parameters, 15000, Shared.isConnectionExternal).getValue();
    }

    /**
     * Stores these objects as all the objects of that class.
     */
    public static void setObjects(String className, Object[] objects) throws SerializationException {
        // Replaces every stored object of the class, so callers pass the whole list.
        invoke("transactions", getParameters("transactions", "setObjects", new InteropParameter("className", className),
                new InteropParameter("body-content", objects)), 15000, Shared.isConnectionExternal);
    }
}
