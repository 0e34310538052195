package art.library.gui.flat;

import javax.swing.JMenu;

/**
 * The toolkit's menu; an '&' in its text marks the mnemonic letter that follows.
 */
public class FlatMenu extends JMenu {

    /**
     * Every text set here passes through the '&' mnemonic parsing.
     */
    @Override
    public void setText(String text) {
        super.setText(FlatButton.mnemonic(this, text));
    }
}
