package art.library.utils.resources;

import java.io.InputStream;

/**
 * The files shipped with the client, read from the class path; null for an absent one.
 */
public class Resources {

    public static InputStream getResourceStream(String name) {
        return Resources.class.getClassLoader().getResourceAsStream(name);
    }
}
