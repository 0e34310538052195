package art.library.utils;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import javax.swing.SwingConstants;

/**
 * Drawing helpers.
 */
public class ArticGraphics {

    /**
     * Draws the text in the area of that width and height centred on (x, y), aligned in it as the
     * SwingConstants given say: CENTER (0) for both centres the text on (x, y).
     */
    public static void drawString(Graphics2D g, String text, int x, int y, int width, int height, int horizontalAlignment,
            int verticalAlignment) {
        FontMetrics metrics = g.getFontMetrics();
        // LEFT starts at the area's left edge and RIGHT ends at its right edge; anything else
        // centres. E.g. x=100, width=60, text 20 wide: LEFT 70, RIGHT 110, centre 90.
        int left = horizontalAlignment == SwingConstants.LEFT ? x - width / 2
                : horizontalAlignment == SwingConstants.RIGHT ? x + width / 2 - metrics.stringWidth(text) : x - metrics.stringWidth(text) / 2;
        // drawString takes a baseline, so centring shifts y by half of ascent minus descent.
        int baseline = verticalAlignment == SwingConstants.TOP ? y - height / 2 + metrics.getAscent()
                : verticalAlignment == SwingConstants.BOTTOM ? y + height / 2 - metrics.getDescent()
                : y + (metrics.getAscent() - metrics.getDescent()) / 2;
        g.drawString(text, left, baseline);
    }
}
