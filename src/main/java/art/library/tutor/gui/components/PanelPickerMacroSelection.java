package art.library.tutor.gui.components;

import art.library.gui.flat.FlatPanel;
import java.awt.event.ActionListener;

/**
 * A panel for picking macros; it only keeps the action listener it is given.
 */
public class PanelPickerMacroSelection extends FlatPanel {

    private ActionListener listener;

    /**
     * Each call replaces the listener kept before.
     */
    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
