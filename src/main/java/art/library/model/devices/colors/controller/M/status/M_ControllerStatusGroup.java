package art.library.model.devices.colors.controller.M.status;

import java.util.ArrayList;
import java.util.List;

/**
 * A signal group's state: the groups it may not be green with, and its lamps' faults (1: fault).
 */
public class M_ControllerStatusGroup {

    public int number;
    /**
     * Numbers of the groups this one may not be green with; empty when there are none.
     */
    public List<Integer> lincompatibility = new ArrayList<>();
    public int redOutputDamaged;
    public int yellowOutputDamaged;
    public int greenOutputDamaged;
    public int redOutputBlown;
    public int yellowOutputBlown;
    public int greenOutputBlown;
}
