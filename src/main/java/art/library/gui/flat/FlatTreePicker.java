package art.library.gui.flat;

/**
 * A popup that picks a node of a tree.
 */
public class FlatTreePicker extends FlatPopupMenu {
}
