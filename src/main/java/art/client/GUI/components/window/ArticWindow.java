package art.client.GUI.components.window;

import art.client.models.Shared;
import art.library.gui.flat.FlatToggleButton;
import art.library.gui.flat.FlatWindow;
import java.awt.Component;
import java.net.URL;
import java.util.Locale;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * A window of the client: a menu, and a toolbar whose Edit toggle puts the window in edit mode.
 * The client's timer calls timer() every second and reload() after each refresh of the devices.
 */
public abstract class ArticWindow extends FlatWindow {

    protected JMenu menu = new JMenu(Shared.getMessage("Menu"));

    public ArticWindow(Locale locale) {
        setLocale(locale);
        // A default size; subclasses may set their own after this constructor, as MapWindow does.
        setSize(900, 600);
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        setJMenuBar(menuBar);
        FlatToggleButton editButton = new FlatToggleButton(Shared.getMessage("&Edit"));
        // The toggle's state after the click is passed, so selecting calls edit(true) and
        // releasing calls edit(false).
        editButton.addActionListener(e -> edit(editButton.isSelected()));
        addButtonMenu(new Component[] {editButton});
    }

    public void setIcon(URL url) {
        // A null address leaves the current icon.
        if (url != null) {
            setIconImage(new ImageIcon(url).getImage());
        }
    }

    /**
     * Does nothing here; subclasses override reload, grants and edit as they need.
     */
    public void reload() {
    }

    public void grants() {
    }

    public void edit(boolean value) {
    }
}
