package art.library.interop;

/**
 * One named parameter of a request to the server; "body-content" carries an object or bytes.
 */
public class InteropParameter {

    public String name;
    public Object value;

    /**
     * The empty constructor lets the JSON reader build one before filling the public fields.
     */
    public InteropParameter() {
    }

    public InteropParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
