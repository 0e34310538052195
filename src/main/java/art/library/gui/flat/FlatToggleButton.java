package art.library.gui.flat;

import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * The toolkit's toggle button; an '&' in its text marks the mnemonic letter that follows.
 */
public class FlatToggleButton extends JToggleButton {

    public static class Look {
        public int horizontalAlignment = SwingConstants.CENTER;
        public boolean opaque = true;
    }

    private final Look look = new Look();

    public FlatToggleButton() {
    }

    public FlatToggleButton(String text) {
        int mnemonic = text.indexOf('&');
        setText(text.replace("&", ""));
        if (mnemonic >= 0 && mnemonic < text.length() - 1) {
            setMnemonic(text.charAt(mnemonic + 1));
        }
    }

    public Look getLook() {
        return look;
    }

    /**
     * Shows the image at that address; none for a null address.
     */
    public void setIcon(URL url) {
        setIcon(url == null ? null : new ImageIcon(url));
    }

    /**
     * The width the button needs for its text and icon.
     */
    public int getStringWidth() {
        Insets insets = getInsets();
        int icon = getIcon() == null ? 0 : getIcon().getIconWidth() + getIconTextGap();
        return getFontMetrics(getFont()).stringWidth(getText()) + icon + insets.left + insets.right;
    }

    @Override
    protected void paintComponent(Graphics g) {
        setHorizontalAlignment(look.horizontalAlignment);
        setContentAreaFilled(look.opaque);
        super.paintComponent(g);
    }
}
