/*
 * A popup that lists every Resource in a sortable, multi-select table and passes each table
 * selection straight to the owning resources panel. The constructor builds the layout and then
 * loads the data. showPopup sizes the popup from the anchoring component, registers the window
 * listeners once, and shows it. Accept and Cancel both only hide the popup, because resources were
 * already handed over as they were selected. Any resize, move or hide of the enclosing frame also
 * hides it.
 */
package art.library.tutor.gui.components;

import art.client.invokes.InvokesTransactions;
import art.client.models.Shared;
import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatPopupMenu;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.table.FlatTableListener;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.gui.flat.table.Model.TableDataColumn;
import art.library.model.transactions.tutor.Resource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class PanePickerResource extends FlatPopupMenu{

    /**
     * Component the popup was last shown over; events() reads it to find the root window, so it
     * must be set before events() runs.
     */
    private Component component;
    private FlatTableVerticalFilter resourceTable;

    private PanelProcedureElementInformationResources panelProcedureElementInformationResources;

    /**
     * initialise() must run before reload(), because reload() uses the resourceTable that
     * initialise() creates.
     */
    public PanePickerResource(PanelProcedureElementInformationResources panelProcedureElementInformationResources) {
        this.panelProcedureElementInformationResources=panelProcedureElementInformationResources;
        initialise();
        reload();

    }

    /**
     * The selection is cleared before the rows are replaced. A failed fetch is swallowed, which
     * leaves the old rows in place with nothing selected.
     */
    public void reload () { // refresh the table
        try {

            resourceTable.clearSelection();
            // Loads the objects of the Resource class by its fully qualified name, passing null as
            // the second argument.
            resourceTable.tableData.setData(InvokesTransactions.getObjects(Resource.class.getName(), null));
        } catch (Exception e) {
        }
    }

    /**
     * Example: a component 400 wide gives a width of max(480, 448) = 480, and one 600 wide gives
     * 648. The height is used as given.
     */
    public void showPopup (Component component, int heigth) { // to show popup
        this.component = component;
        events ();
        setPreferredSize(new Dimension(Math.max(480, component.getWidth()+48), heigth));
        // The popup opens at the component's top-left corner (offset 0,0).
        show (component, 0, 0);
    }
    public void initialise () {
        setLayout (new BorderLayout());
        FlatPanel mainPanel = new FlatPanel ();
        FlatPanel listPanel = new FlatPanel ();
        { // List panel.
            FlatPanel titlePanel = new FlatPanel();
            {
                titlePanel.setLayout(new BorderLayout());
                titlePanel.setRaisedBorder(0, 0, 1, 0);
                titlePanel.add(new FlatTitle(Shared.getMessage("Resources"), 24));

            }
            FlatPanel tablePanel = new FlatPanel ();
            { // Resource table.
                resourceTable = new FlatTableVerticalFilter("Resources table");
                {
                    // Columns must be added before resourceTable.initialise() is called below.
                    resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Group"),      "folder",  0.30f, false, true, SwingConstants.LEFT));
                    resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Name"),       "name",    0.40f, false, true, SwingConstants.LEFT));
                    resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Type"),       "type",    0.40f, false, true, SwingConstants.LEFT));

                    resourceTable.initialise();

                    // Sorting is selected by the localized column header, so this string must
                    // match the header given to the Name column above.
                    resourceTable.tableData.properties.sortNameColumn = Shared.getMessage("Name");
                    resourceTable.tableData.properties.sortAscendent  = true;
                    // Multiple-interval selection lets a single selection event pass several
                    // Resource objects to addResources.
                    resourceTable.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
                    resourceTable.setMinimumSize(new Dimension(0, 0));
                    resourceTable.setEditable   (false);
                    resourceTable.allowEditing  (false);
                    resourceTable.addFlatTableListener(new MyFlatTableListener());

                }
                tablePanel.setLayout(new BorderLayout());
                tablePanel.setRaisedBorder(1, 0, 0, 0);
                tablePanel.add(resourceTable, BorderLayout.CENTER);
            }
            listPanel.setLayout(new BorderLayout());
            listPanel.setRaisedBorder(0, 0, 1, 0);
            listPanel.add(titlePanel,   BorderLayout.NORTH);
            listPanel.add(tablePanel,   BorderLayout.CENTER);
        }

        FlatPanel buttonsPanel = new FlatPanel();
        {
            FlatPanel acceptPanel = new FlatPanel();
            {
                FlatButton acceptButton = new FlatButton(FlatGUI.configuration.getMessage("&Accept"));
                {
                    acceptButton.getLook().border             = false;
                    acceptButton.getLook().borderRollover     = false;
                    acceptButton.getLook().borderSelected     = false;
                    acceptButton.getLook().horizontalAlignment  = SwingConstants.CENTER;
                    acceptButton.revalidate();

                    acceptPanel.setRaisedBorder(0, 0, 0, 1);
                    acceptPanel.setLayout(new BorderLayout());
                    acceptPanel.add(acceptButton, BorderLayout.CENTER);

                    // Accept only hides the popup. The chosen resources were already forwarded by
                    // MyFlatTableListener when they were selected.
                    acceptButton.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent ae) {
                            try {
                                hidePopup();
                            } catch (Exception e) {}
                        }
                    });
                }
            }
            FlatPanel cancelPanel = new FlatPanel();
            {
                FlatButton cancelButton = new FlatButton(FlatGUI.configuration.getMessage("&Cancel"));
                {
                    cancelButton.getLook().border             = false;
                    cancelButton.getLook().borderRollover     = false;
                    cancelButton.getLook().borderSelected     = false;
                    cancelButton.getLook().horizontalAlignment  = SwingConstants.CENTER;
                    cancelButton.revalidate();

                    cancelPanel.setRaisedBorder(0, 1, 0, 0);
                    cancelPanel.setLayout(new BorderLayout());
                    cancelPanel.add(cancelButton, BorderLayout.CENTER);
                    {
                        // Cancel behaves the same as Accept. It does not undo resources that were
                        // already forwarded on selection.
                        cancelButton.addActionListener(new ActionListener() {
                            public void actionPerformed(ActionEvent ae) {
                                try {
                                    hidePopup();
                                } catch (Exception e) {}
                            }
                        });
                    }
                }
            }
            buttonsPanel.setLayout(new GridLayout(1, 2));
            // GridLayout(1, 2) splits the width into two equal halves for Accept and Cancel, and
            // 42 is the bar's preferred height.
            buttonsPanel.setPreferredSize(new Dimension(42, 42));
            buttonsPanel.setRaisedBorder(1, 0, 0, 0);
            buttonsPanel.add(acceptPanel);
            buttonsPanel.add(cancelPanel);
        }
        mainPanel.setLayout(new BorderLayout());
        mainPanel.add (listPanel,           BorderLayout.CENTER);
        mainPanel.add (buttonsPanel,        BorderLayout.SOUTH);

        setLayout (new BorderLayout());
        add (mainPanel, BorderLayout.CENTER);
    }

    /**
     * Any exception from hiding is swallowed, so callers such as the window listeners never see
     * it.
     */
    public void hidePopup () {
        try {
            setVisible (false);
        } catch (Exception e) {}
    }

    /**
     * Guard so repeated showPopup calls do not add another window listener each time. Only the
     * frame found on the first call is watched.
     */
    private boolean eventsInitialised = false;
    private void events () {
        if (eventsInitialised)
            return;

        // If the root of the component is not a JFrame, the cast throws a ClassCastException out
        // of showPopup.
        JFrame window = (JFrame)SwingUtilities.getRoot(component);
        window.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                hidePopup();
            }
            public void componentMoved(ComponentEvent e) {
                hidePopup();
            }
            public void componentHidden(ComponentEvent ce) {
                hidePopup();
            }
        });
        eventsInitialised = true;
    }

    /* Listeners. */

    private class MyFlatTableListener extends FlatTableListener { // Listener for the resource table
        /**
         * Every selection change is forwarded immediately, and errors from addResources are
         * ignored.
         */
        public void selection (Object [] objects) {
            try {
                panelProcedureElementInformationResources.addResources(objects);
            } catch (Exception e) {}
        }
        /**
         * The remaining table events are deliberately left without any action.
         */
        public void modified (Object object)                    {}
        public void add      (int    index)                     {}
        public void delete   (Object [] objects, KeyEvent evt)  {}
        public void button   (Object source, Object [] objects) {}
        public void doubleClick (Object [] objects) {}
    }
}
