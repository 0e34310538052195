/*
 * Shows a PA device's detailed information as a labelled table of text and numeric fields. The set
 * of rows is fixed once at construction from the PaInformation the panel gets. The Barix section
 * appears only when barix is present, and the radio section only when type is 1. reload copies
 * values into those rows and binds each row to a field of the information objects. The periodic
 * timer and the edit toggle both go back through reload with the stored information. While the
 * table is editable, reload leaves the fields untouched so the user's input is not overwritten.
 */
package art.client.GUI.components.devices.window.pa.information;

import art.client.GUI.components.ArticPanel;
import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTableInput;
import art.library.model.devices.audio.PA.Pa;
import art.library.model.devices.audio.PA.PaInformation;

import java.awt.BorderLayout;
import java.awt.Dimension;

public class PanelPAInformationGeneralDetail extends ArticPanel {

    private FlatPanel panel;
    private FlatTableInput table;
    private boolean editing;
    /**
     * The latest non-null information passed to reload; timer refreshes from it.
     */
    private PaInformation information;

    public PanelPAInformationGeneralDetail(Pa pa) {
	// Must be assigned before initialise, which reads barix and type to decide which rows exist.
	information = pa.getDeviceInformation();
	initialise();
	reload(information);
    }

    public void timer() {
	reload(information);
    }

    /**
     * Setting the table editable before reloading means that entering edit mode skips the refresh.
     * Leaving edit mode repaints the values from the stored information.
     */
    public void edit(boolean value) {
	editing = value;
	table.setEditable(editing);
	reload(information);
    }

    public void reload(final PaInformation information) {

	// A null argument is ignored and the previous information stays in place.
	if (information != null) {

	    // Returning here keeps user edits and leaves this.information unchanged while editing.
	    if (table.isEditable()) {
		return;
	    }

	    this.information = information;

	    table.setValue(Shared.getMessage("Firmware version"), information.firmwareVersion);
	    table.setValue(Shared.getMessage("Serial number"), information.serialNumber);
	    table.setValue(Shared.getMessage("Hardware identifier"), information.hardwareId);
	    table.setValue(Shared.getMessage("Polling"), information.polling);

	    // Matches the check in initialise, so values are only written to Barix rows that were
	    // created.
	    if (information.barix != null) {
		table.setValue(Shared.getMessage("Transmission sleep"), information.barix.transmissionSleep);
		table.setValue(Shared.getMessage("Public channel"), information.barix.publicChannel);
		table.setValue(Shared.getMessage("Private channel"), information.barix.privateChannel);
		table.setValue(Shared.getMessage("Barix address"), information.barix.address);
		table.setValue(Shared.getMessage("Barix port"), information.barix.port);
		table.setValue(Shared.getMessage("Barix timeout"), information.barix.timeout);
	    }

	    // Type 1 carries radio information
	    if (information.type == 1) {
		// A type 1 device may still lack radio data; its rows then stay as they were.
		if (information.radio != null) {
		    table.setValue(Shared.getMessage("Channel selection time"),
			    information.radio.channelSelectionTime);
		    table.setValue(Shared.getMessage("Radio address"), information.radio.address);
		    table.setValue(Shared.getMessage("Radio port"), information.radio.port);
		    table.setValue(Shared.getMessage("Radio timeout"), information.radio.timeout);
		}

	    }

	    // Bind properties
	    table.setField(Shared.getMessage("Manufacturer"), information, "manufacturer");
	    table.setField(Shared.getMessage("Model"), information, "model");
	    table.setField(Shared.getMessage("Firmware version"), information, "firmwareVersion");
	    table.setField(Shared.getMessage("Serial number"), information, "serialNumber");
	    table.setField(Shared.getMessage("Hardware identifier"), information, "hardwareId");
	    table.setField(Shared.getMessage("Type"), information, "type");
	    table.setField(Shared.getMessage("Polling"), information, "polling");
	    // These bindings pass barix and radio even when they are null; setField binds nothing then.
	    table.setField(Shared.getMessage("Barix address"), information.barix, "address");
	    table.setField(Shared.getMessage("Barix port"), information.barix, "port");
	    table.setField(Shared.getMessage("Barix timeout"), information.barix, "timeout");
	    table.setField(Shared.getMessage("Public channel"), information.barix, "publicChannel");
	    table.setField(Shared.getMessage("Private channel"), information.barix, "privateChannel");
	    table.setField(Shared.getMessage("Transmission sleep"), information.barix, "transmissionSleep");
	    table.setField(Shared.getMessage("Radio address"), information.radio, "address");
	    table.setField(Shared.getMessage("Radio port"), information.radio, "port");
	    table.setField(Shared.getMessage("Radio timeout"), information.radio, "timeout");
	    table.setField(Shared.getMessage("Channel selection time"), information.radio, "channelSelectionTime");

	}
    }

    private void initialise() {

	panel = new FlatPanel();

	// Every row below is added in order, so the added order is the display order.
	table = new FlatTableInput(200);

	table.addTitle(Shared.getMessage("Detailed Information"), 26);
	table.addTextField(Shared.getMessage("Firmware version"), 22);
	table.addTextField(Shared.getMessage("Serial number"), 22);
	table.addTextField(Shared.getMessage("Hardware identifier"), 22);
	table.addNumericTextField(Shared.getMessage("Polling"), 0.0, 0.0, 22);
	table.setMeasurementUnits(Shared.getMessage("Polling"), Shared.getMessage("seconds"), 100, 2);

	// The sections are decided once here; a later reload whose information gains barix or changes
	// type does not add rows.
	if (information.barix != null) {
	    table.addTitle(Shared.getMessage("Barix information"), 26);
	    table.addNumericTextField(Shared.getMessage("Transmission sleep"), 0.0, 0.0, 22);
	    table.addNumericTextField(Shared.getMessage("Public channel"), 0.0, 0.0, 22);
	    table.addNumericTextField(Shared.getMessage("Private channel"), 0.0, 0.0, 22);
	    table.addTextField(Shared.getMessage("Barix address"), 22);
	    table.addNumericTextField(Shared.getMessage("Barix port"), 0.0, 0.0, 22);
	    table.addNumericTextField(Shared.getMessage("Barix timeout"), 0.0, 0.0, 22);

	    table.setMeasurementUnits(Shared.getMessage("Barix timeout"), Shared.getMessage("seconds"), 100, 2);
	}

	if (information.type == 1) {
	    table.addTitle(Shared.getMessage("Radio information"), 26);
	    table.addTextField(Shared.getMessage("Radio address"), 22);
	    table.addNumericTextField(Shared.getMessage("Radio port"), 0.0, 0.0, 22);
	    table.addNumericTextField(Shared.getMessage("Radio timeout"), 0.0, 0.0, 22);

	    table.setMeasurementUnits(Shared.getMessage("Radio timeout"), Shared.getMessage("seconds"), 100, 2);

	    table.addNumericTextField(Shared.getMessage("Channel selection time"), 0.0, 0.0, 22);

	    table.setMeasurementUnits(Shared.getMessage("Channel selection time"), Shared.getMessage("milliseconds"),
		    100, 2);

	}

	table.revalidate();

	panel.setLayout(new BorderLayout());
	panel.setMinimumSize(new Dimension(0, 0));
	// The table's own height sets the panel height; the extra pixel matches the one-pixel bottom
	// border set below.
	panel.setPreferredSize(new Dimension(0, table.getDimensionHeight() + 1));
	panel.add(table.getScrollPane(), BorderLayout.CENTER);
	panel.setRaisedBorder(0, 0, 1, 0);

	setLayout(new BorderLayout());
	add(panel, BorderLayout.CENTER);
	setMinimumSize(new Dimension(0, 0));
	// The outer preferred size is zero, so a container sizes this panel from
	// getTableDimensionHeight instead.
	setPreferredSize(new Dimension(0, 0));
    }

    /**
     * Gives containers the content height, which depends on which optional sections initialise
     * added.
     */
    public int getTableDimensionHeight() {
	return table.getDimensionHeight();
    }
}
