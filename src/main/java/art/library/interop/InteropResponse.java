package art.library.interop;

import art.library.interop.serialization.Serialization;

/**
 * The server's answer to one request: the values it returned.
 */
public class InteropResponse {

    public Object[] value = new Object[0];

    public InteropResponse() {
    }

    public InteropResponse(Object... value) {
        // The array passed becomes the values itself and is not copied.
        this.value = value;
    }

    /**
     * The first value returned, or null when there is none.
     */
    public Object getResponse() {
        return value.length > 0 ? value[0] : null;
    }

    public Object[] getValue() {
        return value;
    }

    /**
     * The values returned, converted to the type given (for example String[].class).
     */
    public Object getValue(Class<?> type) {
        // Converts the whole array, not the first value, so the type given has to be an array or
        // collection type.
        return Serialization.convert(value, type);
    }
}
