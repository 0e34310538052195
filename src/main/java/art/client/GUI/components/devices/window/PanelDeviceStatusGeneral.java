/*
 * Shows one device's general state as a label/value table, optionally stacked above a table of its
 * alarms. The constructor stores the device and the alarms flag, then initialise builds the rows
 * and layout, and reload copies the status, alarms message, server and four update times into
 * those rows. Rows are addressed by their translated labels, so the labels added in initialise and
 * the ones written in reload must match. With alarms on, both tables sit in one vertically
 * scrolling pane, and reload also refreshes the alarms panel.
 */
package art.client.GUI.components.devices.window;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatScrollPane;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.Device;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.text.SimpleDateFormat;

import javax.swing.ScrollPaneConstants;

/**
 * Device status general
 */
public class PanelDeviceStatusGeneral extends ArticPanel {

    private FlatTableInput generalStatusTable; // General status table
    private PanelDeviceStatusGeneralAlarms panelAlarms; // Alarms panel
    private Device device; // Input device
    private Dimension widthDimension; // Dimension width
    private SimpleDateFormat dateFormat; // Date format
    /**
     * Read by initialise to choose the layout, so it must be set before initialise runs; changing
     * it later only affects whether reload refreshes the alarms panel.
     */
    boolean hasAlarms = false; // Flag with alarms

    /**
     * Constructor
     *
     * @param device Input device
     */
    public PanelDeviceStatusGeneral(Device device) {
        // Delegates with alarms off, giving the plain table without the alarms panel or the outer
        // scroll pane.
        this(device, false);
    }

    /**
     * Constructor
     *
     * @param device     Input device
     * @param hasAlarms Flag with alarms
     */
    public PanelDeviceStatusGeneral(Device device, boolean hasAlarms) {
        // Fields are set first because initialise reads both, and reload runs last because it
        // writes into the table and date format that initialise creates.
        this.device = device;
        this.hasAlarms = hasAlarms;
        initialise();
        reload();
    }

    /**
     * Timer method
     */
    public void timer() {

    }// FIN timer

    public void edit(boolean value) {

    }

    /**
     * Reload panel
     */
    public void reload() {

        // With no device the rows keep the empty values initialise gave them.
        if (device != null) {
            // The status and alarms messages from the device are themselves used as translation
            // keys.
            generalStatusTable.setValue(Shared.getMessage("Status"), Shared.getMessage(device.getDeviceStatus().getStatusMessage()));
            generalStatusTable.setValue(Shared.getMessage("Alarms"), Shared.getMessage(device.getDeviceAlarms().getAlarmsMessage()));

            // A null server message and the exact text "null, 0" are both shown as the translated
            // Unknown server.
            if ((device.getDeviceInformation().getServerMessage() == null) || "null, 0".equals(device.getDeviceInformation().getServerMessage())) {
                generalStatusTable.setValue(Shared.getMessage("Server"), Shared.getMessage("Unknown server"));
            } else {
                generalStatusTable.setValue(Shared.getMessage("Server"), Shared.getMessage(device.getDeviceInformation().getServerMessage()));
            }

            // Last update
            generalStatusTable.setValue(Shared.getMessage("Last update"), dateFormat.format(device.getLastTimestampUpdate()));

            // Last status update
            generalStatusTable.setValue(Shared.getMessage("Last status update"), dateFormat.format(device.getLastTimestampStatusUpdate()));

            // Last information update
            generalStatusTable.setValue(Shared.getMessage("Last information update"), dateFormat.format(device.getLastTimestampInformationUpdate()));

            // Last configuration update
            generalStatusTable.setValue(Shared.getMessage("Last configuration update"), dateFormat.format(device.getLastTimestampConfigurationUpdate()));

            // panelAlarms exists only if hasAlarms was true when initialise ran, hence the null
            // check.
            if (hasAlarms && (panelAlarms != null)) {
                panelAlarms.reload();
            }
        }
    }// FIN reload

    /**
     * Initialise entity
     */
    private void initialise() {

        FlatPanel panelGeneralStatus;
        FlatPanel panelGeneralTable;
        // Stays 0 without alarms, so the status panel's preferred height is just the table height
        // plus 1.
        int alarmsHeight = 0;

        // Create date format
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

        // Create graphic elements
        panelGeneralStatus = new FlatPanel();
        panelGeneralTable = new FlatPanel();
        generalStatusTable = new FlatTableInput(250);
        generalStatusTable.addTitle(Shared.getMessage("General State"), 26);
        generalStatusTable.addTextField(Shared.getMessage("Status"), 22);
        generalStatusTable.addTextField(Shared.getMessage("Alarms"), 22);
        generalStatusTable.addTextField(Shared.getMessage("Server"), 22);
        generalStatusTable.addTitle(Shared.getMessage("Updates"), 26);
        generalStatusTable.addTextField(Shared.getMessage("Last update"), 22);
        generalStatusTable.addTextField(Shared.getMessage("Last status update"), 22);
        generalStatusTable.addTextField(Shared.getMessage("Last information update"), 22);
        generalStatusTable.addTextField(Shared.getMessage("Last configuration update"), 22);

        // General status table
        panelGeneralTable.setLayout(new BorderLayout());
        panelGeneralTable.add(generalStatusTable.getScrollPane(), BorderLayout.CENTER);
        // Width 0 leaves the width to the enclosing BorderLayout; the height is the table's own
        // height plus one pixel.
        panelGeneralTable.setPreferredSize(new Dimension(0, generalStatusTable.getDimensionHeight() + 1));
        panelGeneralTable.setRaisedBorder(0, 0, 1, 0);

        // Status panel
        panelGeneralStatus.setLayout(new BorderLayout());
        // With alarms, the general table goes NORTH at its preferred height and the alarms panel
        // fills the remaining CENTER space.
        if (hasAlarms) {
            panelAlarms = new PanelDeviceStatusGeneralAlarms(device);
            // Turning off wheel scrolling on the inner scroll pane passes wheel events up to the
            // outer scroll pane created below, so the wheel scrolls the whole panel; the same is
            // done for the general table further down.
            panelAlarms.getAlarmsTable().getScrollPane().setWheelScrollingEnabled(false);
            alarmsHeight = panelAlarms.getTableDimensionHeight();

            panelGeneralStatus.add(panelGeneralTable, BorderLayout.NORTH);
            panelGeneralStatus.add(panelAlarms, BorderLayout.CENTER);
        } else {
            panelGeneralStatus.add(panelGeneralTable, BorderLayout.CENTER);
        }
        // Sum of both tables, e.g. a 200-pixel status table and a 150-pixel alarms table give 351;
        // the outer scroll pane shows its vertical bar when its view is shorter than this.
        panelGeneralStatus.setPreferredSize(new Dimension(0, generalStatusTable.getDimensionHeight() + alarmsHeight + 1));

        if (hasAlarms) {
            FlatScrollPane scroll = new FlatScrollPane(panelGeneralStatus);
            scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
            generalStatusTable.getScrollPane().setWheelScrollingEnabled(false);

            setLayout(new BorderLayout());
            add(scroll);
        } else {
            setLayout(new BorderLayout());
            add(panelGeneralStatus);
        }
    }// FIN initialise

    public int getTableDimensionHeight() {
        return generalStatusTable.getDimensionHeight();
    }

    /**
     * The Dimension is built on the first call and returned on every later one, so it keeps the
     * table width of that moment; a call before the table is laid out keeps width 0.
     */
    public Dimension getTableDimensionWith() {
        if (widthDimension == null) {
            widthDimension = new Dimension(generalStatusTable.getWidth(), 0);
        }
        return widthDimension;
    }

    public FlatTableInput getGeneralStateTable() {
        return generalStatusTable;
    }

    /**
     * Affects only the general table's scroll pane, not the alarms table or the outer scroll pane.
     */
    public void setWheelScrollingEnabled(boolean value) {
        generalStatusTable.getScrollPane().setWheelScrollingEnabled(value);
    }

    /**
     * Returns untranslated labels; code 1, code 6 and every value outside 0 to 5 and 7 all give
     * Unknown.
     */
    public String getSeverity(int severity) {
        switch (severity) {

            case 0:
                return "No alarms";
            case 1:
                return "Unknown";
            case 2:
                return "Low";
            case 3:
                return "Middle";
            case 4:
                return "High";
            case 5:
                return "Critical";
            case 7:
                return "Offline";
            default:
                return "Unknown";
        }
    }

}
