/*
 * Wraps a JTree of DefaultMutableTreeNodes in a scroll pane and turns its events into calls on the
 * registered FlatTreeListeners, in the order they were added. Nodes whose user object is null or a
 * String act as groups. They are drawn as they are, left out of selections, and are never reported
 * on a double click or dragged. Other objects are drawn through the label function. A drag begins
 * on the first left-button drag while an object is selected and sets the shared drag cursor. It
 * ends on the next mouse release, which reports the drop.
 */
package art.library.gui.flat;

import art.client.models.Shared;
import art.library.gui.flat.listeners.FlatTreeListener;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.dnd.DragSource;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * A tree of objects that tells its listeners of selection, double click, right click and drag
 * and drop of the objects of its nodes.
 */
public class FlatTree extends FlatPanel {

    /**
     * The tree itself.
     */
    public static class Tree extends JTree {

        Tree() {
            // An empty root gives the tree a model until setRoot supplies the real one.
            super(new DefaultMutableTreeNode());
        }

        public void expandAll() {
            // getRowCount grows as rows expand, so the loop also reaches the children revealed by
            // earlier expansions and opens every level.
            for (int i = 0; i < getRowCount(); i++) {
                expandRow(i);
            }
        }
    }

    public final Tree tree = new Tree();
    private final List<FlatTreeListener> llistener = new ArrayList<>();
    /**
     * The object being dragged. It is non-null from the start of a drag until the mouse is
     * released.
     */
    private Object dragged;

    /**
     * @param label The text shown for a node's object
     */
    public FlatTree(Function<Object, String> label) {
        // With the root hidden, its children show as top-level rows, with handles to open them.
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
                    boolean leaf, int row, boolean hasFocus) {
                // Every node must be a DefaultMutableTreeNode for this cast to hold.
                Object object = ((DefaultMutableTreeNode) value).getUserObject();
                return super.getTreeCellRendererComponent(tree, object == null || object instanceof String ? object : label.apply(object),
                        selected, expanded, leaf, row, hasFocus);
            }
        });
        // Every selection change reports the selected objects. The list is empty when only groups
        // are selected.
        tree.addTreeSelectionListener(e -> llistener.forEach(listener -> listener.selected(getSelected())));
        tree.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                llistener.forEach(listener -> listener.keyPressed(e));
            }
        });
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                // A right click on an unselected row selects just that row first, so the popup
                // acts on what was clicked. A right click inside an existing selection keeps that
                // selection.
                if (SwingUtilities.isRightMouseButton(e) && path != null && !tree.isPathSelected(path)) {
                    tree.setSelectionPath(path);
                }
                // Platforms differ in whether a press or a release is the popup trigger, so both
                // handlers check it.
                if (e.isPopupTrigger()) {
                    llistener.forEach(listener -> listener.popup(getSelected(), tree, e));
                } else if (e.getClickCount() == 2 && path != null && isObject(path)) {
                    // A double click on a group row or on empty space is not reported.
                    llistener.forEach(listener -> listener.doubleClick(object(path)));
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    llistener.forEach(listener -> listener.popup(getSelected(), tree, e));
                }
                // Before the listeners are told of the drop, the drag state and the shared cursor
                // are cleared.
                if (dragged != null) {
                    Object object = dragged;
                    dragged = null;
                    Shared.cursorDragging = null;
                    tree.setCursor(null);
                    llistener.forEach(listener -> listener.dragDrop(object));
                }
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                // The drag takes the selected path rather than the one under the pointer. With
                // several rows selected, it takes the first.
                TreePath path = tree.getSelectionPath();
                // Requiring dragged to be null makes dragging fire once per drag, not on every
                // motion event.
                if (dragged == null && SwingUtilities.isLeftMouseButton(e) && path != null && isObject(path)) {
                    dragged = object(path);
                    Shared.cursorDragging = DragSource.DefaultMoveDrop;
                    tree.setCursor(Shared.cursorDragging);
                    llistener.forEach(listener -> listener.dragging(dragged));
                }
            }
        };
        // One adapter serves as both mouse and motion listener, so press, release and drag share
        // the dragged state.
        tree.addMouseListener(mouse);
        tree.addMouseMotionListener(mouse);
        setLayout(new BorderLayout());
        add(new FlatScrollPane(tree), BorderLayout.CENTER);
    }

    public void addListener(FlatTreeListener listener) {
        llistener.add(listener);
    }

    /**
     * Shows the tree under the root given, all its groups expanded.
     */
    public void setRoot(DefaultMutableTreeNode root) {
        // A new model replaces the old one, and expandAll then opens every group.
        tree.setModel(new DefaultTreeModel(root));
        tree.expandAll();
    }

    /**
     * The objects of the selected nodes, groups left out.
     */
    public List<Object> getSelected() {
        List<Object> lobject = new ArrayList<>();
        TreePath[] paths = tree.getSelectionPaths();
        // getSelectionPaths is null when nothing is selected, and the loop then returns an empty
        // list.
        for (int i = 0; paths != null && i < paths.length; i++) {
            if (isObject(paths[i])) {
                lobject.add(object(paths[i]));
            }
        }
        return lobject;
    }

    private static boolean isObject(TreePath path) {
        // A null or String user object marks a group node.
        return object(path) != null && !(object(path) instanceof String);
    }

    private static Object object(TreePath path) {
        return ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
    }
}
