package art.library.gui.flat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * The toolkit's window: a toolbar of buttons above a content area.
 */
public class FlatWindow extends JFrame {

    protected final FlatPanel buttonMenu = new FlatPanel();
    private Component content;

    public FlatWindow() {
        // Closing disposes this window only; it does not end the application.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        buttonMenu.setLayout(new BoxLayout(buttonMenu, BoxLayout.X_AXIS));
        // A one-pixel line under the toolbar.
        buttonMenu.setRaisedBorder(0, 0, 1, 0);
        getContentPane().add(buttonMenu, BorderLayout.NORTH);
    }

    public void setContent(Component component) {
        // Replaces the previous content rather than stacking on it.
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
        // A maximum width equal to the preferred one keeps BoxLayout from widening buttons.
        for (Component component : lcomponent) {
            // Buttons take the toolbar's height.
            component.setMaximumSize(new Dimension(component.getPreferredSize().width, Integer.MAX_VALUE));
            buttonMenu.add(component);
        }
        tidyButtonMenu();
    }

    public void addButtonSeparator() {
        JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
        // At most 8 px, so a separator takes none of the spare width. No tidy runs here, so a
        // trailing separator stays until the next add or remove.
        separator.setMaximumSize(new Dimension(8, Integer.MAX_VALUE));
        buttonMenu.add(separator);
        buttonMenu.revalidate();
    }

    /**
     * Takes the components given out of the toolbar.
     */
    public void removeComponentMenu(Component[] lcomponent) {
        for (Component component : lcomponent) {
            buttonMenu.remove(component);
        }
        tidyButtonMenu();
    }

    /**
     * Leaves no separator at the end of the toolbar or beside another one.
     */
    private void tidyButtonMenu() {
        // Walks backwards, so removals do not shift the indices still to visit, and a separator
        // left last by a removal is caught too. A leading separator goes as well: [Sep, A, Sep,
        // Sep, B, Sep] becomes [A, Sep, B].
        for (int i = buttonMenu.getComponentCount() - 1; i >= 0; i--) {
            if (buttonMenu.getComponent(i) instanceof JSeparator && (i == buttonMenu.getComponentCount() - 1 || i == 0
                    || buttonMenu.getComponent(i - 1) instanceof JSeparator)) {
                buttonMenu.remove(i);
            }
        }
        buttonMenu.revalidate();
        buttonMenu.repaint();
    }

    /**
     * Called every second while the window is open.
     */
    public void timer() {
    }
}
