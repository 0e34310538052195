package art.library.model.transactions.tutor;

/**
 * A resource the server knows (a device, a camera, a team), in its folder.
 */
public class Resource {

    /**
     * Folder and name together identify a resource; type is not part of the key.
     */
    public String folder;
    public String name;
    public String type;
}
