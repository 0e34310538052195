/*
 * A panel that shows which procedure a jump element points to, displayed as a procedure tree,
 * together with an editable description. In editing mode a button swaps the whole panel content
 * for a selection tree with Accept and Cancel. Choosing a procedure writes its folder and name
 * into the element, reloads the display tree, restores mainPanel and repaints the parent. The
 * element is edited in place. mainPanel is kept so it can be re-added after each swap, and
 * selectionTreePanel is set only while the selection view is shown.
 */
package art.library.tutor.gui.components;

import art.client.models.Shared;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTextArea;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.FlatTreePicker;
import art.library.model.transactions.tutor.Procedure;
import art.library.model.transactions.tutor.ProcedureElementInformationProcedure;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanelProcedureElementInformationProcedureJump extends PanelProcedureElementInformation{

    private ProcedureElementInformationProcedure element;

    private FlatPanel mainPanel;

    private FlatPanel buttonPanel;

    private FlatTextArea descriptionArea;

    private PanelTreeProcedures treeProceduresPanel;

    private PanelTreeProcedures selectionTreePanel;
    private FlatTreePicker picker;

    /**
     * initialise() creates the components that edit() and reload() use, so it must run first.
     */
    public PanelProcedureElementInformationProcedureJump(ProcedureElementInformationProcedure element, boolean editing) {
        this.element = element;
        initialise();
        edit(editing);
        reload();
    }

    /**
     * When not editing, hiding buttonPanel removes the only way to change the target procedure.
     */
    public void edit(boolean value) {

        descriptionArea.setEditable(value);
        buttonPanel.setVisible(value);
    }

    /**
     * Two separate try blocks keep a failure in the description from stopping the tree from
     * loading.
     */
    private void reload() {
        try {
            descriptionArea.setText(element.description);
            // Binds the text area to the element's description field, so edits can be written back
            // to the element.
            descriptionArea.setField(element, "description"); // Set the field linked to this area so it can be modified later
        } catch (Exception e) {}

        try {
            // A Procedure holding only folder and name is built as a key for selection().
            // selection() also restores mainPanel and calls repaintParent during the initial load.
            // If element.folder and element.name are null, a Procedure with null fields is still
            // passed on.
            Procedure procedure = new Procedure();
            procedure.folder=element.folder;
            procedure.name=element.name;
            selection(procedure);
        } catch (Exception e) {}
    }

    private void initialise() {
        {   // mainPanel
            mainPanel = new FlatPanel();
            FlatPanel contentPanel = new FlatPanel(); // Hold treePanel and descriptionPanel
            {
                FlatPanel treePanel = new FlatPanel();
                { // Tree procedure panel.
                    treeProceduresPanel = new PanelTreeProcedures();

                    treePanel.setLayout(new BorderLayout());
                    treePanel.add(treeProceduresPanel, BorderLayout.CENTER);
                    treePanel.setRaisedBorder(0, 0, 1, 0);
                }

                FlatPanel descriptionPanel = new FlatPanel();
                {
                    { // Description area.
                        descriptionArea = new FlatTextArea();
                        descriptionArea.setEditable(false);

                    }

                    descriptionPanel.setMinimumSize(new Dimension(0, 0));
                    // Width 0 with height 240 works here because BorderLayout.SOUTH stretches the
                    // width and takes only the preferred height.
                    descriptionPanel.setPreferredSize(new Dimension(0, 240));
                    descriptionPanel.setLayout(new BorderLayout());
                    descriptionPanel.add(new FlatTitle(Shared.getMessage("Description"), 24), BorderLayout.NORTH);
                    descriptionPanel.add(descriptionArea, BorderLayout.CENTER);
                    descriptionPanel.setRaisedBorder(1, 0, 1, 0);
                }

                contentPanel.setLayout(new BorderLayout());
                contentPanel.add(treePanel, BorderLayout.CENTER);
                contentPanel.add(descriptionPanel, BorderLayout.SOUTH);
            }

            buttonPanel = new FlatPanel();
            {
                FlatButton selectionButton = new FlatButton(Shared.getMessage("Procedure selection"));
                {
                    selectionButton.getLook().horizontalAlignment = SwingConstants.CENTER;
                    selectionButton.getLook().border = false;
                    selectionButton.getLook().borderRollover = false;
                    selectionButton.getLook().borderSelected = false;
                    selectionButton.revalidate();
                    selectionButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                                procedureSelection();
                        }
                    });
                }

                buttonPanel.setLayout(new BorderLayout());
                buttonPanel.add(selectionButton, BorderLayout.CENTER);
                buttonPanel.setRaisedBorder(1, 0, 0, 0);
                buttonPanel.setPreferredSize(new Dimension(42, 42));
            }

            mainPanel.setLayout(new BorderLayout());
            mainPanel.add(contentPanel, BorderLayout.CENTER);
            mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        }
        setLayout(new BorderLayout());
        add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * Each call builds a new selection tree and button bar and replaces everything in this panel,
     * including mainPanel, until Accept, Cancel or a tree selection restores it.
     */
    private void procedureSelection() { // Tree panel display.

        FlatPanel treeContainer = new FlatPanel();
        {
            selectionTreePanel = new PanelTreeProcedures();
            // A tree selection event applies the procedure immediately through selection(), so
            // Accept is one of two ways to confirm a choice.
            selectionTreePanel.addSelectionListener(new MyListSelectionListener());
            treeContainer.setLayout(new BorderLayout());
            treeContainer.add(selectionTreePanel, BorderLayout.CENTER);
            // The tree is reloaded after the listener is attached.
            selectionTreePanel.reload();
            treeContainer.setRaisedBorder(0, 0, 1, 0);
        }
        FlatPanel buttonsPanel = new FlatPanel();
        {
            FlatPanel acceptPanel = new FlatPanel();
            {
                FlatButton acceptButton = new FlatButton(Shared.getMessage("Accept"));
                {
                    acceptButton.getLook().horizontalAlignment = SwingConstants.CENTER;
                    acceptButton.getLook().border = false;
                    acceptButton.getLook().borderRollover = false;
                    acceptButton.getLook().borderSelected = false;
                    acceptButton.revalidate();
                    acceptButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            try {
                                // If no procedure is selected, selection(null) does nothing and
                                // the selection view stays open.
                                selection(selectionTreePanel.getSelectedProcedure());
                            } catch (Exception ex) {}
                        }
                    });
                    acceptPanel.setLayout(new BorderLayout());
                    acceptPanel.add(acceptButton, BorderLayout.CENTER);
                    acceptPanel.setRaisedBorder(0, 0, 0, 1);
                }
            }
            FlatPanel cancelPanel = new FlatPanel();
            {
                FlatButton cancelButton = new FlatButton(Shared.getMessage("Cancel"));
                {
                    cancelButton.getLook().horizontalAlignment = SwingConstants.CENTER;
                    cancelButton.getLook().border = false;
                    cancelButton.getLook().borderRollover = false;
                    cancelButton.getLook().borderSelected = false;
                    cancelButton.revalidate();
                    cancelButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            // Cancel restores mainPanel without changing the element's folder or
                            // name.
                            selectionTreePanel = null;
                            removeAll();
                            add(mainPanel, BorderLayout.CENTER);
                            revalidate();
                            repaint();
                        }
                    });
                    cancelPanel.setLayout(new BorderLayout());
                    cancelPanel.add(cancelButton, BorderLayout.CENTER);
                    cancelPanel.setRaisedBorder(0, 1, 0, 0);
                }
            }
            buttonsPanel.setLayout(new GridLayout(1, 2));
            buttonsPanel.add(acceptPanel);
            buttonsPanel.add(cancelPanel);
            buttonsPanel.setRaisedBorder(1, 0, 0, 0);
            buttonsPanel.setPreferredSize(new Dimension(42, 42));
        }


        // After the children are swapped, revalidate() and repaint() are needed for Swing to lay
        // out and draw the new content.
        removeAll();
        add(treeContainer, BorderLayout.CENTER);
        add(buttonsPanel, BorderLayout.SOUTH);
        revalidate();
        repaint();
    }

    /**
     * A null procedure is ignored. Otherwise the element is updated, the display tree is reloaded
     * with all nodes expanded, the main view is restored, and the parent is asked to repaint.
     * Exceptions are swallowed.
     */
    private void selection(Procedure procedure) {
        try {
            if (procedure != null) {
                element.folder = procedure.folder;
                element.name = procedure.name;
                treeProceduresPanel.reload(procedure);
                treeProceduresPanel.treeFolders.tree.expandAll();
                selectionTreePanel = null;

                removeAll();
                add(mainPanel, BorderLayout.CENTER);
                revalidate();
                repaint();

                super.repaintParent();
            }
        }catch (Exception e){}
    }

    /**
     * Treats the event source as the selected Procedure. If the cast fails, the exception is
     * swallowed.
     */
    private class MyListSelectionListener implements ListSelectionListener {

        public void valueChanged(ListSelectionEvent lse) {
            try {
                selection ( (Procedure)lse.getSource() );
            } catch (Exception e) { }
        }
    }
}
