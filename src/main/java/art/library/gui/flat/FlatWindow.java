package art.library.gui.flat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.JFrame;

/**
 * The toolkit's window: a toolbar of buttons above a content area.
 */
public class FlatWindow extends JFrame {

    protected final FlatPanel buttonMenu = new FlatPanel();
    private Component content;

    public FlatWindow() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buttonMenu.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));
        buttonMenu.setRaisedBorder(0, 0, 1, 0);
        getContentPane().add(buttonMenu, BorderLayout.NORTH);
    }

    public void setContent(Component component) {
        if (content != null) {
            getContentPane().remove(content);
        }
        content = component;
        getContentPane().add(component, BorderLayout.CENTER);
        revalidate();
    }

    /**
     * Adds the buttons given to the window's toolbar.
     */
    public void addButtonMenu(Component[] lcomponent) {
        for (Component component : lcomponent) {
            buttonMenu.add(component);
        }
        buttonMenu.revalidate();
    }

    /**
     * Called every second while the window is open.
     */
    public void timer() {
    }
}
