package art.client.models;

/**
 * What the whole client shares: its settings and how it reaches the server.
 */
public class Shared {

    public static Configuration configuration = Configuration.read();
    public static boolean isConnectionExternal;
    public static Model model = new Model();

    public static String getMessage(String key) {
        return configuration.getMessage(key);
    }
}
