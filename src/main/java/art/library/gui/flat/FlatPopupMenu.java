package art.library.gui.flat;

import javax.swing.JPopupMenu;

/**
 * The toolkit's popup menu.
 */
public class FlatPopupMenu extends JPopupMenu {
}
