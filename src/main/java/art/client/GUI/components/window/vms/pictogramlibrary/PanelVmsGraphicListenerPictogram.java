/*
 * Callback contract for one pictogram tile: PanelVmsGraphicPictogram calls accepted on a double
 * click, selected on each mouse press, and name when a name is saved.
 */
package art.client.GUI.components.window.vms.pictogramlibrary;

import art.library.model.devices.vms.general.commands.VmsGeneralCommandsPictogram;

public abstract class PanelVmsGraphicListenerPictogram {
  
  public abstract void accepted(VmsGeneralCommandsPictogram vmsGeneralCommandsPictogram);
  
  public abstract void selected(PanelVmsGraphicPictogram panelPictogram);
  
  public abstract void name(VmsGeneralCommandsPictogram vmsGeneralCommandsPictogram, String name);
  
}
