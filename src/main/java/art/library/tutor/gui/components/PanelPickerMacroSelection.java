package art.library.tutor.gui.components;

import art.library.gui.flat.FlatPanel;
import java.awt.event.ActionListener;

/**
 * A picker of macros; it tells its action listener of the resource picked, as the event's source.
 */
public class PanelPickerMacroSelection extends FlatPanel {

    private ActionListener listener;

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }
}
