package art.library.gui.flat;

import java.awt.Component;
import javax.swing.JOptionPane;

/**
 * The toolkit's message dialogs.
 */
public class FlatDialog {

    /**
     * Shows the message and waits for the user: with cancel, OK and Cancel buttons, else OK only.
     * The type is 0 information, 1 question, 2 error. Returns 0 when the user confirms.
     */
    public static int showDialog(Component parent, String title, String message, boolean cancel, byte type) {
        // Any type other than 1 or 2 shows as information.
        int messageType = type == 1 ? JOptionPane.QUESTION_MESSAGE : type == 2 ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE;
        // Returns 0 for OK, 2 for Cancel and -1 when the dialog is closed.
        return JOptionPane.showConfirmDialog(parent, message, title, cancel ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION, messageType);
    }
}
