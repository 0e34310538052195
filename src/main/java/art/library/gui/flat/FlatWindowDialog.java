package art.library.gui.flat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * The toolkit's dialog window.
 */
public class FlatWindowDialog extends JDialog {

    public FlatWindowDialog(JFrame owner, String title, boolean modal) {
        // With modal true, setVisible(true) blocks until the dialog closes.
        super(owner, title, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public void setIcon(URL url) {
        // A null address keeps the current icon.
        if (url != null) {
            setIconImage(new ImageIcon(url).getImage());
        }
    }

    /**
     * Shows the component as the dialog's content; the dialog becomes displayable, so its
     * components can be measured before it is shown.
     */
    public void setContent(Component component) {
        getContentPane().add(component, BorderLayout.CENTER);
        addNotify();
    }
}
