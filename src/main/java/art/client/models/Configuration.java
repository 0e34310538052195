package art.client.models;

import art.library.interop.serialization.Serialization;
import art.library.utils.resources.Resources;
import java.util.Locale;

/**
 * The client's settings, read from the settings file shipped with it.
 */
public class Configuration {

    public String server;
    public String serverExternal;
    public String locale;

    static Configuration read() {
        try {
            // Read once from the classpath when Shared is first used.
            return (Configuration) Serialization.deserialize(Configuration.class,
                    Resources.getResourceStream("data/art.client/configuration.json"));
        } catch (Exception e) {
            // Thrown from Shared's static initialiser, so Shared cannot be used at all without the
            // settings.
            throw new IllegalStateException("Cannot read the settings", e);
        }
    }

    public Locale getLocale() {
        // The locale field holds a tag such as en-GB.
        return Locale.forLanguageTag(locale);
    }

    /**
     * The text shown for a message key: the keys are English and no translation ships.
     */
    public String getMessage(String key) {
        return key;
    }
}
