package art.library.model.transactions.tutor;

/**
 * A procedure element that jumps to another procedure, named by its folder and name.
 */
public class ProcedureElementInformationProcedure {

    public String description;
    /**
     * Folder and name together name the target procedure, as in Procedure.
     */
    public String folder;
    public String name;
}
