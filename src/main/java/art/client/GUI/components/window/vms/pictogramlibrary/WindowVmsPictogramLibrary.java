/*
 * Window hosting a PanelVmsPictogramLibrary, with optional device information passed to it at
 * construction. Construction sets the icon and title, adds a Reload menu item and a Reload button
 * that both call reload, builds the panel and then runs selection. selection comes last because
 * the panel does not exist before content(). The window's lifecycle, edit, listener and
 * device-information calls are all forwarded to the panel behind null checks. These checks matter
 * because a failure during initialise is only printed, which can leave the panel null.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.client.GUI.components.window.ArticWindow;
import art.client.models.Shared;
import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatMenuItem;
import art.library.model.devices.vms.general.VmsGeneralInformation;
import art.library.utils.resources.Resources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class WindowVmsPictogramLibrary extends ArticWindow {
  
  private FlatMenuItem menuReload;
  private FlatButton buttonReload;
  private PanelVmsPictogramLibrary panelVmsPictogramLibrary;
  private VmsGeneralInformation vmsGeneralInformation;
  
  public WindowVmsPictogramLibrary() {
    // Opens the library with no device, so no tab is preselected by resolution.
    this(null);
  }
  
  public WindowVmsPictogramLibrary(VmsGeneralInformation vmsGeneralInformation) {
    super(Shared.configuration.getLocale());
    // The window is still created if initialise throws; later calls skip the missing panel.
    try {
      this.vmsGeneralInformation = vmsGeneralInformation;
      initialise();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  private void initialise() {
    setIcon(Resources.getResourceURL("data/art.client/icons/24x24/001-picture.png"));
    setTitle(Shared.getMessage("VMS pictogram library"));
    menuBar();
    menuButtons();
    content();
    selection();
  }
  
  public void reload() {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.reload();
    }
  }
  
  public void grants() {
    // The window's own grants run before the panel's.
    super.grants();
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.grants();
    }
  }
  
  public void help() {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.help();
    }
  }
  
  public void timer() {
    super.timer();
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.timer();
    }
  }
  
  public void print() {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.print();
    }
  }
  
  @Override
  public void edit(boolean value) {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.edit(value);
    }
  }
  
  public void selection() {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.selection();
    }
  }
  
  public void deselection() {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.deselection();
    }
  }
  
  /**
   * Has no effect if panel construction failed.
   */
  public void setListener(PanelVmsPictogramsListener listener) {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.setListener(listener);
    }
  }
  
  private void menuBar() {
    menuReload = new FlatMenuItem();
    menuReload.setText(Shared.getMessage("&Reload"));
    // The menu item and the button both run the same reload.
    menuReload.addActionListener(e -> reload());
    menu.add(menuReload);
  }
  
  private void menuButtons() {
    buttonReload = new FlatButton(Shared.getMessage("&Reload"));
    buttonReload.setIcon(Resources.getResourceURL("data/art.client/icons/24x24/arrows.png"));
    buttonReload.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        reload();
      }
    });
    addButtonMenu(new FlatButton[]{buttonReload});
  }
  
  private void content() {
    panelVmsPictogramLibrary = new PanelVmsPictogramLibrary(vmsGeneralInformation);
    setContent(panelVmsPictogramLibrary);
  }
  
  @Override
  public void dispose() {
    // Adds nothing beyond the inherited dispose.
    super.dispose();
  }
  
  /**
   * The panel only moves its tab for DGT devices and ignores null.
   */
  public void setDeviceInformation(VmsGeneralInformation vmsGeneralInformation) {
    if (panelVmsPictogramLibrary != null) {
      panelVmsPictogramLibrary.setDeviceInformation(vmsGeneralInformation);
    }
  }
  
}
