/*
 * Shows the row objects of tableData in a JTable inside a scroll pane and turns its Swing events
 * into FlatTableListener calls. Columns come from the TableDataColumn list: fill
 * tableData.columns, call initialise to build the JTable columns and renderers, then load rows
 * with setData. Every column is drawn by a CellRender that reads the colours and fonts of this
 * table's Look.
 */
package art.library.gui.flat.table;

import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatLabel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatScrollPane;
import art.library.gui.flat.table.Model.TableData;
import art.library.gui.flat.table.Model.TableDataColumn;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;

/**
 * A table of objects, one a row, in the columns of its tableData.
 */
public class FlatTable extends FlatPanel {

    /**
     * Colours and fonts for every cell, read on each render, so a change shows at the next
     * repaint.
     */
    public static class Look extends FlatPanel.Look {
        public Font cellFont = UIManager.getFont("Table.font");
        /**
         * Derived once from cellFont at construction; changing cellFont later leaves the selected
         * font as it was.
         */
        public Font cellFontSelected = cellFont.deriveFont(Font.BOLD);
        public boolean cellOpaque = true;
        public boolean cellOpaqueSelected = true;
        public Color cellColorBackground = Color.WHITE;
        public Color cellColorBackgroundSelected = FlatGUI.lookDesign.getColor("table.color.selected.background");
        public Color cellColorForeground = Color.BLACK;
        public Color cellColorForegroundSelected = Color.BLACK;
    }

    public JTable table;
    public TableData tableData = new TableData();
    private final Look look = new Look();
    private final JScrollPane scrollPane;

    public FlatTable() {
        // The JTable reads rows and columns straight from tableData, so every fire on the model
        // updates the view.
        table = new JTable(tableData);
        table.setRowHeight(22);
        table.setFillsViewportHeight(true);
        // Columns cannot be dragged, so view column i stays model column i; initialise and
        // setFlatCellRender index the column model by model index and rely on this.
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane = new FlatScrollPane(table);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    /**
     * Tells the listener of selections, double clicks, edits and the Insert and Delete keys.
     */
    public void addFlatTableListener(FlatTableListener listener) {
        // Each call adds new Swing listeners, so registering twice notifies twice. Adjusting
        // events are skipped, so a drag selection reports once, at its end.
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) {
                listener.selection(getSelected());
            }
        });
        tableData.addTableModelListener(e -> {
            // Only a single-row update reaches modified: fireTableCellUpdated(3, c) gives first
            // and last row 3. setData sends 0 to Integer.MAX_VALUE and initialise sends -1 to -1,
            // and both are ignored.
            if (e.getType() == TableModelEvent.UPDATE && e.getFirstRow() == e.getLastRow() && e.getFirstRow() >= 0
                    && e.getFirstRow() < tableData.getRowCount()) {
                listener.modified(tableData.getData(e.getFirstRow()));
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // The first click has already selected the row, so the double click passes that
                // row's object.
                if (e.getClickCount() == 2) {
                    listener.doubleClick(getSelected());
                }
            }
        });
        table.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_DELETE) {
                    listener.delete(getSelected(), e);
                } else if (e.getKeyCode() == KeyEvent.VK_INSERT) {
                    // A view row index, -1 when nothing is selected.
                    listener.add(table.getSelectedRow());
                }
            }
        });
    }

    /**
     * The objects of the selected rows.
     */
    public Object[] getSelected() {
        // Selected view rows are mapped to model rows before the lookup; with no row sorter the
        // two indexes are the same.
        return Arrays.stream(table.getSelectedRows()).mapToObj(row -> tableData.getData(table.convertRowIndexToModel(row))).toArray();
    }

    @Override
    public Look getLook() {
        return look;
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * Builds the table's columns from those added to tableData.
     */
    public void initialise() {
        // Makes the JTable rebuild its columns from tableData.columns, so columns must be added
        // first, and any renderer set earlier is lost.
        tableData.fireTableStructureChanged();
        for (int i = 0; i < tableData.columns.size(); i++) {
            TableDataColumn column = tableData.columns.get(i);
            TableColumn tableColumn = table.getColumnModel().getColumn(i);
            tableColumn.setCellRenderer(new CellRender(column));
            tableColumn.setResizable(column.resizable);
            // A share becomes thousandths: width 0.25 gives a preferred width of 250. Otherwise
            // the column is held between its minimum and maximum and starts at its minimum.
            if (column.width > 0) {
                tableColumn.setPreferredWidth((int) (column.width * 1000));
            } else {
                tableColumn.setMinWidth(column.minimumWidth);
                tableColumn.setMaxWidth(column.maximumWidth);
                tableColumn.setPreferredWidth(column.minimumWidth);
            }
        }
    }

    /**
     * Whether the editable columns can be edited now.
     */
    public void setEditable(boolean value) {
        tableData.editable = value;
    }

    /**
     * Whether the table lets its cells be edited at all.
     */
    public void allowEditing(boolean value) {
        tableData.allowEditing = value;
    }

    /**
     * One renderer a column; its single label is reused for every cell.
     */
    private class CellRender extends FlatCellRender {

        private final TableDataColumn column;
        private final FlatLabel label = new FlatLabel();

        CellRender(TableDataColumn column) {
            super(FlatTable.this);
            this.column = column;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            // value is what tableData.getValueAt read for this row, and null shows as empty text.
            // Every look property is set on each call, so nothing from the previous cell carries
            // over.
            label.setText(column.getText(value));
            label.getLook().horizontalAlignment = column.alignment;
            label.getLook().font = isSelected ? look.cellFontSelected : look.cellFont;
            label.getLook().opaque = isSelected ? look.cellOpaqueSelected : look.cellOpaque;
            label.getLook().colorBackground = isSelected ? look.cellColorBackgroundSelected : look.cellColorBackground;
            label.getLook().colorForeground = isSelected ? look.cellColorForegroundSelected : look.cellColorForeground;
            return label;
        }
    }
}
