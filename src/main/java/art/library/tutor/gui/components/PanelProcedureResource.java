/*
 * Shows one resource's folder, name and type as three labelled text rows of a FlatTableInput. Each
 * row is looked up by its translated label, so the labels used in reload must match the ones added
 * in the constructor. reload hands each row the resource together with the field name from ROWS,
 * and edit switches whether the table takes input.
 */
package art.library.tutor.gui.components;

import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTableInput;
import art.library.model.transactions.tutor.Resource;
import java.awt.BorderLayout;

/**
 * A resource's folder, name and type; in edit mode they can be changed.
 */
public class PanelProcedureResource extends FlatPanel {

    private final FlatTableInput table = new FlatTableInput(160);
    /**
     * Pairs each row's message key with the Resource field it shows; both reload methods use both
     * halves, so a new row needs both.
     */
    private static final String[][] ROWS = {{"Group", "folder"}, {"Name", "name"}, {"Type", "type"}};

    public PanelProcedureResource() {
        table.addTitle(Shared.getMessage("Resource"), 24);
        for (String[] row : ROWS) {
            table.addTextField(Shared.getMessage(row[0]), 22);
        }
        setLayout(new BorderLayout());
        add(table.getScrollPane(), BorderLayout.CENTER);
    }

    /**
     * Shows no resource.
     */
    public void reload() {
        // Blanks every row and gives it no object, with the same field name as before.
        for (String[] row : ROWS) {
            table.setValue(Shared.getMessage(row[0]), "");
            table.setField(Shared.getMessage(row[0]), null, row[1]);
        }
    }

    public void reload(Resource resource) {
        table.setValue(Shared.getMessage("Group"), resource.folder);
        table.setValue(Shared.getMessage("Name"), resource.name);
        table.setValue(Shared.getMessage("Type"), resource.type);
        for (String[] row : ROWS) {
            table.setField(Shared.getMessage(row[0]), resource, row[1]);
        }
    }

    public void edit(boolean value) {
        table.setEditable(value);
    }
}
