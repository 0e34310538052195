package art.library.gui.flat;

import java.awt.Component;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;

/**
 * The toolkit's scroll pane, with no border of its own.
 */
public class FlatScrollPane extends JScrollPane {

    public FlatScrollPane() {
        // No border, so the pane adds no line around its view.
        setBorder(BorderFactory.createEmptyBorder());
    }

    public FlatScrollPane(Component view) {
        super(view);
        setBorder(BorderFactory.createEmptyBorder());
    }
}
