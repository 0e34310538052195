package art.library.tutor.gui.components;

import art.library.gui.flat.FlatPanel;
import java.awt.Window;
import javax.swing.SwingUtilities;

/**
 * A panel that shows and edits one element of a procedure.
 */
public abstract class PanelProcedureElementInformation extends FlatPanel {

    /**
     * Repaints the window that holds the panel, so it shows the element's change.
     */
    public void repaintParent() {
        Window window = SwingUtilities.getWindowAncestor(this);
        // Null when the panel is not yet in any window; then nothing is repainted.
        if (window != null) {
            window.repaint();
        }
    }
}
