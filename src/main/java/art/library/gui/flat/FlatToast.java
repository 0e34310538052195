/*
 * Shows a coloured message in an undecorated window owned by the given window. The message sits
 * centred near the owner's bottom edge and a one-shot timer disposes of it after three or six
 * seconds.
 */
package art.library.gui.flat;

import java.awt.Color;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A short message over the bottom of a window that goes by itself.
 */
public class FlatToast {

    /**
     * @param type 0 information, 1 warning, 2 error
     */
    public static void showToast(FlatWindow window, String message, byte type) {
        showToast(window, message, type, false);
    }

    /**
     * @param longer Whether the message stays twice as long (6 seconds instead of 3)
     */
    public static void showToast(FlatWindow window, String message, byte type, boolean longer) {
        // All building runs later on the event dispatch thread, so the method may be called from
        // any thread.
        SwingUtilities.invokeLater(() -> {
            JWindow toast = new JWindow(window);
            // Wrapping the text in html lets the label break lines at the br tags put in for
            // newlines. Other markup in the message is rendered as well.
            JLabel label = new JLabel("<html>" + message.replace("\n", "<br>") + "</html>");
            label.setOpaque(true);
            label.setForeground(Color.WHITE);
            // Type 2 is red, 1 is amber and any other value is green.
            label.setBackground(type == 2 ? new Color(180, 40, 40) : type == 1 ? new Color(200, 130, 0) : new Color(40, 120, 60));
            label.setBorder(BorderFactory.createEmptyBorder(10, 16, 10, 16));
            toast.add(label);
            toast.pack();
            if (window != null) {
                // For example, a window 800 wide at x 100 with a toast 200 wide gives x = 100 +
                // 300 = 400. The toast's bottom edge ends 40 pixels above the window's bottom
                // edge.
                toast.setLocation(window.getX() + (window.getWidth() - toast.getWidth()) / 2,
                        window.getY() + window.getHeight() - toast.getHeight() - 40);
            } else {
                // With no owner, the toast is centred on the screen.
                toast.setLocationRelativeTo(null);
            }
            toast.setVisible(true);
            Timer timer = new Timer(longer ? 6000 : 3000, e -> toast.dispose());
            timer.setRepeats(false);
            timer.start();
        });
    }
}
