package art.library.utils.resources;

import java.io.InputStream;
import java.net.URL;
import javax.swing.ImageIcon;

/**
 * The files shipped with the client, read from the class path; null for an absent one.
 */
public class Resources {

    public static URL getResourceURL(String name) {
        // Names are class-path paths without a leading slash, as ClassLoader.getResource expects.
        return Resources.class.getClassLoader().getResource(name);
    }

    public static ImageIcon getResourceIcon(String name) {
        URL url = getResourceURL(name);
        return url == null ? null : new ImageIcon(url);
    }

    public static InputStream getResourceStream(String name) {
        // The caller must close the stream; null when the file is absent.
        return Resources.class.getClassLoader().getResourceAsStream(name);
    }
}
