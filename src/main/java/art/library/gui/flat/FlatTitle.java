/*
 * A bold, opaque label coloured from the design's title entries and padded six pixels on each
 * side. FlatTableInput uses it for its title rows.
 */
package art.library.gui.flat;

import art.library.gui.FlatGUI;
import java.awt.Dimension;
import java.awt.Font;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A title bar of the height given.
 */
public class FlatTitle extends JLabel {

    public FlatTitle(String text, int height) {
        super(text);
        setOpaque(true);
        setBackground(FlatGUI.lookDesign.getColor("title.color.background"));
        setForeground(FlatGUI.lookDesign.getColor("title.color.foreground"));
        setFont(getFont().deriveFont(Font.BOLD));
        setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        // A zero preferred and minimum width with an unlimited maximum width lets a vertical
        // BoxLayout stretch the bar across the row while its height stays fixed.
        setPreferredSize(new Dimension(0, height));
        setMinimumSize(new Dimension(0, height));
        setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
    }
}
