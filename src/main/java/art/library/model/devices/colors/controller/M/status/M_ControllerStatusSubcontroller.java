package art.library.model.devices.colors.controller.M.status;

/**
 * A subcontroller's state: the plan it runs and the map it shows.
 */
public class M_ControllerStatusSubcontroller {

    /**
     * The key M_ControllerStatus.getSubcontroller matches on.
     */
    public int number;
    public int plan;
    public String map;
}
