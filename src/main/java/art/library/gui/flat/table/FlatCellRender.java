package art.library.gui.flat.table;

import javax.swing.table.TableCellRenderer;

/**
 * Draws the cells of one column of a FlatTable.
 */
public abstract class FlatCellRender implements TableCellRenderer {

    protected FlatTable flatTable;

    public FlatCellRender(FlatTable flatTable) {
        this.flatTable = flatTable;
    }
}
