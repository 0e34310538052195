/*
 * A Swing label that carries a Look of font, colours, opacity and alignment. Each paint copies the
 * Look onto the label before drawing, so a change to the Look shows at the next repaint with no
 * other call.
 */
package art.library.gui.flat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * The toolkit's label, drawn with the font, colours and alignment of its look.
 */
public class FlatLabel extends JLabel {

    public static class Look {
        public Font font;
        public boolean opaque;
        public Color colorBackground;
        public Color colorForeground;
        public int horizontalAlignment = SwingConstants.LEADING;
    }

    private final Look look = new Look();

    public FlatLabel() {
    }

    public FlatLabel(String text) {
        super(text);
    }

    public Look getLook() {
        return look;
    }

    @Override
    public void paint(Graphics g) {
        // A null font or colour keeps the label's current one. Opacity and alignment have no unset
        // state, so they are applied on every paint, and opacity defaults to false.
        if (look.font != null) {
            setFont(look.font);
        }
        if (look.colorBackground != null) {
            setBackground(look.colorBackground);
        }
        if (look.colorForeground != null) {
            setForeground(look.colorForeground);
        }
        setOpaque(look.opaque);
        setHorizontalAlignment(look.horizontalAlignment);
        super.paint(g);
    }
}
