/*
 * Lists the map names the controller gives for one subcontroller. When a name is picked, the panel
 * fetches that map's bytes and shows them. The bytes appear as an image when ImageIO can decode
 * them, and otherwise as preformatted text in the label.
 */
package art.client.GUI.components.devices.window.colors.junction.status;

import art.client.GUI.components.ArticPanel;
import art.client.invokes.InvokesColors;
import art.client.models.Shared;
import art.library.gui.flat.FlatScrollPane;
import art.library.gui.flat.FlatSplitPane;
import art.library.gui.flat.FlatTitle;
import art.library.model.devices.colors.controller.M.M_Controller;
import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

/**
 * The maps of one subcontroller, as the controller lists them; the chosen one is shown, as an
 * image or, where it is not one, as its text.
 */
public class PanelJunctionStatusMaps extends ArticPanel {

    private final M_Controller controller;
    private final int subcontroller;
    /**
     * Filled once in the constructor; this panel does not override reload, so the names stay as
     * first fetched.
     */
    private final JList<String> listMaps = new JList<>();
    private final JLabel map = new JLabel("", SwingConstants.CENTER);

    public PanelJunctionStatusMaps(M_Controller controller, int subcontroller) {
        this.controller = controller;
        this.subcontroller = subcontroller;
        listMaps.addListSelectionListener(e -> {
            // Skips events fired while the selection is still adjusting and events with nothing
            // selected, so each settled choice fetches one map.
            if (!e.getValueIsAdjusting() && listMaps.getSelectedValue() != null) {
                show(InvokesColors.getMap(controller, subcontroller, listMaps.getSelectedValue()));
            }
        });
        FlatSplitPane split = new FlatSplitPane();
        split.setLeftComponent(new FlatScrollPane(listMaps));
        split.setRightComponent(new FlatScrollPane(map));
        split.setDividerLocation(200);
        setLayout(new BorderLayout());
        add(new FlatTitle(Shared.getMessage("Maps of subcontroller") + " " + subcontroller, 26), BorderLayout.NORTH);
        add(split, BorderLayout.CENTER);
        // The names are set only after the listener is attached, and no map shows until one is
        // picked.
        listMaps.setListData(InvokesColors.listMaps(controller, subcontroller));
    }

    private void show(byte[] data) {
        try {
            // ImageIO.read returns null when no registered reader recognises the bytes, which
            // leads to the text branch.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
            map.setIcon(image == null ? null : new ImageIcon(image));
            // The bytes are decoded with the platform's default charset, and '<' is replaced with
            // &lt; so the text inside pre isn't read as tags.
            map.setText(image == null ? "<html><pre>" + new String(data).replace("<", "&lt;") + "</pre></html>" : "");
        } catch (IOException e) {
            // A read error clears both the icon and the text, leaving the panel blank.
            map.setIcon(null);
            map.setText("");
        }
    }
}
