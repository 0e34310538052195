/*
 * Shows a barrier's general status in a horizontal split. The left half holds the shared
 * PanelDeviceStatusGeneral. The right half holds a read-only table of seven realtime ITC fields
 * above an SVG panel, inside a vertical-only scroll pane. reload refreshes the three sub-panels
 * and then writes one localized word per table row. getIntCaseString turns each integer code into
 * that word, and every row shows "Unknown" when the device has no realtime data. initialise gives
 * the device an empty BarrierRealtime with an ITC block when it has none, before any panel is
 * built.
 */
package art.client.GUI.components.devices.window.barrier.status;

import art.client.GUI.components.devices.window.PanelDeviceStatusGeneral;
import art.client.GUI.components.devices.window.PanelDeviceStatusGeneralAlarms;
import art.client.GUI.components.devices.window.PanelDeviceStatusGeneralSvg;
import art.client.models.ModelGUI;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatScrollPane;
import art.library.gui.flat.FlatSplitPane;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.barrier.Barrier;
import art.library.model.devices.barrier.BarrierRealtime;
import art.library.model.devices.barrier.realtime.BarrierRealtimeITC;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JScrollPane;

public class PanelBarrierStatusGeneral extends FlatPanel {

	private Barrier device;
	
	private FlatSplitPane flatSplitPane;
	
	private FlatTableInput tableRealtimeStatus;
	
	/**
	 * Both heights are copied once from the shared GUI model in the constructor and size every
	 * table row and the title.
	 */
	private final int TABLE_FIELD_HEIGTH;
	private final int TABLE_TITLE_HEIGTH;
	
	/**
	 * Built from the left panel's width at construction time with zero height, and used as the
	 * left half's preferred size.
	 */
	private Dimension symmetricalWidthDimension;
	
	private PanelDeviceStatusGeneralSvg panelDeviceStatusGeneralSvg;
	private PanelDeviceStatusGeneral panelDeviceStatusGeneral;
	private PanelDeviceStatusGeneralAlarms panelDeviceStatusGeneralAlarms;
	
	
	public PanelBarrierStatusGeneral(Barrier device) {
		super();
		
		TABLE_FIELD_HEIGTH = Shared.model.modelGui.TABLE_FIELD_HEIGTH;
		TABLE_TITLE_HEIGTH = Shared.model.modelGui.TABLE_TITLE_HEIGTH;
		
		this.device = device;
		
		initialise();
		reload();
	}
	
	public void timer() {
		
	}
	
	public void edit(boolean value) {
		
	}
	public void selection() {
		
	}
	public void deselection() {
		
	}
	
	/**
	 * The sub-panels are refreshed first and the table second. One try block covers everything, so
	 * an exception skips the rows that follow it.
	 */
	public void reload() {		
		try {
			if (panelDeviceStatusGeneral != null) {
				panelDeviceStatusGeneral.reload();
			}
			
			if (panelDeviceStatusGeneralAlarms != null) {
				panelDeviceStatusGeneralAlarms.reload();
			}
			
			if (panelDeviceStatusGeneralSvg != null) {
				panelDeviceStatusGeneralSvg.reload();
			}
			
			BarrierRealtime deviceRealtime = (BarrierRealtime) device.getDeviceRealtime();
			
			if(deviceRealtime != null) {

				// Position code 3, for example, picks "Opening", which is then localized. Unused
				// slots are passed as "" so that each field can reuse the four-way helper.
				String option = getIntCaseString(deviceRealtime.itc.position, "Open", "Closed", "Opening", "Closing");		
				tableRealtimeStatus.setValue(Shared.getMessage("Position"), option);
				
				option = getIntCaseString(deviceRealtime.itc.lock, "Lock", "Unlock", "", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Lock"), option);
				
				option = getIntCaseString(deviceRealtime.itc.trafficLight, "Green", "Yellow", "Red", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Traffic light"), option);

				option = getIntCaseString(deviceRealtime.itc.loopInput, "Active", "Inactive", "", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Loop input"), option);
				
				option = getIntCaseString(deviceRealtime.itc.loopOutput, "Active", "Inactive", "", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Loop output"), option);
				
				// The two button rows use the opposite order from the loop rows: code 1 means
				// Inactive and code 2 means Active.
				option = getIntCaseString(deviceRealtime.itc.stateButtonAllRed, "Inactive", "Active", "", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Button all red"), option);
				
				option = getIntCaseString(deviceRealtime.itc.stateButtonAllYellow, "Inactive", "Active", "", "");
				tableRealtimeStatus.setValue(Shared.getMessage("Button all yellow"), option);
			}else {
				// With no realtime object, all seven rows get the same localized "Unknown".
				String option = Shared.getMessage("Unknown");
				
				tableRealtimeStatus.setValue(Shared.getMessage("Position"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Lock"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Traffic light"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Loop input"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Loop output"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Button all red"), option);
				tableRealtimeStatus.setValue(Shared.getMessage("Button all yellow"), option);
			}	
		}catch(Exception ex) {
			ex.printStackTrace();
		}	
	}
	
	/**
	 * Codes 1 to 4 choose the matching argument, and any other value (0, negative, 5 and up) falls
	 * through to "Unknown". The result always goes through Shared.getMessage. For example, a
	 * trafficLight of 2 gives getMessage("Yellow").
	 */
	private String getIntCaseString(int value, String first, String second, String third, String fourth) {
		String option = "Unknown";
		
		switch (value) {	
            case 1: option = first; break;
            case 2: option = second; break;
            case 3: option = third; break;
            case 4: option = fourth; break;
		}
		
		return Shared.getMessage(option);
	}
	
	private void initialise() {
		try {
			// Seeds an empty realtime object with its ITC block so the panels built below have one
			// to read.
			if(device.realtime == null) {
				device.realtime = new BarrierRealtime();
				
				((BarrierRealtime) device.getDeviceRealtime()).itc = new BarrierRealtimeITC();
			}
			
			flatSplitPane = new FlatSplitPane();
			
			FlatPanel panelLeft = new FlatPanel();
			
				panelDeviceStatusGeneral = new PanelDeviceStatusGeneral(device, true);
				
				panelLeft.setMinimumSize(new Dimension(0,0));
				panelLeft.setLayout(new BorderLayout());
				panelLeft.add(panelDeviceStatusGeneral, BorderLayout.CENTER);
				
				symmetricalWidthDimension = new Dimension(panelDeviceStatusGeneral.getWidth(), 0);
			
			FlatPanel panelRight = new FlatPanel();

				FlatPanel panelDetailedStatus = new FlatPanel();
					
						tableRealtimeStatus = new FlatTableInput(200);
						tableRealtimeStatus.addTitle(Shared.getMessage("Detailed State"), TABLE_TITLE_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Position"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Lock"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Traffic light"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Loop input"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Loop output"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Button all red"), TABLE_FIELD_HEIGTH);
						tableRealtimeStatus.addTextField(Shared.getMessage("Button all yellow"), TABLE_FIELD_HEIGTH);
						
						// Turning off wheel scrolling on the table's own scroll pane leaves the
						// wheel to the enclosing right-hand scroll pane.
						tableRealtimeStatus.getScrollPane().setWheelScrollingEnabled(false);
						tableRealtimeStatus.setEditable(false);
						
						tableRealtimeStatus.revalidate();
					
					panelDetailedStatus.setMinimumSize(new Dimension(0, 0));
					panelDetailedStatus.setLayout(new BorderLayout());
					panelDetailedStatus.setRaisedBorder(0, 0, 1, 0);	
					// Under BorderLayout.NORTH the preferred height is used as is, so the table's
					// full height plus one keeps every row visible.
					panelDetailedStatus.setPreferredSize(new Dimension(0, tableRealtimeStatus.getDimensionHeight() + 1));
					panelDetailedStatus.add(tableRealtimeStatus.getScrollPane(), BorderLayout.CENTER);	
						
					panelDeviceStatusGeneralSvg = new PanelDeviceStatusGeneralSvg(device);
								
					panelRight .setMinimumSize(new Dimension(0,0));
					panelRight .setPreferredSize(symmetricalWidthDimension);
					// The preferred height is the table height plus 300 for the SVG area below it.
					// This sets the height from which the vertical scroll bar of scrollRight
					// appears.
					panelRight.setPreferredSize(new Dimension(0, tableRealtimeStatus.getDimensionHeight() + 300));
					panelRight.setRaisedBorder(0, 1, 0, 0);	
					panelRight .setLayout(new BorderLayout());
					panelRight.add(panelDetailedStatus, BorderLayout.NORTH);
					panelRight.add(panelDeviceStatusGeneralSvg, BorderLayout.CENTER);	
						
					FlatScrollPane scrollRight = new FlatScrollPane(panelRight);
					// With no horizontal bar, the right side's width follows the divider and only
					// vertical scrolling is possible.
					scrollRight.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
					scrollRight.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			
			panelLeft.setPreferredSize(symmetricalWidthDimension);
				
			flatSplitPane.setOrientation(FlatSplitPane.HORIZONTAL_SPLIT);
			flatSplitPane.setOneTouchExpandable();	
			flatSplitPane.changeDividerSize(16);
			flatSplitPane.setLeftComponent(panelLeft);
			flatSplitPane.setRightComponent(scrollRight);
			
			// Every resize moves the divider back to 50%, so a divider the user has dragged is
			// reset whenever the panel changes size.
			addComponentListener(new ComponentAdapter(){
				public void componentResized(ComponentEvent e) {
					if(flatSplitPane != null) {
						flatSplitPane.setDividerLocation(0.5);
					}
				}
			});
			
			setLayout(new BorderLayout());
			add(flatSplitPane, BorderLayout.CENTER);
		}catch(Exception ex) {
			ex.printStackTrace();
		}	
	}
}
