/*
 * Shows an application's annotations as a Group/Message list in the top of a vertical split, with
 * a detail table below that fills in when an annotation is selected. The constructor builds both
 * tables and then loads the list through reload(ApplicationStatus). Selection events from the list
 * reach MyFlatTableListener, which passes the first selected annotation to setValueTableInput. A
 * resize listener moves the divider so the bottom part stays tall enough for the detail table.
 */
package art.client.GUI.components.devices.window.application.status;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatSplitPane;
import art.library.gui.flat.FlatTableInput;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.table.FlatTable;
import art.library.gui.flat.table.FlatTableListener;
import art.library.gui.flat.table.Model.TableDataColumn;
import art.library.model.devices.application.ApplicationStatus;
import art.library.utils.log.Annotation;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.text.SimpleDateFormat;

import javax.swing.JSplitPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Panel application status general annotations
 */
public class PanelApplicationStatusGeneralAnnotations extends ArticPanel {

    private FlatSplitPane verticalFlatSplitPane; // Vertical flat split panel
    private FlatTable tableVertical; // Vertical table
    private FlatTableInput tableInfo; // Information table
    /**
     * Extra height added to the detail table, used both for the bottom panel's preferred height
     * and for the divider position, so the two stay in step.
     */
    private int SPLIT_ADDED_PIXELS = 17; // Added pixels
    private ApplicationStatus applicationStatus; // Application status
    private SimpleDateFormat dateFormat; // Date format

    /**
     * Constructor
     *
     * @param applicationStatus Application status
     */
    public PanelApplicationStatusGeneralAnnotations(ApplicationStatus applicationStatus) {
        this.applicationStatus = applicationStatus;
        initialise();
        // reload needs the tableVertical built by initialise; without it the guard in reload would
        // skip loading.
        reload(this.applicationStatus);
    }

    /**
     * Initialise entity
     */
    private void initialise() {

        FlatPanel panelA;
        FlatPanel panelB;

        // Create date format
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        // Create objects
        panelA = new FlatPanel();
        // The listener is attached during creation, so selection changes reach
        // reloadAnnotationInformation from the start.
        tableVertical = getTableVerticalFilter(new MyFlatTableListener());
        panelA.setLayout(new BorderLayout());
        panelA.add(new FlatTitle(Shared.getMessage("Annotations"), 26), BorderLayout.NORTH);
        panelA.add(tableVertical, BorderLayout.CENTER);

        panelB = new FlatPanel();
        tableInfo = getTableInput();
        panelB.setLayout(new BorderLayout());
        panelB.add(tableInfo.getScrollPane(), BorderLayout.CENTER);
        // Preferred height is the detail table height plus SPLIT_ADDED_PIXELS; width 0 leaves the
        // width to the layout.
        panelB.setPreferredSize(new Dimension(0, tableInfo.getDimensionHeight() + SPLIT_ADDED_PIXELS));

        verticalFlatSplitPane = new FlatSplitPane(JSplitPane.VERTICAL_SPLIT);
        verticalFlatSplitPane.setOneTouchExpandable();
        verticalFlatSplitPane.setTopComponent(panelA);
        verticalFlatSplitPane.setBottomComponent(panelB);
        // On each resize the divider is placed at the panel height minus the detail table's
        // preferred height minus 17, e.g. 600 - 132 - 17 = 451; this overrides any position the
        // user dragged the divider to.
        addComponentListener(new ComponentAdapter() {

            @Override
            public void componentResized(ComponentEvent e) {

                // Skips the move until the split pane and detail table exist and the table reports
                // a preferred size.
                if ((verticalFlatSplitPane != null) && (tableInfo != null) && (tableInfo.getPreferredSize() != null)) {
                    verticalFlatSplitPane.setDividerLocation((int)(getHeight() - tableInfo.getPreferredSize().getHeight() - SPLIT_ADDED_PIXELS));
                }
            }

        });

        // Add components
        setLayout(new BorderLayout());
        add(verticalFlatSplitPane, BorderLayout.CENTER);
        setRaisedBorder(0, 0, 1, 0);
    }//FIN initialize

    /**
     * Reload panel, clearing the table selection
     */
    public void reload(ApplicationStatus applicationStatus) {
        // Lists the application's annotations and clears the selection, so the detail table keeps
        // its last values.
        if ((tableVertical != null) && (tableVertical.table != null) && (tableVertical.tableData != null)) {
            // The new status is stored only when the table is ready; otherwise this call changes
            // nothing.
            this.applicationStatus = applicationStatus;
            tableVertical.tableData.setData(applicationStatus.lannotation.toArray());
            tableVertical.table.clearSelection();
        }
    }// FIN reload

    /**
     * Reload annotation information
     *
     * @param annotation Annotation
     */
    private void reloadAnnotationInformation(Annotation annotation) {
        setValueTableInput(annotation);
    }// FIN reloadAnnotationInformation

    /**
     * The no-argument reload does nothing; the list only changes through
     * reload(ApplicationStatus).
     */
    @Override
    public void reload() {
    }

    @Override
    public void grants() {
    }

    @Override
    public void help() {
    }

    @Override
    public void timer() {
    }

    @Override
    public void print() {
    }

    @Override
    public void edit(boolean value) {
    }

    @Override
    public void selection() {
    }

    @Override
    public void deselection() {
    }

    /**
     * Get vertical filter table
     *
     * @return Vertical filter table
     */
    private FlatTable getTableVerticalFilter(FlatTableListener tableListener) {

        // This local shadows the field of the same name; the caller stores the returned table in
        // that field.
        FlatTable tableVertical = new FlatTable();

        // The column field names group and message are Annotation fields that the detail table
        // also shows.
        tableVertical.tableData.addTableColumn(
            TableDataColumn.newTableDataColumnAlphanumeric(
                Shared.getMessage("Group"), "group", 0.3f, false, true, SwingConstants.LEFT));
        tableVertical.tableData.addTableColumn(
            TableDataColumn.newTableDataColumnAlphanumeric(
                Shared.getMessage("Message"), "message", 0.4f, false, true, SwingConstants.LEFT));

        tableVertical.initialise();

        // The sort key is the translated Group title, matching the column added above.
        tableVertical.tableData.properties.sortNameColumn = Shared.getMessage("Group");
        tableVertical.tableData.properties.sortAscendent = true;
        // A contiguous range can be selected, but the listener shows only the first selected
        // annotation.
        tableVertical.table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        tableVertical.addFlatTableListener(tableListener);
        tableVertical.setMinimumSize(new Dimension(0, 0));
        tableVertical.setEditable(false);
        tableVertical.allowEditing(false);

        return tableVertical;
    }

    /**
     * Get table input
     *
     * @return Annotation table
     */
    private FlatTableInput getTableInput() {

        FlatTableInput tableResult = new FlatTableInput(125);

        // These translated labels are the keys setValueTableInput writes to, so both lists must
        // match.
        tableResult.addTextField(Shared.getMessage("Timestamp"), 22);
        tableResult.addTextField(Shared.getMessage("Group"), 22);
        tableResult.addTextField(Shared.getMessage("Message"), 22);
        tableResult.addTextField(Shared.getMessage("Stack trace"), 22);
        tableResult.addTextField(Shared.getMessage("Exception message"), 22);
        tableResult.addTextField(Shared.getMessage("Value"), 22);

        tableResult.setEditable(false);
        tableResult.revalidate();

        return tableResult;
    }

    /**
     * Set value on table input
     *
     * @param annotation Annotation
     */
    private void setValueTableInput(Annotation annotation) {
        // Only the timestamp is formatted; the other fields are passed as they are.
        tableInfo.setValue(Shared.getMessage("Timestamp"), dateFormat.format(annotation.timestamp));
        tableInfo.setValue(Shared.getMessage("Group"), annotation.group);
        tableInfo.setValue(Shared.getMessage("Message"), annotation.message);
        tableInfo.setValue(Shared.getMessage("Stack trace"), annotation.stackTrace);
        tableInfo.setValue(Shared.getMessage("Exception message"), annotation.exceptionMessage);
        tableInfo.setValue(Shared.getMessage("Value"), annotation.value);
    }

    /**
     * Extender FlatTableListener for tableVertical
     */
    private class MyFlatTableListener extends FlatTableListener {

        @Override
        public void doubleClick(Object[] objects) {
        }

        @Override
        public void selection(Object[] objects) {
            // A null or empty array leaves the detail table unchanged; with several rows selected
            // only objects[0] is shown.
            if ((objects != null) && (objects.length > 0)) {
                reloadAnnotationInformation((Annotation)objects[0]);
            }
        }

        /**
         * These methods, like doubleClick, are empty, so the list reacts only to selection.
         */
        public void modified(Object object) {
        }

        public void add(int selectedNode) {
        }

        public void delete(Object[] objects, KeyEvent evt) {
        }

        public void button(Object source, Object[] objects) {
        }
    }

}
