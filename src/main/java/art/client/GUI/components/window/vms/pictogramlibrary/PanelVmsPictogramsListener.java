/*
 * Callbacks for opening, accepting and closing pictogram panels. The library panel only stores
 * this listener and hands it to each PanelVmsPictograms.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;

public abstract class PanelVmsPictogramsListener {
  
  public abstract void openVmsPictograms(PanelVmsPictograms panelVmsPictograms);
  
  public abstract void acceptVmsPictograms(VmsGeneralCommandsPictogram vmsGeneralCommandsPictogram);
  
  public abstract void closeVmsPictograms();
  
}
