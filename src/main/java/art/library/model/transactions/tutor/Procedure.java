package art.library.model.transactions.tutor;

/**
 * A procedure of the procedure editor, in its folder.
 */
public class Procedure {

    /**
     * Folder and name together identify a procedure; PanelTreeProcedures matches on both.
     */
    public String folder;
    public String name;
}
