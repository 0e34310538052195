package art.library.gui.flat;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Scrollable;
import javax.swing.text.JTextComponent;

/**
 * A form of rows, each a label and its value; rows are found by their label.
 */
public class FlatTableInput extends FlatPanel implements Scrollable {

    private final int labelWidth;
    /**
     * Rows by label, in the order added; a repeated label points to its latest row.
     */
    private final Map<String, JTextComponent> fields = new LinkedHashMap<>();
    /** Per label, the object and the field or method an edit is written to. */
    private final Map<String, Object[]> bindings = new HashMap<>();
    /** Per label of a numeric row, its minimum and maximum. */
    private final Map<String, double[]> bounds = new HashMap<>();
    private final JScrollPane scrollPane;
    private int height;
    /**
     * False until setEditable(true), so rows start read-only and commit nothing.
     */
    private boolean editable;

    /**
     * @param labelWidth Width of the labels' column, in pixels
     */
    public FlatTableInput(int labelWidth) {
        this.labelWidth = labelWidth;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // This panel is the pane's view: put getScrollPane() in the layout, since adding the panel
        // to another container takes it out of the pane.
        scrollPane = new FlatScrollPane(this);
    }

    public void addTitle(String title, int height) {
        addRow(new FlatTitle(title, height), height);
    }

    public void addTextField(String label, int height) {
        addField(label, new JTextField(), height);
    }

    public void addTextArea(String label, int height) {
        JTextArea area = new JTextArea();
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        addField(label, area, height);
    }

    /**
     * A row whose edits are committed only as numbers, between minimum and maximum unless both are
     * equal.
     */
    public void addNumericTextField(String label, double minimum, double maximum, int height) {
        JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        bounds.put(label, new double[] {minimum, maximum});
        addField(label, field, height);
    }

    /**
     * Shows the units after the value of that row, in a column of the width given.
     */
    public void setMeasurementUnits(String label, String units, int width, int alignment) {
        JTextComponent field = fields.get(label);
        if (field != null) {
            JLabel unitsLabel = new JLabel(units, alignment);
            unitsLabel.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
            // The height does not matter: BorderLayout gives the east column its preferred width
            // and the row's full height.
            unitsLabel.setPreferredSize(new Dimension(width, 0));
            field.getParent().add(unitsLabel, BorderLayout.EAST);
        }
    }

    /**
     * Binds the row of that label to a field of the target, or to a method of it (private ones
     * included) that takes the value: an edit committed in an editable row (Enter, leaving the
     * row, or typing in a text area) is written there, converted to the field's or the parameter's
     * type. A null target leaves the row bound to nothing; a label that no row has binds nothing.
     */
    public void setField(String label, Object target, String name) {
        // A null target unbinds the label, whether a row has it or not.
        if (target == null) {
            bindings.remove(label);
        } else if (fields.containsKey(label)) {
            bindings.put(label, new Object[] {target, name});
        }
    }

    /**
     * Runs on Enter, on focus loss and, for text areas, on every change, setValue included;
     * setText removes then inserts, so a text area's binding first gets an empty text.
     */
    private void commit(String label) {
        JTextComponent field = fields.get(label);
        Object[] binding = bindings.get(label);
        // Trimmed: " 42 " commits 42, and a text area's text loses its leading and trailing spaces
        // too.
        String text = field.getText().trim();
        if (!editable || binding == null || !inBounds(label, text)) {
            return;
        }
        write(binding[0], (String) binding[1], text);
    }

    /**
     * Writes the text into the field of that name of the target, or passes it to its method of
     * that name (private ones included), converted to the field's or the parameter's type; a text
     * that does not fit the type is not written.
     */
    static void write(Object target, String name, String text) {
        // Walks from the target's class up through its superclasses; at each level a field of that
        // name wins over a method, and the first match ends the search. Among one-parameter
        // overloads, which one is picked follows getDeclaredMethods order, which is unspecified.
        // No match writes nothing. Conversion failures and exceptions thrown by the invoked method
        // are swallowed alike.
        try {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                for (Field member : type.getDeclaredFields()) {
                    if (member.getName().equals(name)) {
                        member.setAccessible(true);
                        member.set(target, convert(text, member.getType()));
                        return;
                    }
                }
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals(name) && method.getParameterCount() == 1) {
                        method.setAccessible(true);
                        method.invoke(target, convert(text, method.getParameterTypes()[0]));
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // The text does not fit the field's type: the value is not written.
        }
    }

    private boolean inBounds(String label, String text) {
        double[] limits = bounds.get(label);
        if (limits == null) {
            return true;
        }
        try {
            double value = Double.parseDouble(text);
            // Equal limits mean no bounds: (0, 0) accepts any number. Otherwise both ends count;
            // with 0 and 100, "100" passes, while "100.5" and "abc" do not, and "NaN" fails every
            // comparison. Only the range is checked: "2.5" passes 0 to 10, yet an int target
            // cannot take it, so nothing is written.
            return limits[0] == limits[1] || (value >= limits[0] && value <= limits[1]);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The text as a value of the type given: a number or a boolean from its text, or the text.
     */
    public static Object convert(String text, Class<?> type) {
        // "2.0" and "1e3" throw NumberFormatException here, which write swallows.
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            // Any text but "true", in any case, gives false, so "yes" writes false.
            return Boolean.valueOf(text);
        }
        // Other types, short and char included, get the String itself, and setting it fails in
        // write.
        return text;
    }

    private void addField(String label, JTextComponent field, int height) {
        FlatPanel row = new FlatPanel();
        row.setLayout(new BorderLayout());
        JLabel name = new JLabel(label);
        name.setBorder(BorderFactory.createEmptyBorder(0, 6, 0, 6));
        name.setPreferredSize(new Dimension(labelWidth, height));
        row.add(name, BorderLayout.WEST);
        row.add(field, BorderLayout.CENTER);
        // Rows added after setEditable take the form's current state.
        field.setEditable(editable);
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commit(label);
            }
        });
        // A text field commits on Enter; in a text area Enter inserts a line, so the area commits
        // on every change instead.
        if (field instanceof JTextField) {
            ((JTextField) field).addActionListener(e -> commit(label));
        } else {
            FlatTextArea.onChange(field, () -> commit(label));
        }
        fields.put(label, field);
        addRow(row, height);
    }

    private void addRow(JComponent row, int height) {
        row.setAlignmentX(LEFT_ALIGNMENT);
        // The preferred width is twice the label column: 120 gives 240.
        row.setPreferredSize(new Dimension(labelWidth * 2, height));
        // A maximum height equal to the row's keeps BoxLayout from stretching rows; the unbounded
        // width lets them fill the view.
        row.setMaximumSize(new Dimension(Integer.MAX_VALUE, height));
        add(row);
        // Grows with each row and never shrinks: rows of 24, 24 and 60 give 108.
        this.height += height;
    }

    /**
     * Shows the value in the row of that label; a label that no row has is ignored.
     */
    public void setValue(String label, Object value) {
        JTextComponent field = fields.get(label);
        if (field != null) {
            // Null shows an empty row; a double 2 shows "2.0".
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
        // Pixels per arrow step; a block step scrolls one visible height.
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
        // With the width tracked, no horizontal bar appears; the height is not tracked, so a
        // taller form scrolls vertically.
        return true;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
        return false;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean value) {
        editable = value;
        // Existing fields are switched here; rows added later read the flag in addField.
        fields.values().forEach(field -> field.setEditable(value));
    }
}
