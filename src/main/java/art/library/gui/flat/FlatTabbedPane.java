/*
 * A tabbed pane that renames tabs. While renaming is allowed, a double click on a tab opens an
 * input dialog prefilled with that tab's current title.
 */
package art.library.gui.flat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * The toolkit's tabbed pane; where titles may change, a double click on a tab renames it.
 */
public class FlatTabbedPane extends JTabbedPane {

    private boolean titleChange = true;

    public FlatTabbedPane() {
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // indexAtLocation gives -1 away from any tab, so a double click on empty strip
                // space is ignored.
                int index = indexAtLocation(e.getX(), e.getY());
                if (titleChange && e.getClickCount() == 2 && index >= 0) {
                    String title = JOptionPane.showInputDialog(FlatTabbedPane.this, null, getTitleAt(index));
                    // A cancelled dialog returns null and a blank entry is rejected, and both
                    // leave the old title in place.
                    if (title != null && !title.isBlank()) {
                        setTitleAt(index, title);
                    }
                }
            }
        });
    }

    /**
     * A tab of the pane.
     */
    public class Tab {

        /**
         * The index is fixed when the Tab is made, and getTitle reads whatever title is at that
         * index at the time of the call.
         */
        private final int index;

        Tab(int index) {
            this.index = index;
        }

        public String getTitle() {
            return getTitleAt(index);
        }
    }

    public Tab getTab(int index) {
        return new Tab(index);
    }

    public void allowTitleChange(boolean value) {
        titleChange = value;
    }
}
