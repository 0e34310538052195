package art.library.gui.flat;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The toolkit's text area, drawn with its look's font and background; bound to a field or a
 * method of an object, it writes what is typed there while it is editable.
 */
public class FlatTextArea extends JTextArea {

    public static class Look {
        public Color colorBackground;
        public Font font;
    }

    private final Look look = new Look();
    private Object target;
    private String name;

    public FlatTextArea() {
        setLineWrap(true);
        setWrapStyleWord(true);
        // Seeded with the default font, so paint changes nothing until the look's font is
        // replaced.
        look.font = getFont();
        // Writes the untrimmed text on every change while bound and editable; setText fires a
        // removal then an insertion, so the binding briefly gets an empty text.
        onChange(this, () -> {
            if (target != null && isEditable()) {
                FlatTableInput.write(target, name, getText());
            }
        });
    }

    public Look getLook() {
        return look;
    }

    /**
     * Binds the area to the field of that name of the target, or to its method of that name
     * (private ones included) that takes the text.
     */
    public void setField(Object target, String name) {
        // A null target unbinds the area.
        this.target = target;
        this.name = name;
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Compared by value, so an equal font is not set again; setting a font from paint can
        // schedule another repaint.
        if (look.font != null && !look.font.equals(getFont())) {
            setFont(look.font);
        }
        if (look.colorBackground != null) {
            setBackground(look.colorBackground);
        }
        super.paintComponent(g);
    }

    /**
     * Runs the action after every change of the component's text.
     */
    static void onChange(JTextComponent component, Runnable action) {
        // changedUpdate reports attribute changes, which plain documents do not fire; insertUpdate
        // and removeUpdate cover typing and setText.
        component.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                action.run();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                action.run();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                action.run();
            }
        });
    }
}
