package art.library.gui.flat;

/**
 * A popup menu, the type of the procedure jump panel's picker field.
 */
public class FlatTreePicker extends FlatPopupMenu {
}
