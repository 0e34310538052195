package art.library.gui.flat;

import java.awt.Graphics;
import java.awt.Insets;
import java.net.URL;
import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * The toolkit's button; an '&' in its text marks the mnemonic letter that follows.
 */
public class FlatButton extends JButton {

    public static class Look {
        public boolean border = true;
        public boolean borderRollover = true;
        public boolean borderSelected = true;
        public int horizontalAlignment = SwingConstants.CENTER;
    }

    private final Look look = new Look();

    public FlatButton() {
    }

    public FlatButton(String text) {
        super(text);
    }

    public Look getLook() {
        return look;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // The look is applied on every paint, so changes to Look show at the next repaint.
        setBorderPainted(look.border);
        setRolloverEnabled(look.borderRollover);
        setFocusPainted(look.borderSelected);
        setHorizontalAlignment(look.horizontalAlignment);
        super.paintComponent(g);
    }

    @Override
    public void setText(String text) {
        // JButton's constructor calls setText too, so a text given to the constructor gets its
        // mnemonic as well.
        super.setText(mnemonic(this, text));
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
        return getStringWidth(this);
    }

    /**
     * Gives the button the mnemonic that the text marks with '&' and returns the text to show.
     */
    static String mnemonic(AbstractButton button, String text) {
        // Only the first '&' marks the mnemonic, e.g. "&Edit" gives 'E' and shows "Edit".
        int mnemonic = text == null ? -1 : text.indexOf('&');
        // A trailing '&' sets no mnemonic.
        if (mnemonic >= 0 && mnemonic < text.length() - 1) {
            button.setMnemonic(text.charAt(mnemonic + 1));
        }
        // Every '&' is removed, not just the first.
        return text == null ? null : text.replace("&", "");
    }

    static int getStringWidth(AbstractButton button) {
        Insets insets = button.getInsets();
        // The icon and its gap count only when there is an icon.
        int icon = button.getIcon() == null ? 0 : button.getIcon().getIconWidth() + button.getIconTextGap();
        return button.getFontMetrics(button.getFont()).stringWidth(button.getText()) + icon + insets.left + insets.right;
    }
}
