/*
 * Builds the barrier status view as a tabbed pane with one "General" tab holding a
 * PanelBarrierStatusGeneral. reload, selection and deselection are passed on to that panel, and
 * each selection change is followed by a revalidate of the enclosing window. The constructor runs
 * initialise before reload, so the tab exists before it is first filled. Tab switches deselect the
 * previous tab and select the new one through a change listener, using the inherited
 * flatTabbedPane and panelSelected.
 */
package art.client.GUI.components.devices.window.barrier.status;

import art.client.GUI.components.devices.window.PanelDeviceStatus;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatWindow;
import art.library.model.devices.barrier.Barrier;

import java.awt.BorderLayout;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelBarrierStatus extends PanelDeviceStatus {
	
	/**
	 * The only tab's content; it stays null if initialise throws, which is why reload and
	 * deselection check it.
	 */
	private PanelBarrierStatusGeneral panelStatusGeneral;
	
	public PanelBarrierStatus(Barrier device) {
		super(device);
		
		initialise();
		reload();
	}
	
	/**
	 * Only the superclass tick runs; the general panel's timer is not called from here.
	 */
	public void timer() {
		super.timer();
	}
	
	public void edit(boolean value) {
		
	}
	public void selection() {
		// If the tabbed pane was never built, the cast or the call throws, and the exception is
		// only printed.
		try {
			((FlatPanel) flatTabbedPane.getSelectedComponent()).selection();
		}catch(Exception ex) {
			ex.printStackTrace();
		}

		// The root is cast to FlatWindow, so this assumes the panel sits inside a FlatWindow when
		// it is selected.
		FlatWindow window = ((FlatWindow)SwingUtilities.getRoot(this));
        window.revalidate();
	}
	public void deselection() {
		if(panelStatusGeneral != null) {
			panelStatusGeneral.deselection();
		}
		
		FlatWindow window = ((FlatWindow)SwingUtilities.getRoot(this));
        window.revalidate();	
	}
	
	public void reload() {	
		if(panelStatusGeneral != null) {
			panelStatusGeneral.reload();
		}
	}
	
	protected void initialise() {	
		try {
			panelStatusGeneral = new PanelBarrierStatusGeneral((Barrier) getDevice());	

			flatTabbedPane = new FlatTabbedPane();
			flatTabbedPane.allowTitleChange(false);
			flatTabbedPane.addTab(Shared.getMessage("General"), panelStatusGeneral);
			flatTabbedPane.addChangeListener(new ChangeListener() {
	            public void stateChanged(ChangeEvent e) {
	            	if (panelSelected != null) {
	                panelSelected.deselection();
	            	}
	                panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
	            	panelSelected.selection();
	            }
	        });
			
			setLayout(new BorderLayout());
			add(flatTabbedPane, BorderLayout.CENTER);
			
			// Records the first tab so that the first tab change has a panel to deselect.
			panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();		
		}catch(Exception ex) {
			ex.printStackTrace();
		}
	}
}
