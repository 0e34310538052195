package art.library.model.transactions.tutor;

/**
 * A resource a procedure element uses, named by its folder and name; resource is the server's
 * resource of that name and folder, once linked.
 */
public class ProcedureElementInformationResource {

    public String folder;
    public String name;
    public String type;
    /**
     * Set by addResource, together with copies of its folder, name and type.
     */
    public Resource resource;
}
