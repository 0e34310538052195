package art.library.interop.serialization;

/**
 * A request or an object that could not be written, sent or read.
 */
public class SerializationException extends Exception {

    /**
     * Keeps the underlying failure as its cause, with a message naming the class.
     */
    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
