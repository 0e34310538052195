package art.client.models;

import java.awt.Cursor;

/**
 * What the whole client shares: its settings and how it reaches the server.
 */
public class Shared {

    /**
     * Read during class initialisation; a failure leaves Shared unusable.
     */
    public static Configuration configuration = Configuration.read();
    /**
     * False unless set; true picks serverExternal for every request.
     */
    public static boolean isConnectionExternal;
    /**
     * Made after configuration, which the fields are initialised in order to guarantee.
     */
    public static Model model = new Model();
    /** The cursor shown while a device is dragged out of a tree, null otherwise. */
    public static Cursor cursorDragging;

    public static String getMessage(String key) {
        return configuration.getMessage(key);
    }
}
