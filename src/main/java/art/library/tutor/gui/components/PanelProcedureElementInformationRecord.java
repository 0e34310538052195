/*
 * Shows a record element's message in a text area under a "Record trace" title. The area is
 * editable only while edit(true) is in effect. message(String) writes text back to the element and
 * calls the inherited repaintParent().
 */
package art.library.tutor.gui.components;

import art.client.models.Shared;
import art.library.gui.flat.FlatTextArea;
import art.library.gui.flat.FlatTitle;
import art.library.model.transactions.tutor.ProcedureElementInformationRecord;

import java.awt.BorderLayout;

public class PanelProcedureElementInformationRecord extends PanelProcedureElementInformation {
    private ProcedureElementInformationRecord element;
    private FlatTextArea messageArea;

    /**
     * initialise() must run before edit() and reload(), because both use the messageArea it
     * creates.
     */
    public PanelProcedureElementInformationRecord(ProcedureElementInformationRecord element, boolean editing) {
        this.element = element;
        initialise();
        edit(editing);
        reload();

    }

    public void edit(boolean value) {
        messageArea.setEditable(value);

    }

    private void reload() {
        // Only reads element.message. Changes are written back through message(String).
        messageArea.setText(element.message);
    }

    private void initialise() {
        {   // component.
            messageArea = new FlatTextArea();
            // The area is bound to this panel under the name "message", not to the element.
            messageArea.setField(this, "message");
            messageArea.setEditable(false);

            setLayout(new BorderLayout());
            add(new FlatTitle(Shared.getMessage("Record trace"), 24), BorderLayout.NORTH );
            add(messageArea, BorderLayout.CENTER );
        }
    }

    private void message(String message) {
        element.message=message;
        super.repaintParent();
    }
}
