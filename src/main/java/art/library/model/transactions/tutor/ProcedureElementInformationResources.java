package art.library.model.transactions.tutor;

import java.util.ArrayList;
import java.util.List;

/**
 * A procedure element that gathers resources.
 */
public class ProcedureElementInformationResources {

    public String name;
    public List<ProcedureElementInformationResource> lresource = new ArrayList<>();

    /**
     * Adds the resource, unless one of the same folder and name is there already.
     */
    public void addResource(Resource resource) {
        // Duplicates are judged by folder and name only; type is ignored. Once the list is not
        // empty, a null name or folder on the new resource throws.
        if (lresource.stream().noneMatch(used -> resource.name.equals(used.name) && resource.folder.equals(used.folder))) {
            ProcedureElementInformationResource used = new ProcedureElementInformationResource();
            used.folder = resource.folder;
            used.name = resource.name;
            used.type = resource.type;
            used.resource = resource;
            lresource.add(used);
        }
    }
}
