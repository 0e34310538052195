package art.client.GUI.components;

import art.library.gui.flat.FlatPanel;

/**
 * A panel of the client's windows, which the window reloads, times and puts in edit mode; a
 * panel overrides what it needs.
 */
public abstract class ArticPanel extends FlatPanel {

    /**
     * Every hook is empty, so a panel that overrides none ignores reloads, the timer and edit
     * mode.
     */
    public void reload() {
    }

    public void grants() {
    }

    public void help() {
    }

    /**
     * Called every second while the panel's window is open.
     */
    public void timer() {
    }

    public void print() {
    }

    public void edit(boolean value) {
    }
}
