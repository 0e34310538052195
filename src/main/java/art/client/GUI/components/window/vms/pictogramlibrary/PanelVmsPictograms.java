/*
 * Shows a tile for each library pictogram that ModelLibraryVMS returns for this tab's dimension,
 * in a six-column grid inside a vertically scrolling pane. The grid is rebuilt only when the names
 * or data read from the server differ from what is shown. Each tile reports back through an
 * anonymous listener. Acceptance reaches the panel's listener only when the panel serves a sign.
 * Selecting a tile clears the others, and a name change goes to ModelLibraryVMS.rename at once.
 * While edit mode is on, reload does nothing, so names being typed are not replaced.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.client.GUI.components.ArticPanel;
import art.client.models.ModelLibraryVMS;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatScrollPane;
import art.library.model.devices.vms.general.VmsGeneralInformation;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One tab of the pictogram library: the library's pictograms of one sign dimension (with none,
 * those of no known dimension) as tiles at the tab's zoom. In edit mode their names can be
 * typed; Enter saves them all. Opened for a sign, a double click on a tile accepts its pictogram.
 */
public class PanelVmsPictograms extends ArticPanel {

    /**
     * Set to true when any tile becomes selected; nothing in this panel sets it back to false.
     */
    public boolean pictogramSelected;
    private final int zoom;
    /**
     * Null selects the pictograms whose size matches no sign the client has loaded.
     */
    private final Dimension dimension;
    private final boolean forDevice;
    private final ModelLibraryVMS modelLibrary = new ModelLibraryVMS();
    private final FlatPanel panelTiles = new FlatPanel();
    private PanelVmsPictogramsListener listener;
    private boolean editing;
    /**
     * Fingerprint of the list last shown; it is null until the first reload, so that first reload
     * always builds the tiles.
     */
    private String shown;

    public PanelVmsPictograms(VmsGeneralInformation information, int zoom, Dimension dimension, boolean forDevice) {
        this.zoom = zoom;
        this.dimension = dimension;
        this.forDevice = forDevice;
        // Zero rows lets the grid add a row of six for every six tiles.
        panelTiles.setLayout(new GridLayout(0, 6, 4, 4));
        FlatPanel top = new FlatPanel();
        top.setLayout(new BorderLayout());
        // At NORTH the grid keeps its preferred height instead of stretching over the whole scroll
        // view.
        top.add(panelTiles, BorderLayout.NORTH);
        setLayout(new BorderLayout());
        FlatScrollPane scroll = new FlatScrollPane(top);
        scroll.setHorizontalScrollBarPolicy(FlatScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        add(scroll, BorderLayout.CENTER);
        reload();
    }

    public void setListener(PanelVmsPictogramsListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the library's pictograms again when they changed on the server; not while editing.
     */
    @Override
    public void reload() {
        if (editing) {
            return;
        }
        try {
            List<VmsGeneralCommandsPictogram> lpictogram = modelLibrary.getPictograms(dimension);
            // Each pictogram gives its name followed by the hash of its data rows, and these are
            // joined with '|'. Two pictograms A and B give "A<hash>|B<hash>", so adding, removing,
            // reordering or renaming one changes the text.
            String read = lpictogram.stream().map(pictogram -> pictogram.name + Arrays.hashCode(pictogram.data)).collect(Collectors.joining("|"));
            if (read.equals(shown)) {
                return;
            }
            shown = read;
            // The old tiles go with their listeners, so a tile's selection does not survive a
            // rebuild.
            panelTiles.removeAll();
            for (VmsGeneralCommandsPictogram pictogram : lpictogram) {
                PanelVmsGraphicPictogram tile = new PanelVmsGraphicPictogram(pictogram, this);
                tile.setZoom(zoom);
                tile.setListener(new PanelVmsGraphicListenerPictogram() {
                    @Override
                    public void accepted(VmsGeneralCommandsPictogram accepted) {
                        // The listener is read at call time, so a listener set after this reload
                        // still receives acceptances.
                        if (forDevice && listener != null) {
                            listener.acceptVmsPictograms(accepted);
                        }
                    }

                    @Override
                    public void selected(PanelVmsGraphicPictogram panelPictogram) {
                        if (panelPictogram.isSelected()) {
                            // Keeps at most one tile selected: every other selected tile is
                            // cleared.
                            tiles().stream().filter(other -> other != panelPictogram && other.isSelected()).forEach(other -> other.setSelected(false));
                            pictogramSelected = true;
                        }
                    }

                    @Override
                    public void name(VmsGeneralCommandsPictogram renamed, String name) {
                        try {
                            // rename reads the whole library, changes the matching entry and
                            // writes it all back; it sends nothing when the name is unchanged.
                            modelLibrary.rename(renamed, name);
                        } catch (Exception e) {
                            // A failed rename is only printed and leaves the server's library as
                            // it was.
                            e.printStackTrace();
                        }
                    }
                });
                panelTiles.add(tile);
            }
            panelTiles.revalidate();
            panelTiles.repaint();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<PanelVmsGraphicPictogram> tiles() {
        // The cast holds because reload adds nothing to panelTiles but tiles.
        return Arrays.stream(panelTiles.getComponents()).map(component -> (PanelVmsGraphicPictogram) component).toList();
    }

    @Override
    public void edit(boolean value) {
        // Switching edit mode off saves no names; saveNames does that.
        editing = value;
        tiles().forEach(tile -> {
            if (value) {
                tile.setEditable();
            } else {
                tile.setUneditable();
            }
        });
    }

    /**
     * Saves the name of every tile of the tab.
     */
    public void saveNames() {
        tiles().forEach(PanelVmsGraphicPictogram::saveName);
    }

    @Override
    public void selection() {
        // A panel with no listener ignores selection and deselection.
        if (listener != null) {
            listener.openVmsPictograms(this);
        }
    }

    @Override
    public void deselection() {
        if (listener != null) {
            listener.closeVmsPictograms();
        }
    }
}
