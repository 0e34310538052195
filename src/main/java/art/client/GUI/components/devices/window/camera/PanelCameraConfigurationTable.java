package art.client.GUI.components.devices.window.camera;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.table.FlatTable;
import art.library.gui.flat.table.Model.TableDataColumn;
import java.awt.BorderLayout;
import java.util.List;

/**
 * A part of a camera's configuration in a table whose cells can be edited in edit mode.
 */
abstract class PanelCameraConfigurationTable extends ArticPanel {

    protected final FlatTable table = new FlatTable();

    /**
     * Columns must be added before initialise.
     */
    PanelCameraConfigurationTable(TableDataColumn... lcolumn) {
        for (TableDataColumn column : lcolumn) {
            table.tableData.addTableColumn(column);
        }
        // Read-only until edit(true).
        table.setEditable(false);
        table.initialise();
        setLayout(new BorderLayout());
        add(table, BorderLayout.CENTER);
    }

    /**
     * Shows the rows given; skipped in edit mode, so reloads do not overwrite what is being typed.
     */
    protected void show(List<?> lrow) {
        if (!table.tableData.editable) {
            table.tableData.setData(lrow.toArray());
        }
    }

    @Override
    public void edit(boolean value) {
        // The editable state also decides whether show replaces the rows.
        table.setEditable(value);
    }
}
