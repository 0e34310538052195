package art.library.gui.flat.table.Model;

import art.library.gui.flat.FlatTableInput;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

/**
 * A column of a FlatTable: its title, and how it reads a row's value: a public field of the row,
 * or a public method of an owner object that takes the row.
 */
public class TableDataColumn {

    /**
     * Only DATETIME changes how a value is shown; NUMERIC values are displayed as plain text.
     */
    private static final int ALPHANUMERIC = 0, NUMERIC = 1, DATETIME = 2;

    public final String title;
    private final Object owner;
    private final String name;
    private final int kind;
    /** A share of the table's width, or 0 for a width between minimumWidth and maximumWidth. */
    public final float width;
    public final int minimumWidth, maximumWidth;
    public final boolean editable, resizable;
    /** SwingConstants horizontal alignment. */
    public final int alignment;

    private TableDataColumn(String title, Object owner, String name, int kind, float width, int minimumWidth, int maximumWidth,
            boolean editable, boolean resizable, int alignment) {
        this.title = title;
        this.owner = owner;
        this.name = name;
        this.kind = kind;
        this.width = width;
        this.minimumWidth = minimumWidth;
        this.maximumWidth = maximumWidth;
        this.editable = editable;
        this.resizable = resizable;
        this.alignment = alignment;
    }

    public static TableDataColumn newTableDataColumnAlphanumeric(String title, Object owner, String method, float width,
            boolean editable, boolean resizable, int alignment) {
        // With an owner, name is a public method of the owner that takes the row.
        return new TableDataColumn(title, owner, method, ALPHANUMERIC, width, 0, 0, editable, resizable, alignment);
    }

    public static TableDataColumn newTableDataColumnAlphanumeric(String title, String field, float width, boolean editable,
            boolean resizable, int alignment) {
        return new TableDataColumn(title, null, field, ALPHANUMERIC, width, 0, 0, editable, resizable, alignment);
    }

    public static TableDataColumn newTableDataColumnAlphanumeric(String title, String field, int minimumWidth, int maximumWidth,
            boolean editable, boolean resizable, int alignment) {
        return new TableDataColumn(title, null, field, ALPHANUMERIC, 0, minimumWidth, maximumWidth, editable, resizable, alignment);
    }

    public static TableDataColumn newTableDataColumnDateTime(String title, String field, float width, boolean editable,
            boolean resizable, int alignment) {
        return new TableDataColumn(title, null, field, DATETIME, width, 0, 0, editable, resizable, alignment);
    }

    public static TableDataColumn newTableDataColumnNumeric(String title, String field, float width, boolean editable,
            boolean resizable, int alignment) {
        return new TableDataColumn(title, null, field, NUMERIC, width, 0, 0, editable, resizable, alignment);
    }

    /**
     * The row's value in this column, or null when it cannot be read.
     */
    public Object getValue(Object row) {
        try {
            if (owner != null) {
                // The method must be public and declared with exactly one Object parameter;
                // otherwise, or when it throws, the value is null.
                return owner.getClass().getMethod(name, Object.class).invoke(owner, row);
            }
            // Only public fields are found, inherited ones included. The row must not be null.
            return row.getClass().getField(name).get(row);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /**
     * Writes an edited value into the row's field.
     */
    void setValue(Object row, Object value) {
        try {
            Field field = row.getClass().getField(name);
            // Text from an editor is converted to the field's type first; other values are set as
            // they are. An IllegalArgumentException from the conversion or the set leaves the
            // field as it was.
            field.set(row, value instanceof String ? FlatTableInput.convert((String) value, field.getType()) : value);
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // The field does not take that value; the row keeps its own.
        }
    }

    /**
     * The text shown for a value: a date and time for a DateTime column.
     */
    public String getText(Object value) {
        if (value == null) {
            return "";
        }
        // A DateTime value must be something SimpleDateFormat formats, a Date or a Number of
        // milliseconds. It is shown day first on a 24-hour clock in the default time zone.
        return kind == DATETIME ? new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(value) : String.valueOf(value);
    }
}
