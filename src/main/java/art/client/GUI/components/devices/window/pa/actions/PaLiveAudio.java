/*
 * Shows a live-audio control strip for a PA device with four toggle buttons: Start, Pause, Resume
 * and Stop. All four share one listener, which dispatches on the button's name. That listener owns
 * the single CaptureAudio field. Start and Resume create and start a capture only when none
 * exists. Pause and Stop stop it and clear the field. The field is null whenever no capture is
 * running, and every branch relies on that.
 */
package art.client.GUI.components.devices.window.pa.actions;

import art.client.GUI.components.ArticPanel;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatToggleButton;
import art.library.model.devices.Device;
import art.library.model.devices.audio.PA.Pa;
import art.library.utils.resources.Resources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * PA live audio.
 */
public class PaLiveAudio extends ArticPanel {

    private Pa pa;

    /**
     * Null means no capture is active; set only by the button listener.
     */
    private CaptureAudio captureAudio;

    /**
     * Instantiates a new PA live audio.
     *
     * @param device the device
     */
    public PaLiveAudio(Device device) {
	// The cast assumes the caller passes a Pa; any other Device type throws ClassCastException
	// here.
	pa = (Pa) device;
	initialise();
    }

    private void initialise() {

	captureAudio = null;

	FlatPanel panelButtons = new FlatPanel();

	String buttonNames[] = { "BUTTON_START", "BUTTON_PAUSE", "BUTTON_RESUME", "BUTTON_STOP" };
	String buttonIcons[] = { "data/art.client/icons/48x48/pa-call-start.png",
		"data/art.client/icons/48x48/pa-call-pause.png", "data/art.client/icons/48x48/pa-call-resume.png",
		"data/art.client/icons/48x48/pa-call-stop.png" };

	// One row of four cells, one per entry in buttonNames.
	panelButtons.setLayout(new GridLayout(1, 4));

	ButtonGroup group = new ButtonGroup();

	ActionListener listener = getButtonListener();

	Stream.of(buttonNames).forEach(btnName -> {
	    FlatToggleButton btn = new FlatToggleButton();
	    btn.setName(btnName);
	    btn.addActionListener(listener);
	    // The icon is paired with its name by array position, so both arrays must have the same
	    // length and the names must be unique; e.g. "BUTTON_RESUME" has index 2, which selects
	    // pa-call-resume.png.
	    btn.setIcon(Resources.getResourceURL(buttonIcons[Arrays.asList(buttonNames).indexOf(btnName)]));
	    btn.getLook().horizontalAlignment = SwingConstants.CENTER;
	    btn.getLook().opaque = true;
	    btn.setFocusPainted(false);
	    btn.revalidate();
	    // Being in one ButtonGroup makes the toggles mutually exclusive, so only the last pressed
	    // action shows as selected.
	    group.add(btn);

	    panelButtons.add(createPanelButton(btn));

	});

	panelButtons.setRaisedBorder(1, 0, 0, 0);
	// BorderLayout.SOUTH uses only the preferred height, so the zero width is ignored and the
	// strip is 50 pixels tall.
	panelButtons.setPreferredSize(new Dimension(0, 50));

	setLayout(new BorderLayout());
	add(new FlatPanel(), BorderLayout.CENTER);
	add(panelButtons, BorderLayout.SOUTH);

	revalidate();
	repaint();

    }

    private FlatPanel createPanelButton(JComponent com) {
	FlatPanel panel = new FlatPanel();
	panel.setRaisedBorder(0, 1, 0, 1);
	panel.setLayout(new BorderLayout());
	panel.add(com);
	return panel;
    }

    private ActionListener getButtonListener() {

	return new ActionListener() {

	    @Override
	    public void actionPerformed(ActionEvent e) {
		AbstractButton button = (AbstractButton) e.getSource();
		String buttonName = button.getName();

		switch (buttonName) {
		case "BUTTON_START":

		    if (captureAudio == null) {
			try {
			    captureAudio = new CaptureAudio(pa);
			    captureAudio.start();
			} catch (Exception e1) {
			    // A capture that did not start is dropped, so Resume can try again.
			    captureAudio = null;

			}
		    }

		    // Start is disabled after its first press whether or not the capture started, so later
		    // restarts go through Resume.
		    button.setEnabled(false);
		    break;

		case "BUTTON_RESUME":

		    if (captureAudio == null) {
			try {
			    captureAudio = new CaptureAudio(pa);
			    captureAudio.start();
			} catch (Exception e1) {
			    captureAudio = null;
			}
		    }

		    break;

		case "BUTTON_PAUSE":

		    if (captureAudio != null) {
			try {
			    captureAudio.stop();
			    // Clearing the field after stopping lets the next Start or Resume build a fresh
			    // CaptureAudio.
			    captureAudio = null;
			} catch (Exception e1) {
			    // The reference is dropped even when stop fails, so the panel treats the capture
			    // as gone.
			    captureAudio = null;
			}
		    }

		    break;

		case "BUTTON_STOP":

		    if (captureAudio != null) {
			try {
			    captureAudio.stop();
			    captureAudio = null;
			} catch (Exception e1) {
			    captureAudio = null;
			}
		    }

		    break;

		default:
		    // Reached only if a button whose name is not in buttonNames is wired to this listener.
		    throw new IllegalArgumentException("Button name not found");
		}
	    }
	};
    }

    /**
     * This and the following overrides are empty, so panel refresh, timer and edit events do
     * nothing here.
     */
    @Override
    public void reload() {

    }

    @Override
    public void grants() {

    }

    @Override
    public void help() {

    }

    @Override
    public void timer() {

    }

    @Override
    public void print() {

    }

    @Override
    public void edit(boolean value) {

    }

    @Override
    public void selection() {

    }

    @Override
    public void deselection() {

    }
}
