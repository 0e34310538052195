package art.library.gui.flat;

import javax.swing.JToggleButton;

/**
 * The toolkit's toggle button; an '&' in its text marks the mnemonic letter that follows.
 */
public class FlatToggleButton extends JToggleButton {

    public FlatToggleButton() {
    }

    public FlatToggleButton(String text) {
        int mnemonic = text.indexOf('&');
        setText(text.replace("&", ""));
        if (mnemonic >= 0 && mnemonic < text.length() - 1) {
            setMnemonic(text.charAt(mnemonic + 1));
        }
    }
}
