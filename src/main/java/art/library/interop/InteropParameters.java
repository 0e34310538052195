package art.library.interop;

import java.util.ArrayList;
import java.util.List;

/**
 * The operation, the service and the ordered parameters of one request to the server.
 */
public class InteropParameters {

    public String operation;
    public String service;
    /**
     * Kept in the order added; nothing stops two parameters from sharing a name.
     */
    public List<InteropParameter> lparameter = new ArrayList<>();

    public InteropParameters() {
    }

    public InteropParameters(String operation) {
        this.operation = operation;
    }

    public void addParameter(InteropParameter parameter) {
        lparameter.add(parameter);
    }
}
