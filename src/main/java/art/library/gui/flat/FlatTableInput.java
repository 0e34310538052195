package art.library.gui.flat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.text.JTextComponent;

/**
 * A form of rows, each a label and its value; rows are found by their label.
 */
public class FlatTableInput extends FlatPanel implements Scrollable {

    private final int labelWidth;
    private final Map<String, JTextComponent> fields = new LinkedHashMap<>();
    private final JScrollPane scrollPane;
    private int height;
    private boolean editable = true;

    /**
     * @param labelWidth Width of the labels' column, in pixels
     */
    public FlatTableInput(int labelWidth) {
        this.labelWidth = labelWidth;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        scrollPane = new FlatScrollPane(this);
    }

    public void addTitle(String title, int height) {
        addRow(new FlatTitle(title, height), height);
    }

    public void addTextField(String label, int height) {
        addField(label, new JTextField(), height);
    }

    private void addField(String label, JTextComponent field, int height) {
        FlatPanel row = new FlatPanel();
        row.setLayout(new BorderLayout());
        JLabel name = new JLabel(label);
        name.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        name.setPreferredSize(new Dimension(labelWidth, height));
        row.add(name, BorderLayout.WEST);
        row.add(field, BorderLayout.CENTER);
        field.setEditable(editable);
        fields.put(label, field);
        addRow(row, height);
    }

    private void addRow(JComponent row, int height) {
        row.setAlignmentX(LEFT_ALIGNMENT);
        row.setPreferredSize(new Dimension(labelWidth * 2, height));
        row.setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
        add(row);
        this.height += height;
    }

    /**
     * Shows the value in the row of that label; a label that no row has is ignored.
     */
    public void setValue(String label, Object value) {
        JTextComponent field = fields.get(label);
        if (field != null) {
            field.setText(value == null ? "" : String.valueOf(value));
        }
    }

    public JScrollPane getScrollPane() {
        return scrollPane;
    }

    /**
     * The height of all the rows, in pixels.
     */
    public int getDimensionHeight() {
        return height;
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
        return getPreferredSize();
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        return 22;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
        return visibleRect.height;
    }

    /**
     * The rows take the width of the view they are shown in.
     */
    @Override
    public boolean getScrollableTracksViewportWidth() {
        return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public void setEditable(boolean value) {
        editable = value;
        fields.values().forEach(field -> field.setEditable(value));
    }
}
