package art.library.gui.flat.listeners;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

/**
 * Told of what the user does in a FlatTree; a listener overrides what it needs.
 */
public abstract class FlatTreeListener {

    /** The objects of the selected nodes. */
    public void selected(List<Object> lobject) {
    }

    /**
     * A double click on an object's node; group nodes never reach here.
     */
    public void doubleClick(Object object) {
    }

    /** A right click: the selected objects, the tree and the click. */
    public void popup(List<Object> lobject, Component component, MouseEvent event) {
    }

    /**
     * Every key pressed while the tree has focus.
     */
    public void keyPressed(KeyEvent event) {
    }

    /** The object is being dragged out of the tree. */
    public void dragging(Object object) {
    }

    /** The dragged object was let go. */
    public void dragDrop(Object object) {
    }
}
