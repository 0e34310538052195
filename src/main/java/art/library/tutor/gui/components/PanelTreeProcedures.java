/*
 * Builds a tree of the server's procedures with one branch per folder, in the TreeMap's ascending
 * key order, and each folder's procedures sorted by name. reload rebuilds the whole tree from the
 * server. reload(Procedure) does that first and then walks the leaves to select the one matching
 * by folder and name. Listeners and getSelectedProcedure read the tree's selection, where leaves
 * carry Procedure objects and branches carry their folder text.
 */
package art.library.tutor.gui.components;

import art.client.invokes.InvokesTransactions;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTree;
import art.library.gui.flat.listeners.FlatTreeListener;
import art.library.model.transactions.tutor.Procedure;
import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The server's procedures by folder.
 */
public class PanelTreeProcedures extends FlatPanel {

    /**
     * The function turns a node's object into its procedure's name.
     */
    public final FlatTree treeFolders = new FlatTree(object -> ((Procedure) object).name);

    public PanelTreeProcedures() {
        setLayout(new BorderLayout());
        add(treeFolders, BorderLayout.CENTER);
    }

    /**
     * Reads the procedures from the server and shows them by folder.
     */
    public void reload() {
        // The TreeMap keeps folder branches in ascending folder order, and each branch is created
        // on the first procedure of its folder.
        Map<String, DefaultMutableTreeNode> folders = new TreeMap<>();
        try {
            // Sorting by name before grouping puts each folder's leaves in name order: procedures
            // B then A of one folder end up as A, B.
            Arrays.stream(InvokesTransactions.getObjects(Procedure.class.getName(), null)).map(object -> (Procedure) object)
                    .sorted(Comparator.comparing(procedure -> procedure.name))
                    .forEach(procedure -> folders.computeIfAbsent(procedure.folder, DefaultMutableTreeNode::new)
                            .add(new DefaultMutableTreeNode(procedure)));
        } catch (Exception e) {
            // On a failed read the error is logged and the tree is still replaced, holding
            // whichever folders were gathered before the failure.
            Logger.getLogger(PanelTreeProcedures.class.getName()).log(Level.INFO, "", e);
        }
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        folders.values().forEach(root::add);
        treeFolders.setRoot(root);
    }

    /**
     * Shows the procedures with the one of that folder and name selected.
     */
    public void reload(Procedure procedure) {
        reload();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeFolders.tree.getModel().getRoot();
        // When the tree is empty the root itself is the first leaf, and its null object fails the
        // instanceof test, so nothing is selected.
        for (DefaultMutableTreeNode leaf = root.getFirstLeaf(); leaf != null; leaf = leaf.getNextLeaf()) {
            Object object = leaf.getUserObject();
            if (object instanceof Procedure && ((Procedure) object).folder.equals(procedure.folder)
                    && ((Procedure) object).name.equals(procedure.name)) {
                treeFolders.tree.setSelectionPath(new TreePath(leaf.getPath()));
            }
        }
    }

    /**
     * Tells the listener of each procedure selected, as the event's source.
     */
    public void addSelectionListener(ListSelectionListener listener) {
        treeFolders.addListener(new FlatTreeListener() {
            @Override
            public void selected(List<Object> lobject) {
                // Selections whose first object is not a Procedure, such as a folder's text, are
                // not passed on.
                if (!lobject.isEmpty() && lobject.get(0) instanceof Procedure) {
                    listener.valueChanged(new ListSelectionEvent(lobject.get(0), 0, 0, false));
                }
            }
        });
    }

    /**
     * The procedure selected, or null.
     */
    public Procedure getSelectedProcedure() {
        List<Object> lobject = treeFolders.getSelected();
        return lobject.isEmpty() ? null : (Procedure) lobject.get(0);
    }
}
