/*
 * Lists a device's alarms in a sortable table with name, timestamp and severity columns, the
 * severity drawn as an icon. initialise builds the columns, sort order and renderer; reload
 * replaces the rows with the device's current alarm list. The constructor does not call reload, so
 * the table stays empty until the owner does, as the general status panel's reload does. The
 * renderer keeps an icon array indexed by severity minus 1 and grows it when a row's severity
 * exceeds its length.
 */
package art.client.GUI.components.devices.window;

import art.client.models.Shared;
import art.library.gui.flat.FlatLabel;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.table.FlatCellRender;
import art.library.gui.flat.table.FlatTable;
import art.library.gui.flat.table.FlatTableVerticalFilter;
import art.library.gui.flat.table.Model.TableDataColumn;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAlarms;
import art.library.utils.resources.Resources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Panel device alarms
 */
public class PanelDeviceStatusGeneralAlarms extends PanelDeviceAlarms {

    private Device device; // Input device
    private Dimension widthDimension; // Dimension width
    /**
     * When true, initialise puts an Alarms title above the table; the one-argument constructor
     * leaves it false.
     */
    private boolean fixTitle; // Fix title
    private FlatTableVerticalFilter outputTable; // Output table

    /**
     * Constructor
     *
     * @param device Input device
     */
    public PanelDeviceStatusGeneralAlarms(Device device) {
        this(device, false);
    }

    /**
     * Constructor
     *
     * @param device    Input device
     * @param fixTitle  Flag to show the alarms title
     */
    public PanelDeviceStatusGeneralAlarms(Device device, boolean fixTitle) {
        this.device = device;
        this.fixTitle = fixTitle;
        // Must run with a non-null device, because the severity renderer built here reads the
        // device's alarm list.
        initialise();
    }

    /**
     * Timer method
     */
    @Override
    public void timer() {

    }// FIN timer

    @Override
    public void edit(boolean value) {

    }

    /**
     * Reload panel
     */
    @Override
    public void reload() {
        if (device != null) {
            // Replaces all rows with the current alarms; a null device leaves the previous rows in
            // place.
            outputTable.tableData.setData(device.getDeviceAlarms().getAlarms().toArray());
        }
    }// FIN reload

    /**
     * Initialise entity
     */
    private void initialise() {

        // Crear componentes gráficos
        outputTable = new FlatTableVerticalFilter();
        // The Name column is given this panel and the name getAlarmName, so its cells come from
        // that method's translated alarm name; Timestamp and Severity are given the field names
        // timestamp and severity.
        outputTable.tableData.addTableColumn(
                TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Name"), this, "getAlarmName", 0.5f, false, true, SwingConstants.LEFT));
        outputTable.tableData.addTableColumn(
                TableDataColumn.newTableDataColumnDateTime(Shared.getMessage("Timestamp"), "timestamp", 0.3f, false, true, SwingConstants.LEFT));
        outputTable.tableData.addTableColumn(
                TableDataColumn.newTableDataColumnNumeric(Shared.getMessage("Severity"), "severity", 0.2f, false, true, SwingConstants.LEFT));
        outputTable.setDoubleBuffered(true);
        outputTable.initialise();
        // The sort and renderer keys are the translated column titles, so they must match the
        // titles passed to the columns above.
        outputTable.tableData.properties.sortNameColumn = Shared.getMessage("Name");
        outputTable.tableData.properties.sortAscendent = true;
        outputTable.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        outputTable.setMinimumSize(new Dimension(0, 0));
        outputTable.setEditable(false);
        outputTable.allowEditing(false);
        outputTable.setFlatCellRender(Shared.getMessage("Severity"), new MyTableCellRenderSeverityIcon(outputTable));

        // Añadir componentes gráficos
        setLayout(new BorderLayout());
        if (fixTitle) {
            add(new FlatTitle(Shared.getMessage("Alarms"), 26), BorderLayout.NORTH);
        }
        add(outputTable, BorderLayout.CENTER);
        setMinimumSize(new Dimension(0, 0));
    }// FIN initialise

    /**
     * Preferred height of the whole table component, which the general status panel adds to its
     * own preferred height.
     */
    public int getTableDimensionHeight() {
        return outputTable.getPreferredSize().height;
    }

    public Dimension getTableDimensionWith() {
        if (widthDimension == null) {
            widthDimension = new Dimension(outputTable.getWidth(), 0);
        }
        return widthDimension;
    }

    /**
     * Each row object must be a DeviceAlarms.MyAlarm, as the list loaded by reload supplies.
     */
    public String getAlarmName(Object obj) {
        return Shared.getMessage(((DeviceAlarms.MyAlarm)obj).name);
    }

    public FlatTableVerticalFilter getAlarmsTable() {
        return outputTable;
    }

    public void setWheelScrollingEnabled(boolean value) {
        outputTable.getScrollPane().setWheelScrollingEnabled(value);
    }

    private class MyTableCellRenderSeverityIcon extends FlatCellRender {

        /**
         * Two shared labels, one styled for normal and one for selected cells; the same instance
         * is returned for every cell of that state.
         */
        private FlatLabel flatLabel = new FlatLabel();
        private FlatLabel flatLabelSelected = new FlatLabel();
        private ImageIcon[] alarmSeverityIcons;

        public MyTableCellRenderSeverityIcon(FlatTable flatTable) {
            super(flatTable);

            flatLabel.getLook().font = flatTable.getLook().cellFont;
            flatLabel.getLook().opaque = flatTable.getLook().cellOpaque;
            flatLabel.getLook().colorBackground = flatTable.getLook().cellColorBackground;
            flatLabel.getLook().colorForeground = flatTable.getLook().cellColorForeground;
            flatLabel.getLook().horizontalAlignment = SwingConstants.CENTER;
            flatLabelSelected.getLook().font = flatTable.getLook().cellFontSelected;
            flatLabelSelected.getLook().opaque = flatTable.getLook().cellOpaqueSelected;
            flatLabelSelected.getLook().colorBackground = flatTable.getLook().cellColorBackgroundSelected;
            flatLabelSelected.getLook().colorForeground = flatTable.getLook().cellColorForegroundSelected;
            flatLabelSelected.getLook().horizontalAlignment = SwingConstants.CENTER;

            // Cargar imágenes para alarma
            loadIcons(device.getDeviceAlarms().getAlarms().stream().mapToInt(x -> x.severity).max().orElse(0));
        }

        /**
         * Builds a new array with index i holding the icon alarm_(i+1).png, so severity s is found
         * at index s - 1.
         */
        private void loadIcons(int maximumSeverity) {
            alarmSeverityIcons = new ImageIcon[maximumSeverity];
            for (int i = 0; i < alarmSeverityIcons.length; i++) {
                alarmSeverityIcons[i] = Resources.getResourceIcon("data/art.client/icons/16x16/" + "alarm_%n.png".replace("%n", String.valueOf(i + 1)));
            }// FIN for
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

            // The value is expected to be the Integer from the severity field; the row index
            // fetches the whole alarm for its timestamp.
            DeviceAlarms.MyAlarm alarm = (DeviceAlarms.MyAlarm)flatTable.tableData.getData(row);
            // Severity 0 or below maps to the first icon; a higher severity than any loaded so far
            // loads the icons up to it.
            int severity = Math.max((Integer)value, 1);
            if (severity > alarmSeverityIcons.length) {
                loadIcons(severity);
            }
            // E.g. severity 7 with five icons loaded reloads seven icons and takes index 6,
            // alarm_7.png.
            ImageIcon icon = alarmSeverityIcons[severity - 1];
            FlatLabel result = isSelected ? flatLabelSelected : flatLabel;
            // The icon appears only for alarms with a positive timestamp; setting null otherwise
            // clears the icon an earlier cell left on the shared label.
            result.setIcon((alarm.timestamp > 0) && (icon != null) ? icon : null);
            return result;
        }//FIN getTableCellRendererComponent
    }

}
