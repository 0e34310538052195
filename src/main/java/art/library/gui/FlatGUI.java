package art.library.gui;

import art.client.models.Configuration;
import art.client.models.Shared;
import art.library.utils.resources.Resources;
import java.awt.Color;
import java.net.URL;
import java.util.Map;

/**
 * The toolkit's shared look: its colours by name.
 */
public class FlatGUI {

    public static LookDesign lookDesign = new LookDesign();
    /** The settings the toolkit's texts are translated by. */
    public static Configuration configuration = Shared.configuration;

    public static URL getResourceURL(String name) {
        return Resources.getResourceURL(name);
    }

    public static class LookDesign {

        /**
         * Map.of gives a fixed map; its names are the only colours the look has.
         */
        private final Map<String, Color> colors = Map.of(
                "window.color.background.content", new Color(236, 239, 243),
                "panel.color.background", new Color(246, 247, 249),
                "panel.color.border", new Color(190, 196, 204),
                "title.color.background", new Color(70, 92, 120),
                "title.color.foreground", Color.WHITE,
                "general.selection.color", new Color(40, 120, 220),
                "table.color.selected.background", new Color(200, 222, 250),
                "scrollpane.color.background", new Color(225, 229, 235),
                "scrollpane.color.selected.foreground", new Color(40, 120, 220));

        /**
         * The colour of that name, or null for a name the look does not have.
         */
        public Color getColor(String name) {
            return colors.get(name);
        }
    }
}
