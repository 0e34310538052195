/*
 * Holds the row objects and column definitions that back a FlatTable, reading and writing cells
 * through each column's reflection. Rows are sorted only when setData loads them, so properties
 * must be set first and an edit never moves a row. Editing needs three things: editable,
 * allowEditing and the column's own editable flag.
 */
package art.library.gui.flat.table.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.swing.table.AbstractTableModel;

/**
 * The rows and columns of a FlatTable, sorted by the column named in its properties.
 */
public class TableData extends AbstractTableModel {

    public static class Properties {
        /** Title of the column the rows are sorted by. */
        public String sortNameColumn;
        public boolean sortAscendent = true;
    }

    public final Properties properties = new Properties();
    public final List<TableDataColumn> columns = new ArrayList<>();
    public boolean editable = true, allowEditing = true;
    private List<Object> data = new ArrayList<>();

    public void addTableColumn(TableDataColumn column) {
        columns.add(column);
    }

    /**
     * The list's elements are copied into an array and loaded like any other array.
     */
    public void setData(List<?> rows) {
        setData(rows.toArray());
    }

    public void setData(Object[] rows) {
        // The rows are copied into a new list, so sorting never reorders the caller's array.
        data = new ArrayList<>(Arrays.asList(rows));
        // A null or unmatched sortNameColumn leaves the rows in the order given. Unreadable values
        // are null and come first when ascending and last when descending.
        columns.stream().filter(column -> column.title.equals(properties.sortNameColumn)).findFirst().ifPresent(column -> {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Comparator<Object> order = Comparator.comparing(row -> (Comparable) column.getValue(row),
                    Comparator.nullsFirst(Comparator.naturalOrder()));
            data.sort(properties.sortAscendent ? order : order.reversed());
        });
        // Fired after sorting, so the view reads the rows already in order.
        fireTableDataChanged();
    }

    public Object getData(int row) {
        return data.get(row);
    }

    @Override
    public int getRowCount() {
        return data.size();
    }

    @Override
    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        return columns.get(column).title;
    }

    @Override
    public Object getValueAt(int row, int column) {
        return columns.get(column).getValue(data.get(row));
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editable && allowEditing && columns.get(column).editable;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
        columns.get(column).setValue(data.get(row), value);
        // Fires even when setValue left the field unchanged, and FlatTable reports this
        // single-cell update to its listener as modified.
        fireTableCellUpdated(row, column);
    }
}
