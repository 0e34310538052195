package art;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

/** Reads what panels show through Swing's own API. */
public class SwingRead {

    /** Every component of that class inside the container, in depth-first order. */
    public static <T> List<T> find(Component root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts, so a match may be the component passed in.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                found.addAll(find(child, type));
            }
        }
        return found;
    }

    /** The text field shown beside the label of that text. */
    public static JTextComponent field(Component root, String label) {
        for (JLabel name : find(root, JLabel.class)) {
            // The first label with exactly that text wins.
            if (label.equals(name.getText())) {
                // The label's parent must hold the field; when it holds none, get(0) throws.
                return find(name.getParent(), JTextComponent.class).get(0);
            }
        }
        throw new AssertionError("No row " + label);
    }

    public static void pause(long milliseconds) {
        try {
            Thread.sleep(milliseconds);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers still see it.
            Thread.currentThread().interrupt();
        }
    }

    public static String value(Component root, String label) {
        return field(root, label).getText();
    }
}
