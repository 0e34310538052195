/*
 * Builds one element of each of four procedure element kinds with sample values and shows each
 * element in its own editing panel, one per tab of a window. A button on the window asks a
 * three-option question and prints the option chosen. When the window is closed, a listener prints
 * each element's fields and ends the program. The panels are given the same element objects the
 * close listener reads, so any change a panel makes to them shows in that output.
 */
package art.examples;

import art.library.gui.flat.FlatButton;
import art.library.gui.flat.FlatTabbedPane;
import art.library.gui.flat.FlatWindow;
import art.library.model.transactions.tutor.ProcedureElementInformationProcedure;
import art.library.model.transactions.tutor.ProcedureElementInformationRecord;
import art.library.model.transactions.tutor.ProcedureElementInformationResources;
import art.library.model.transactions.tutor.ProcedureElementInformationSynchro;
import art.library.tutor.gui.components.PanelProcedureElementInformationProcedureJump;
import art.library.tutor.gui.components.PanelProcedureElementInformationRecord;
import art.library.tutor.gui.components.PanelProcedureElementInformationResources;
import art.library.tutor.gui.components.PanelProcedureElementInformationSynchro;
import art.library.tutor.gui.components.PanelProcedureQuestion;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.SwingUtilities;

/**
 * Example of the procedure components: the four element panels, in edit mode, for elements built
 * here, and a button that asks a question. Each element is printed when the window closes.
 */
public class ProcedureComponentsExample {

    public static void main(String[] args) {
        // All the window building runs on the Swing event thread, which Swing components require.
        SwingUtilities.invokeLater(() -> {
            ProcedureElementInformationProcedure jump = new ProcedureElementInformationProcedure();
            jump.folder = "Incidents";
            jump.name = "Accident";
            jump.description = "Go on with the accident procedure.";
            ProcedureElementInformationRecord record = new ProcedureElementInformationRecord();
            record.message = "Operator informed";
            ProcedureElementInformationResources resources = new ProcedureElementInformationResources();
            resources.name = "First response";
            ProcedureElementInformationSynchro synchro = new ProcedureElementInformationSynchro();
            synchro.wait = 30;

            FlatWindow window = new FlatWindow();
            window.setTitle("Procedure components");
            FlatTabbedPane tabs = new FlatTabbedPane();
            // Each panel gets the element object itself, and all four tabs pass true as the second
            // argument.
            tabs.addTab("Procedure jump", new PanelProcedureElementInformationProcedureJump(jump, true));
            tabs.addTab("Record", new PanelProcedureElementInformationRecord(record, true));
            tabs.addTab("Resources", new PanelProcedureElementInformationResources(resources, true));
            tabs.addTab("Synchro", new PanelProcedureElementInformationSynchro(synchro, true));
            window.setContent(tabs);
            FlatButton ask = new FlatButton("&Ask");
            // A new question is built on each click, and its selectedOption is printed as soon as
            // the constructor returns; the message's line break puts its two sentences on separate
            // lines.
            ask.addActionListener(e -> System.out.println("Answer: "
                    + new PanelProcedureQuestion(window, "Question", "Close the tunnel?\nBoth directions will be closed.",
                            new String[] {"Yes", "No", "Later"}, true).selectedOption));
            window.addButtonMenu(new Component[] {ask});
            // windowClosed fires only once the window has been disposed; the listener then prints
            // the four elements and ends the JVM with status 0.
            window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    System.out.println("Jump: " + jump.folder + "/" + jump.name + ", " + jump.description);
                    System.out.println("Record: " + record.message);
                    // lresource is streamed with no null check, so it must be non-null by then;
                    // each entry prints as folder/name, e.g. folder A and name B give A/B.
                    System.out.println("Resources: " + resources.name + " " + resources.lresource.stream().map(r -> r.folder + "/" + r.name).toList());
                    System.out.println("Synchro: " + synchro.wait);
                    System.exit(0);
                }
            });
            window.setSize(800, 640);
            window.setVisible(true);
        });
    }
}
