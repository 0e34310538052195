/*
 * Builds the camera configuration view as tabs. Video sources and Profiles are always present, and
 * a Tours tab is added only when the camera information reports PTZ presets. timer, edit,
 * selection, deselection and reload are passed on to whichever sub-panels exist. Tours receives
 * selection only while it is the selected tab, but it receives deselection whenever it exists. A
 * change listener keeps panelSelected in step with the visible tab.
 */
package art.client.GUI.components.devices.window.camera;

import art.client.GUI.components.devices.window.PanelDeviceConfiguration;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTabbedPane;
import art.library.model.devices.cctv.camera.Camera;
import art.library.model.devices.cctv.camera.CameraConfiguration;
import art.library.model.devices.cctv.camera.CameraInformation;

import java.awt.BorderLayout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelCameraConfiguration extends PanelDeviceConfiguration {

	/**
	 * Passed only to the Tours panel.
	 */
	private WindowCamera window;
	
	private PanelCameraConfigurationVideoSources panelCameraConfigurationVideoSources;
	private PanelCameraConfigurationProfiles panelCameraConfigurationProfiles;
	/**
	 * Null when the camera has no PTZ presets; every use checks it first.
	 */
	private PanelCameraConfigurationTours panelCameraConfigurationTours;
	
	private FlatTabbedPane flatTabbedPane;	
	private FlatPanel panelSelected;
	
	public PanelCameraConfiguration(Camera camera, WindowCamera window) {
		super(camera);
			
		this.window = window;
		
		initialise();
	}
	
	/**
	 * Only video sources and profiles get timer ticks; Tours gets none.
	 */
	public void timer() {
		if(panelCameraConfigurationVideoSources != null) {
			panelCameraConfigurationVideoSources.timer();
		}
		if(panelCameraConfigurationProfiles != null) {
			panelCameraConfigurationProfiles.timer();
		}
	}
	
	/**
	 * The superclass handles its own edit state first, then the flag goes to the two
	 * always-present panels; Tours is not switched.
	 */
	public void edit(boolean value) {
		super.edit(value);
		
		if(panelCameraConfigurationVideoSources != null) {
			panelCameraConfigurationVideoSources.edit(value);
		}
		if(panelCameraConfigurationProfiles != null) {
			panelCameraConfigurationProfiles.edit(value);
		}
	}
	public void selection() {
		super.selection();
		
		if(panelCameraConfigurationVideoSources != null) {
			panelCameraConfigurationVideoSources.selection();
		}
		if(panelCameraConfigurationProfiles != null) {
			panelCameraConfigurationProfiles.selection();
		}
		// Tours is selected only while it is the visible tab, whereas the other two panels are
		// selected regardless of the tab.
		if(panelSelected == panelCameraConfigurationTours) {
			panelCameraConfigurationTours.selection();
		}
	}
	public void deselection() {
		super.deselection();
		
		if(panelCameraConfigurationVideoSources != null) {
			panelCameraConfigurationVideoSources.deselection();
		}
		if(panelCameraConfigurationProfiles != null) {
			panelCameraConfigurationProfiles.deselection();
		}
		if(panelCameraConfigurationTours != null) {
			panelCameraConfigurationTours.deselection();
		}
	}
	
	public void reload() {
		// The configuration is fetched again on each reload and handed to the first two panels;
		// Tours reloads without arguments.
		CameraConfiguration cameraConfiguration = (CameraConfiguration) getDeviceConfiguration();
		
		if(panelCameraConfigurationVideoSources != null) {
			panelCameraConfigurationVideoSources.reload(cameraConfiguration);
		}
		if(panelCameraConfigurationProfiles != null) {
			panelCameraConfigurationProfiles.reload(cameraConfiguration);
		}
		if(panelCameraConfigurationTours != null) {
			panelCameraConfigurationTours.reload();
		}
	}
	
	protected void initialise() {
		flatTabbedPane = new FlatTabbedPane();
		flatTabbedPane.allowTitleChange(false);
		// The listener is registered before any tab is added, so it already runs when adding the
		// first tab selects it.
		flatTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
            	if (panelSelected != null) {
                panelSelected.deselection();
            	}
                panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
            	// getSelectedComponent returns null when no tab is selected, hence this check.
            	if (panelSelected != null) {
            		panelSelected.selection();
            	}
            }
        });
		
		CameraConfiguration cameraConfiguration = (CameraConfiguration) getDeviceConfiguration();	
		CameraInformation cameraInformation = (CameraInformation) getDevice().getDeviceInformation();
	
		panelCameraConfigurationVideoSources = new PanelCameraConfigurationVideoSources(cameraConfiguration);
		panelCameraConfigurationProfiles = new PanelCameraConfigurationProfiles(cameraConfiguration);
		
		flatTabbedPane.addTab(Shared.getMessage("Video sources"), panelCameraConfigurationVideoSources);
		flatTabbedPane.addTab(Shared.getMessage("Profiles"), panelCameraConfigurationProfiles);

		// A null ptzFeatures or presets set to false both mean no Tours tab. cameraInformation
		// itself is assumed non-null.
		if(cameraInformation.ptzFeatures != null && cameraInformation.ptzFeatures.presets) {
			panelCameraConfigurationTours = new PanelCameraConfigurationTours(cameraConfiguration, getDevice(), window);

			if(panelCameraConfigurationTours != null) {
				flatTabbedPane.addTab(Shared.getMessage("Tours"), panelCameraConfigurationTours);
			}	
		}
		
		setLayout(new BorderLayout());
		add(flatTabbedPane, BorderLayout.CENTER);

		// Records the initially selected tab, Video sources, so the next tab switch deselects it.
		panelSelected = (FlatPanel) flatTabbedPane.getSelectedComponent();
	}
}
