/*
 * Lists every subcontroller in the controller's status in a read-only table of number, map and
 * plan, sorted by the subcontroller column. The table is refilled from lsubcontroller on each
 * reload.
 */
package art.client.GUI.components.devices.window.colors.junction.status;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.table.FlatTable;
import art.library.gui.flat.table.Model.TableDataColumn;
import art.library.model.devices.colors.controller.M.M_Controller;
import java.awt.BorderLayout;
import javax.swing.SwingConstants;

/**
 * Each subcontroller of the controller with its map and the plan it runs.
 */
public class PanelJunctionStatusSubcontrollers extends ArticPanel {

    private final M_Controller controller;
    private final FlatTable table = new FlatTable();

    public PanelJunctionStatusSubcontrollers(M_Controller controller) {
        this.controller = controller;
        table.tableData.addTableColumn(TableDataColumn.newTableDataColumnNumeric(Shared.getMessage("Subcontroller"), "number", 0.2f, false, true, SwingConstants.CENTER));
        table.tableData.addTableColumn(TableDataColumn.newTableDataColumnAlphanumeric(Shared.getMessage("Map"), "map", 0.5f, false, true, SwingConstants.LEFT));
        // The width shares 0.2 + 0.5 + 0.3 fill the whole width.
        table.tableData.addTableColumn(TableDataColumn.newTableDataColumnNumeric(Shared.getMessage("Plan"), "plan", 0.3f, false, true, SwingConstants.CENTER));
        table.initialise();
        // The sort column is named by its header message, the same message given to the first
        // column above.
        table.tableData.properties.sortNameColumn = Shared.getMessage("Subcontroller");
        table.allowEditing(false);
        setLayout(new BorderLayout());
        add(table, BorderLayout.CENTER);
        reload();
    }

    @Override
    public void reload() {
        // The whole table is replaced with lsubcontroller's current entries on each reload; an
        // empty list gives an empty table.
        table.tableData.setData(controller.getDeviceStatus().lsubcontroller.toArray());
    }
}
