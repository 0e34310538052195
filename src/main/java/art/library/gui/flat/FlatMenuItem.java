package art.library.gui.flat;

import javax.swing.JMenuItem;

/**
 * The toolkit's menu item; an '&' in its text marks the mnemonic letter that follows.
 */
public class FlatMenuItem extends JMenuItem {

    /**
     * Every text set here passes through the '&' mnemonic parsing.
     */
    @Override
    public void setText(String text) {
        super.setText(FlatButton.mnemonic(this, text));
    }
}
