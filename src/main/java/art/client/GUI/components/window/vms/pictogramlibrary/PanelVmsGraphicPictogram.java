/*
 * One tile of a pictogram library: the pictogram's name sits in a text field above a black label
 * that shows its image, framed by a border whose colour marks selection. Mouse presses toggle
 * selection and report the tile to the listener, and double clicks report acceptance. Pressing
 * Enter in the name field hands control to the owning PanelVmsPictograms through saveNames.
 * setSelected also writes the owner's shared pictogramSelected flag. initialise sets no icon, so
 * the image only appears once setZoom has been called.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.library.gui.FlatGUI;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTextField;
import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;
import art.library.utils.ArticImages;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class PanelVmsGraphicPictogram extends FlatPanel {
  
  private VmsGeneralCommandsPictogram vmsGeneralCommandsPictogram = null;
  private FlatPanel container;
  public FlatTextField textField;
  public JLabel pictogramLabel;
  private boolean selected = false;
  /**
   * Last pixel size and gap handed to ArticImages.getRealisticImage when the icon was rendered.
   */
  private int pixelsize = 1;
  private int pixelseparation = 0;
  private PanelVmsGraphicListenerPictogram listener = null;
  private PanelVmsPictograms panelPictograms;
  
  public PanelVmsGraphicPictogram(VmsGeneralCommandsPictogram vmsGeneralCommandsPictogram, PanelVmsPictograms panelPictograms) {
    this.vmsGeneralCommandsPictogram = vmsGeneralCommandsPictogram;
    this.panelPictograms = panelPictograms;
    initialise();
  }
  
  public VmsGeneralCommandsPictogram getVmsGeneralCommandsPictogram() {
    return this.vmsGeneralCommandsPictogram;
  }
  
  public void setListener(PanelVmsGraphicListenerPictogram listener) {
    this.listener = listener;
  }
  
  /**
   * The zoom is truncated to an int and mapped to a pixel size and gap, so 3.7 becomes 3 and
   * renders with size 2 and gap 1. Values outside 1 to 6 throw AssertionError before the icon is
   * replaced.
   */
  public void setZoom(float zoom) throws IOException, Exception {
    pixelsize = 0;
    pixelseparation = 0;
    switch ((int) zoom) {
      case 1:
        pixelsize = 1;
        pixelseparation = 0;
      break;
      case 2:
        pixelsize = 1;
        pixelseparation = 1;
      break;
      case 3:
        pixelsize = 2;
        pixelseparation = 1;
      break;
      case 4:
        pixelsize = 2;
        pixelseparation = 2;
      break;
      case 5:
        pixelsize = 3;
        pixelseparation = 2;
      break;
      case 6:
        pixelsize = 4;
        pixelseparation = 2;
      break;
      default:
      throw new AssertionError();
    }
    pictogramLabel.setIcon(new ImageIcon(ArticImages.getRealisticImage(vmsGeneralCommandsPictogram.data, pixelsize, pixelseparation)));
    this.repaint();
  }
  
  /**
   * The owner's pictogramSelected flag is overwritten by whichever tile changed last, not
   * recomputed across all tiles. Both borders are 4 pixels wide, so selecting a tile never changes
   * its size.
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
    if (selected) {
      panelPictograms.pictogramSelected = true;
      setBorder(new LineBorder(FlatGUI.lookDesign.getColor("general.selection.color"), 4));
    } else {
      panelPictograms.pictogramSelected = false;
      setBorder(new LineBorder(Color.WHITE, 4));
    }
    repaint();
  }
  
  public boolean isSelected() {
    return selected;
  }
  
  private void initialise() {
    setLayout(new BorderLayout());
    // Starts with the same 4-pixel width as the selection border, so the first selection does not
    // resize the tile.
    setBorder(new LineBorder(Color.WHITE, 4));
    FlatPanel panelNorte = new FlatPanel();
    textField = new FlatTextField();
    textField.setText(vmsGeneralCommandsPictogram.name);
    // The construction-time name is kept as default text so that saveName can restore it when the
    // field is cleared.
    textField.setDefaultText(vmsGeneralCommandsPictogram.name);
    textField.getLook().opaque = true;
    textField.getLook().border = false;
    // Names can only be typed after setEditable.
    textField.setEnabled(false);
    panelNorte.setLayout(new BorderLayout());
    panelNorte.setPanelMargins(new Insets(4, 0, 0, 0));
    // The zero width is ignored under BorderLayout NORTH, which stretches the strip across the
    // tile; only the 22-pixel height counts.
    panelNorte.setPreferredSize(new Dimension(0, 22));
    panelNorte.add(textField, BorderLayout.CENTER);
    panelNorte.setMatteBorder(1, 1, 1, 1);
    container = new FlatPanel();
    pictogramLabel = new JLabel();
    pictogramLabel.setHorizontalAlignment(SwingConstants.CENTER);
    pictogramLabel.setVerticalAlignment(SwingConstants.CENTER);
    pictogramLabel.setBackground(Color.black);
    pictogramLabel.setOpaque(true);
    container.setLayout(new BorderLayout());
    container.add(panelNorte, BorderLayout.NORTH);
    container.add(pictogramLabel, BorderLayout.CENTER);
    pictogramLabel.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        // Each press of a double click also reaches mousePressed, so the selection is toggled
        // twice around the accept call.
        if (e.getClickCount() == 2) {
          if (listener != null) {
            listener.accepted(vmsGeneralCommandsPictogram);
          }
        }
      }
      
      @Override
      public void mousePressed(MouseEvent e) {
        // The field is flipped here and then passed to setSelected, which updates the border and
        // the owner's flag.
        selected = !selected;
        setSelected(selected);
        if (listener != null) {
          listener.selected(PanelVmsGraphicPictogram.this);
        }
      }
    });
    textField.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        // Saving goes through the owner rather than this tile, so the owner decides which tiles
        // are saved.
        panelPictograms.saveNames();
      }
    });
    add(container, BorderLayout.CENTER);
  }
  
  /**
   * An empty name falls back to the default text before it is reported: clearing "Stop" reports
   * "Stop". Without a listener nothing is reported, but the field is still disabled.
   */
  public void saveName() {
    if (listener != null) {
      if (textField.getText().isEmpty()) {
        textField.setText(textField.getLook().defaultText);
      }
      listener.name(vmsGeneralCommandsPictogram, textField.getText());
    }
    setUneditable();
  }
  
  public void setUneditable() {
    textField.setEnabled(false);
  }
  
  public void setEditable() {
    textField.setEnabled(true);
    // Revalidated and repainted so the enabled look is drawn straight away.
    textField.revalidate();
    textField.repaint();
  }
  
  /**
   * No-op lifecycle hooks.
   */
  public void reload() {
    
  }
  
  public void grants() {
    
  }
  
  public void help() {
    
  }
  
  public void timer() {
    
  }
  
  public void print() {
    
  }
  
  public void edit(boolean value) {
    
  }
  
}
