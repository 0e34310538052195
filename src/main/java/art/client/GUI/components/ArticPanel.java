package art.client.GUI.components;

import art.library.gui.flat.FlatPanel;

/**
 * A panel of the client's windows, which the window reloads, times, prints and puts in edit mode.
 */
public abstract class ArticPanel extends FlatPanel {

    public abstract void reload();

    public abstract void grants();

    public abstract void help();

    /**
     * Called every second while the panel's window is open.
     */
    public abstract void timer();

    public abstract void print();

    public abstract void edit(boolean value);

    @Override
    public abstract void selection();

    @Override
    public abstract void deselection();
}
