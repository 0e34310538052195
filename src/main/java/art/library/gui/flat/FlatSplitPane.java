/*
 * A Swing split pane whose constructors both remove its border, with shortcuts that turn on
 * one-touch expansion and set the divider size.
 */
package art.library.gui.flat;

import javax.swing.BorderFactory;
import javax.swing.JSplitPane;

/**
 * The toolkit's split pane.
 */
public class FlatSplitPane extends JSplitPane {

    public FlatSplitPane() {
        setBorder(BorderFactory.createEmptyBorder());
    }

    public FlatSplitPane(int orientation) {
        super(orientation);
        setBorder(BorderFactory.createEmptyBorder());
    }

    public void setOneTouchExpandable() {
        setOneTouchExpandable(true);
    }

    public void changeDividerSize(int size) {
        setDividerSize(size);
    }
}
