package art.library.gui.flat;

import java.awt.Graphics;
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
        super(text);
    }

    @Override
    public void setText(String text) {
        // Every text set here passes through the '&' mnemonic parsing.
        super.setText(FlatButton.mnemonic(this, text));
    }

    public Look getLook() {
        return look;
    }

    /**
     * Shows the image at that address; none for a null address.
     */
    public void setIcon(URL url) {
        // A null address clears the icon.
        setIcon(url == null ? null : new ImageIcon(url));
    }

    /**
     * The width the button needs for its text and icon.
     */
    public int getStringWidth() {
        return FlatButton.getStringWidth(this);
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Applied at every paint; opaque false leaves the content area unfilled, so only the text
        // and icon are drawn.
        setHorizontalAlignment(look.horizontalAlignment);
        setContentAreaFilled(look.opaque);
        super.paintComponent(g);
    }
}
