package art.library.utils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Images of the system's signs.
 */
public class ArticImages {

    /**
     * A pictogram as a sign shows it: its lit pixels as LEDs of pixelsize, with pixelseparation
     * between them and around them, on black. The data are rows of text, one character a pixel
     * (R red, G green, B blue, Y amber, W white; any other is off).
     */
    public static BufferedImage getRealisticImage(Object data, int pixelsize, int pixelseparation) {
        // Throws ClassCastException unless data is a String[].
        String[] rows = (String[]) data;
        // Width comes from the first row only; shorter rows leave black and longer ones are
        // clipped.
        int columns = rows.length == 0 ? 0 : rows[0].length();
        int step = pixelsize + pixelseparation;
        // Separation lies between LEDs and on both sides: 3 columns of size 4 with gap 1 give
        // 3*5+1 = 16 pixels. Math.max keeps empty data a 1x1 image.
        BufferedImage image = new BufferedImage(Math.max(1, columns * step + pixelseparation),
                Math.max(1, rows.length * step + pixelseparation), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.BLACK);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int y = 0; y < rows.length; y++) {
            for (int x = 0; x < rows[y].length(); x++) {
                Color color = switch (rows[y].charAt(x)) {
                    case 'R' -> Color.RED;
                    case 'G' -> Color.GREEN;
                    case 'B' -> Color.BLUE;
                    case 'Y' -> new Color(255, 191, 0);
                    case 'W' -> Color.WHITE;
                    default -> null;
                };
                if (color != null) {
                    g.setColor(color);
                    g.fillRect(pixelseparation + x * step, pixelseparation + y * step, pixelsize, pixelsize);
                }
            }
        }
        g.dispose();
        return image;
    }
}
