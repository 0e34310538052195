/*
 * Tabbed pictogram library with one tab per dimension from ModelLibraryVMS, named "width x
 * height", followed by a "Free" tab with no dimension. When device information is supplied, every
 * dimension tab shares it, the zoom is picked from the tab's width, and the first tab matching the
 * device's pictogram width or height is preselected. Without device information, each tab gets its
 * own DGT information holding one pictogram inset that covers the dimension. Tab changes run
 * selection(), which deselects the previous panel, selects the new one and remembers its index.
 * The stored listener is given to every tab built later, and setListener also pushes it into the
 * tabs that already exist.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.client.GUI.components.ArticPanel;
import art.client.models.ModelLibraryVMS;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.vms.general.VmsGeneralInformation;
import art.library.model.devices.vms.general.information.VmsGeneralInformationDGT;
import art.library.model.devices.vms.general.information.VmsGeneralInformationInsets;
import art.library.model.devices.vms.general.information.VmsGeneralInformationPictogram;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelVmsPictogramLibrary extends ArticPanel {
  
  private FlatTabbedPane flatTabbedPane;
  private FlatPanel panelSelected;
  private List<Dimension> ltype;
  /**
   * Tab selected after a rebuild; selection() updates it on every tab change.
   */
  private int selectedIndex = 0;
  /**
   * Stops the search at the first matching dimension.
   */
  private boolean foundResolution = false;
  private VmsGeneralInformation vmsGeneralInformation;
  private PanelVmsPictogramsListener listener;
  private ModelLibraryVMS modelVms;
  
  public PanelVmsPictogramLibrary() {
    // With no device information, every tab is synthetic and selection keeps the remembered index.
    this(null);
  }
  
  public PanelVmsPictogramLibrary(VmsGeneralInformation vmsGeneralInformation) {
    this.vmsGeneralInformation = vmsGeneralInformation;
    initialise();
  }
  
  private void initialise() {
    flatTabbedPane = new FlatTabbedPane();
    flatTabbedPane.allowTitleChange(false);
    flatTabbedPane.addChangeListener(new ChangeListener() {
      @Override
      public void stateChanged(ChangeEvent e) {
        selection();
      }
    });
    this.setLayout(new BorderLayout());
    add(flatTabbedPane, BorderLayout.CENTER);
    modelVms = new ModelLibraryVMS();
    ltype = modelVms.getVmsGeneralDimensions();
    reloadAllTabs();
  }
  
  public void reload() {
    // The copy is taken before ltype is replaced so the comparison is against the old list.
    // List.equals is ordered, so equal lists mean the same dimensions in the same order, and then
    // only the selected tab reloads.
    List<Dimension> currentTabs = new ArrayList<>(ltype);
    ltype = modelVms.getVmsGeneralDimensions();
    if (currentTabs.equals(ltype)) {
      ((ArticPanel) flatTabbedPane.getSelectedComponent()).reload();
    } else {
      reloadAllTabs();
    }
  }
  
  private void reloadAllTabs() {
    // Stays 2 for every tab when no device information is supplied.
    int zoom = 2;
    VmsGeneralInformation vmsInformation;
    // Each rebuild searches the device's tab again, since the dimensions may have moved.
    foundResolution = false;
    flatTabbedPane.removeAll();
    PanelVmsPictograms panelVmsPictograms = null;
    for (int i = 0; i < ltype.size(); i++) {
      vmsInformation = null;
      Dimension dimension = ltype.get(i);
      String tabName = dimension.width + " x " + dimension.height;
      if (vmsGeneralInformation != null) {
        vmsInformation = vmsGeneralInformation;
        if (!foundResolution) {
          // Width is tried first, and only if the device has a pictogram dimension; otherwise the
          // device height is compared. For a 64-wide device with dimensions [32x32, 64x64], i=1 is
          // chosen.
          if (vmsGeneralInformation.getPictogramDimension() != null && vmsGeneralInformation.getPictogramDimension().width == dimension.width) {
            selectedIndex = i;
            foundResolution = true;
          } else if (vmsGeneralInformation.height == dimension.height) {
            selectedIndex = i;
            foundResolution = true;
          } else {
            // getTabCount() equals i here, so this stores i+1. If nothing matches across 3
            // dimensions, the index ends at 3, which is the Free tab.
            selectedIndex = flatTabbedPane.getTabCount() + 1;
          }
        }
        // Narrower signs get larger zooms: 32 maps to 4, 48 to 3, 64 to 2, 96 to 1, and any other
        // width to 2.
        switch (dimension.width) {
          case 32:
            zoom = 4;
          break;
          case 48:
            zoom = 3;
          break;
          case 64:
            zoom = 2;
          break;
          case 96:
            zoom = 1;
          break;
          default:
            zoom = 2;
          break;
        }
      } else {
        vmsInformation = new VmsGeneralInformation();
        vmsInformation.dgt = new VmsGeneralInformationDGT();
        VmsGeneralInformationPictogram pictogramInformation = new VmsGeneralInformationPictogram();
        pictogramInformation.insets = new VmsGeneralInformationInsets(0, 0, dimension.width, dimension.height);
        vmsInformation.dgt.lpictogram.add(pictogramInformation);
      }
      // The last argument tells each panel whether real device information was supplied.
      panelVmsPictograms = new PanelVmsPictograms(vmsInformation, zoom, dimension, vmsGeneralInformation != null);
      panelVmsPictograms.setListener(listener);
      flatTabbedPane.addTab(tabName, panelVmsPictograms);
    }
    // The Free tab gets no information and no dimension, with zoom 2.
    panelVmsPictograms = new PanelVmsPictograms(null, 2, null, vmsGeneralInformation != null);
    panelVmsPictograms.setListener(listener);
    flatTabbedPane.addTab(Shared.getMessage("Free"), panelVmsPictograms);
    // Either the tab found above or the index remembered from the last selection.
    flatTabbedPane.setSelectedIndex(selectedIndex);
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
    // The selected tab is read fresh and re-selected after edit is forwarded, without deselecting
    // the previous panel.
    panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
    if (panelSelected != null) {
      ((PanelVmsPictograms) panelSelected).edit(value);
      panelSelected.selection();
    }
  }
  
  public void selection() {
    try {
      // The previous panel is deselected first, so only one tab's panel is in the selected state.
      if (panelSelected != null) {
        panelSelected.deselection();
      }
      panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
      if (panelSelected != null) {
        panelSelected.selection();
      }
      selectedIndex = flatTabbedPane.getSelectedIndex();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  public void deselection() {
    
  }
  
  public void setListener(PanelVmsPictogramsListener listener) {
    this.listener = listener;
    // Existing tabs still hold the listener they were given when built, so each one is updated.
    Component[] lcomponent = flatTabbedPane.getComponents();
    for (Component component : lcomponent) {
      if (component instanceof PanelVmsPictograms) {
        ((PanelVmsPictograms) component).setListener(listener);
      }
    }
  }
  
  public void setDeviceInformation(VmsGeneralInformation vmsGeneralInformation) {
    // Null is ignored. Only a DGT device moves the tab selection, and the stored information is
    // used by the next full rebuild.
    if (vmsGeneralInformation != null) {
      if (vmsGeneralInformation.type.equals("DGT")) {
        setCorrectTabIndex(vmsGeneralInformation);
      }
      this.vmsGeneralInformation = vmsGeneralInformation;
    }
  }
  
  public void setCorrectTabIndex(VmsGeneralInformation vmsGeneralInformation) {
    // The title uses the same "w x h" format as the tab names, built from the first DGT pictogram
    // inset: w=64 and h=32 gives "64 x 32". The loop does not stop, so the last matching tab wins.
    String dimension = vmsGeneralInformation.dgt.lpictogram.get(0).insets.w + " x " + vmsGeneralInformation.dgt.lpictogram.get(0).insets.h;
    for (int i = 0; i < flatTabbedPane.getTabCount(); i++) {
      if (flatTabbedPane.getTab(i).getTitle().equals(dimension)) {
        flatTabbedPane.setSelectedIndex(i);
      }
    }
  }
  
}
