package art.library.gui.flat;

import art.library.gui.FlatGUI;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * The toolkit's panel: told when it is shown (selection) and hidden (deselection).
 */
public class FlatPanel extends JPanel {

    public static class Look {
        /** The background drawn, where it is set. */
        public Color background;
    }

    private final Look look = new Look();

    /**
     * The design's background is read once, here; a look background, where set, replaces it at
     * paint.
     */
    public FlatPanel() {
        setBackground(FlatGUI.lookDesign.getColor("panel.color.background"));
    }

    public Look getLook() {
        return look;
    }

    /**
     * A null look background keeps the background the panel already has.
     */
    @Override
    protected void paintComponent(Graphics g) {
        if (getLook().background != null) {
            setBackground(getLook().background);
        }
        super.paintComponent(g);
    }

    /**
     * Does nothing here; a subclass overrides selection and deselection.
     */
    public void selection() {
    }

    public void deselection() {
    }

    /**
     * Space inside the panel's edges, in pixels.
     */
    public void setPanelMargins(Insets insets) {
        // BorderFactory takes top, left, bottom, right; the insets must not be null.
        setBorder(BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right));
    }

    /**
     * A dark line on the sides given, in pixels.
     */
    public void setMatteBorder(int top, int left, int bottom, int right) {
        // Grey whatever the design, unlike setRaisedBorder, which uses the design's border colour.
        setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, Color.GRAY));
    }

    /**
     * A line of the border colour on the sides given, in pixels.
     */
    public void setRaisedBorder(int top, int left, int bottom, int right) {
        setBorder(BorderFactory.createMatteBorder(top, left, bottom, right, FlatGUI.lookDesign.getColor("panel.color.border")));
    }
}
