package art.library.gui.flat.table;

import java.awt.event.KeyEvent;

/**
 * Told of what the user does in a FlatTable; each method receives the objects of the selected rows.
 */
public abstract class FlatTableListener {

    /**
     * Called once a selection change settles, with an empty array when nothing is selected.
     */
    public abstract void selection(Object[] objects);

    public abstract void doubleClick(Object[] objects);

    /** A row's object after one of its cells was edited. */
    public abstract void modified(Object object);

    /** The Insert key, with the selected row. */
    public abstract void add(int selectedNode);

    /** The Delete key. */
    public abstract void delete(Object[] objects, KeyEvent evt);
}
