package art.library.gui.flat.table;

/**
 * A FlatTable whose columns can be given renderers of their own.
 */
public class FlatTableVerticalFilter extends FlatTable {

    public FlatTableVerticalFilter() {
    }

    public FlatTableVerticalFilter(String name) {
        setName(name);
    }

    public void clearSelection() {
        table.clearSelection();
    }

    /**
     * Draws the column of that title with the renderer given; call it after initialise.
     */
    public void setFlatCellRender(String title, FlatCellRender render) {
        // Every column with that title gets this renderer. A later initialise replaces it with the
        // table's own.
        for (int i = 0; i < tableData.getColumnCount(); i++) {
            if (tableData.getColumnName(i).equals(title)) {
                table.getColumnModel().getColumn(i).setCellRenderer(render);
            }
        }
    }
}
