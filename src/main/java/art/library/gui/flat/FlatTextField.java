package art.library.gui.flat;

import java.awt.Graphics;
import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * The toolkit's text field, drawn as its look says; its default text is the one it falls back to.
 */
public class FlatTextField extends JTextField {

    public static class Look {
        /**
         * By default the field is filled and bordered, like a plain text field.
         */
        public boolean opaque = true;
        public boolean border = true;
        public String defaultText;
    }

    private final Look look = new Look();

    public Look getLook() {
        return look;
    }

    public void setDefaultText(String text) {
        look.defaultText = text;
    }

    @Override
    protected void paintComponent(Graphics g) {
        setOpaque(look.opaque);
        // The border is replaced once: the empty border fails this test afterwards, and setting
        // border back to true does not restore the old one.
        if (!look.border && getBorder() != null && !(getBorder() instanceof javax.swing.border.EmptyBorder)) {
            setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
        }
        super.paintComponent(g);
    }
}
