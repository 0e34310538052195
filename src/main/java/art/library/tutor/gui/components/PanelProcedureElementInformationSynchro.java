/*
 * Shows and edits the waiting time of a synchronisation element as a single numeric field in
 * seconds under a title. The constructor builds the field, applies the edit mode and then loads
 * the element's current value, in that order because the later steps use the field; edits are
 * written straight back to the element.
 */
package art.library.tutor.gui.components;

import art.client.models.Shared;
import art.library.gui.flat.FlatPanel;
import art.library.gui.flat.FlatTableInput;
import art.library.gui.flat.FlatTitle;
import art.library.gui.flat.FlatWindow;
import art.library.model.transactions.tutor.ProcedureElementInformationSynchro;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

/**
 * Procedure synchronisation panel.
 *
 */
public class PanelProcedureElementInformationSynchro extends PanelProcedureElementInformation
{
    private ProcedureElementInformationSynchro element = null;

    private FlatTableInput waitTable = null;

    /**
     * Creates a new panel.
     * 
     * @param element element information
     * @param edit <code>true</code> to allow editing; <code>false</code> otherwise
     */
    public PanelProcedureElementInformationSynchro (ProcedureElementInformationSynchro element, boolean edit)
    {
        this.element = element;
        initialise();
        edit(edit);
        reload();
    }

    /**
     * Sets <code>edit</code> mode.
     * 
     * @param edit <code>true</code> if edit mode; <code>false</code> otherwise
     */
    public void edit(boolean edit)
    {
        waitTable.setEditable(edit);
    }

    /**
     * Loads and displays procedure information.
     */
    private void reload()
    {
        try
        {
            waitTable.setValue(Shared.getMessage("Waiting time"), element.wait);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Initialisation.
     */
    private void initialise()
    {
        FlatPanel contentPanel = new FlatPanel();

        waitTable = new FlatTableInput(160);
        // The numeric field is bounded from 0 to 3600 seconds.
        waitTable.addNumericTextField(Shared.getMessage("Waiting time"), 0d, 3600d, 22);
        // Bound to the changeTime method below by its name, so the two must stay in step.
        waitTable.setField(Shared.getMessage("Waiting time"), this, "changeTime");
        waitTable.setMeasurementUnits(Shared.getMessage("Waiting time"), Shared.getMessage("seconds"), 100, 0);
        waitTable.setEditable(false);
        waitTable.revalidate();

        contentPanel.setLayout(new BorderLayout());
        contentPanel.add(new FlatTitle(Shared.getMessage("Synchronization"), 24), BorderLayout.NORTH);
        contentPanel.add(waitTable.getScrollPane(), BorderLayout.CENTER);
        // Preferred height is the field table's height plus 24 for the title, which is built at
        // that height, plus 3 more pixels.
        contentPanel.setPreferredSize(new Dimension(0, waitTable.getDimensionHeight() + 24 + 3));

        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);
    }

    /**
     * Updates waiting time and displays change.
     * 
     * @param newTime new waiting time
     */
    private void changeTime(String newTime)
    {
        try
        {
            // Only plain integer text is accepted: "90" sets wait to 90, while "90.5" or empty
            // text throws, is swallowed and leaves wait unchanged. The value is stored before the
            // repaint, so a failed window lookup does not undo it.
            element.wait = Integer.parseInt(newTime);
            FlatWindow window = (FlatWindow)SwingUtilities.getRoot(this);
            window.repaint();
        }
        catch (Exception e)
        {
        }
    }

}
