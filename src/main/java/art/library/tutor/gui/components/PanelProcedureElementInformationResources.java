/*
 * Shows and edits the name and resource list of one procedure element: a name field and a resource
 * table sit above a detail panel in a vertical split, with a picker button below that appears only
 * in edit mode. The constructor builds the components first, then applies the edit mode and
 * finally fills them from the element, because both later steps use those components. Name edits,
 * picked resources and table deletions all write straight into the shared element object. Each
 * reload links every listed entry to a full resource object fetched through InvokesTransactions,
 * matched by name and folder.
 */
package art.library.tutor.gui.components;

import art.client.invokes.InvokesTransactions;
import art.client.models.Shared;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatSplitPane;
import art.library.gui.flat.FlatTableInput;
import art.library.gui.flat.FlatWindow;
import art.library.gui.flat.table.FlatTableListener;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.gui.flat.table.Model.TableDataColumn;
import art.library.model.transactions.tutor.ProcedureElementInformationResource;
import art.library.model.transactions.tutor.ProcedureElementInformationResources;
import art.library.model.transactions.tutor.Resource;
import art.library.utils.resources.Resources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;

import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * Procedure resources panel.
 *
 */
public class PanelProcedureElementInformationResources extends PanelProcedureElementInformation 
{
    /**
     * Element being shown; it is changed in place by changeName, addResources, the table delete
     * handler and the picker listener, so whoever holds it sees the changes without a separate
     * save step.
     */
    private ProcedureElementInformationResources element = null;
    private FlatSplitPane splitPane = null;
    
    private FlatTableInput nameTable = null;
    private FlatTableVerticalFilter resourceTable = null;
    private FlatPanel buttonPanel = null;
    private PanelProcedureResource panelProcedureResource = null;
    /**
     * Most recently opened picker popup, kept so a later button press or a picked resource can
     * hide it; null until the button is first pressed.
     */
    private PanePickerResource picker = null;
    
    /**
     * Creates a new panel.
     * 
     * @param element element information
     * @param edit <code>true</code> to allow editing; <code>false</code> otherwise
     */
    public PanelProcedureElementInformationResources (ProcedureElementInformationResources element, boolean edit)
    {
        this.element = element;
        // A missing name becomes "?" before initialise and reload run, so the name field never
        // receives null.
        if (element.name == null)
            element.name = "?";
        // Order matters: edit and reload use nameTable, resourceTable, panelProcedureResource and
        // buttonPanel, which exist only after initialise.
        initialise();
        edit(edit);
        reload();
    }

    /**
     * Adds resources.
     * 
     * @param ventities entities (Resource)
     */
    public void addResources (Object[] ventities)
    {
        // Every entry must be a Resource; any other type throws ClassCastException here after
        // earlier entries were already added, and the reload below is then skipped.
        for (Object object: ventities)
        {
            Resource resource = (Resource)object;
            element.addResource(resource);
        }

        // One reload after the loop relinks and redisplays all entries, including the new ones.
        reload();
    }

    /**
     * Sets <code>edit</code> mode.
     * 
     * @param edit <code>true</code> if edit mode; <code>false</code> otherwise.
     */
    public void edit(boolean edit)
    {
        nameTable.setEditable(edit);
        resourceTable.setEditable(edit);
        panelProcedureResource.edit(edit);
        // The picker button is shown only in edit mode, so resources can be added only while
        // editing.
        buttonPanel.setVisible(edit);
    }

    /**
     * Loads and displays element information.
     */
    private void reload()
    {
        try
        {
            // name
            nameTable.setValue(Shared.getMessage("Name"), element.name);
            
            // The full resource list is fetched once per reload; any failure here or in the
            // matching below is swallowed and leaves the table with its previous data.
            Object[] lResources = InvokesTransactions.getObjects(Resource.class.getName(), null);
            // Links each entry to the fetched resource with the same name and folder; if several
            // match, the last one wins, and an entry with no match keeps its previous resource. A
            // fetched resource with a null name or folder throws and aborts the whole reload.
            for (ProcedureElementInformationResource resource: element.lresource)
                for (Object obj: lResources)
                {
                    Resource r = (Resource)obj;
                    if (r.name.equals(resource.name) && r.folder.equals(resource.folder))
                        resource.resource = r;
                }
    
            // The table is fed the element's own list, which is the same list the delete handler
            // later removes entries from.
            resourceTable.tableData.setData(element.lresource);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Initialisation.
     */
    private void initialise()
    {
        FlatPanel tabContent = new FlatPanel();
        splitPane = new FlatSplitPane();
        
        // top panel
        FlatPanel topPanel = new FlatPanel();

        // name panel
        FlatPanel topTopPanel = new FlatPanel();
        nameTable = new FlatTableInput(160);
        nameTable.addTitle(Shared.getMessage("Resources"), 24);
        nameTable.addTextArea(Shared.getMessage("Name"), 128);
        // Binds the field to the changeName method below by its name, so renaming that private
        // method would break the binding.
        nameTable.setField(Shared.getMessage("Name"), this, "changeName");
        nameTable.setEditable(false);
        nameTable.revalidate();
        // The name area's preferred height is the table's height plus one pixel, and as the north
        // component it keeps that height when the split pane resizes.
        topTopPanel.setPreferredSize(new Dimension(0, nameTable.getDimensionHeight() + 1));
        topTopPanel.setLayout(new BorderLayout());
        topTopPanel.add(nameTable.getScrollPane(), BorderLayout.CENTER);
        topTopPanel.setRaisedBorder(0, 0, 1, 0);

        // resource panel
        FlatPanel topBottomPanel = new FlatPanel();
        resourceTable = new FlatTableVerticalFilter("Resources table");
        resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Group"), "folder", 125, 125, false, true, SwingConstants.CENTER));
        resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Name"), "name", 0.5f, false, true, SwingConstants.LEFT));
        resourceTable.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Type"), "type", 0.5f, false, true, SwingConstants.LEFT));
        resourceTable.initialise();
        resourceTable.tableData.properties.sortNameColumn = Shared.getMessage("Priority");
        resourceTable.tableData.properties.sortAscendent = true;
        // Several rows can be selected; selection passes them all, but only the first is shown in
        // the detail panel.
        resourceTable.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        resourceTable.setMinimumSize(new Dimension(0,0));
        resourceTable.setEditable(false);
        resourceTable.allowEditing(false);
        resourceTable.addFlatTableListener(new MyFlatTableListener());
        
        topBottomPanel.setLayout(new BorderLayout());
        topBottomPanel.add(resourceTable, BorderLayout.CENTER);
        topBottomPanel.setRaisedBorder(1, 0, 0, 0);
        
        // Zero minimum and preferred sizes on both halves let the divider move freely; the resize
        // listener sets its actual position.
        topPanel.setMinimumSize(new Dimension(0,0));
        topPanel.setPreferredSize(new Dimension(0,0));
        topPanel.setLayout(new BorderLayout());
        topPanel.add(topTopPanel, BorderLayout.NORTH);
        topPanel.add(topBottomPanel, BorderLayout.CENTER);
        
        // bottom panel
        FlatPanel bottomPanel = new FlatPanel();
        panelProcedureResource = new PanelProcedureResource();
        
        bottomPanel.setMinimumSize(new Dimension(0,0));
        bottomPanel.setPreferredSize(new Dimension(0,0));
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(panelProcedureResource, BorderLayout.CENTER);

        // content (vertical split)
        splitPane.setOrientation(FlatSplitPane.VERTICAL_SPLIT);
        splitPane.setOneTouchExpandable();
        splitPane.changeDividerSize(16);
        splitPane.setLeftComponent(topPanel);
        splitPane.setRightComponent(bottomPanel);

        tabContent.setLayout(new BorderLayout());
        tabContent.add(splitPane, BorderLayout.CENTER);
        tabContent.setRaisedBorder(0, 0, 1, 0);
        
        // button panel
        buttonPanel = new FlatPanel();

        FlatButton pickerButton = new FlatButton(Shared.getMessage("&Resource selection"));
        pickerButton.getLook().horizontalAlignment = SwingConstants.CENTER;
        pickerButton.getLook().border = false;
        pickerButton.getLook().borderRollover = false;
        pickerButton.getLook().borderSelected = false;
        pickerButton.setIcon(Resources.getResourceURL("data/art.libraries.procedures/icons/24x24/teamwork.png"));
        pickerButton.revalidate();
        pickerButton.addActionListener(new ActionListener() 
        {
            @Override
            public void actionPerformed(ActionEvent event) 
            {
                // Any popup still open from an earlier press is hidden before a new picker
                // replaces it, so at most the latest one is tracked in picker.
                if (picker != null)
                    picker.hidePopup();
                
                PanelPickerMacroSelection panelMacroSelection = new PanelPickerMacroSelection();
                panelMacroSelection.setActionListener(new MyActionListener());

                picker = new PanePickerResource(PanelProcedureElementInformationResources.this);
                picker.showPopup(pickerButton, 640);
            }
        });

        buttonPanel.setLayout(new BorderLayout());
        buttonPanel.add(pickerButton,BorderLayout.CENTER);
        buttonPanel.setRaisedBorder(1, 0, 1, 0);
        buttonPanel.setPreferredSize(new Dimension(48, 48));

        // panel
        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent evt) 
            {
                try
                {
                    // Each resize puts the divider back at half the height, which also discards
                    // any position the user dragged it to; errors from the split pane are ignored.
                    splitPane.setDividerLocation(0.5);
                }
                catch (Exception e)
                {
                }
            }
        });

        setLayout(new BorderLayout());
        add(tabContent, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        
    }
    
    /**
     * Updates name and displays change.
     * 
     * @param newName new name
     */
    private void changeName(String newName)
    {
        try
        {
            // The name is stored before the window lookup, so it is kept even when the root is not
            // a FlatWindow and the cast or repaint fails; the repaint redraws the whole window
            // with the new name.
            element.name = newName;
            FlatWindow window = (FlatWindow)SwingUtilities.getRoot(this);
            window.repaint();
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * Responses to events on resource table.
     */
    private class MyFlatTableListener extends FlatTableListener
    {
        /**
         * The detail panel follows the first selected entry's linked resource; an empty selection
         * throws and falls back to the panel's no-argument reload.
         */
        @Override
        public void selection(Object[] entities)
        {
            try
            {
                panelProcedureResource.reload(((ProcedureElementInformationResource)entities[0]).resource);
            }
            catch (Exception e)
            {
                panelProcedureResource.reload();
            }
        }

        public void button(Object vsource, Object[] ventities)
        {
        }

        @Override
        public void doubleClick(Object[] entities)
        {
        }

        public void modified(Object rowId)
        {
        }

        public void add(int count)
        {
        }

        public void delete(Object[] entities, KeyEvent event)
        {
            try
            {
                // Removes each deleted entity from the element's list by equality; the table is
                // not reloaded here, and an error stops removal partway while keeping earlier
                // removals.
                for (Object entity : entities)
                    element.lresource.remove(entity);
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Action listener associated to picker.
     */
    private class MyActionListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent evt)
        {
            try
            {
                // The event source must be the chosen Resource; it is added to the element and the
                // popup hidden, without a table reload. If the cast fails, nothing is added and
                // the popup stays open.
                Resource resource = (Resource)evt.getSource();
                element.addResource(resource);
                picker.hidePopup();
            }
            catch (Exception e)
            {
            }
        }
    }

}
