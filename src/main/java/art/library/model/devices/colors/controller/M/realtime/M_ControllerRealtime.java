package art.library.model.devices.colors.controller.M.realtime;

import java.util.ArrayList;
import java.util.List;

/**
 * An M controller's outputs as it reports them in realtime.
 */
public class M_ControllerRealtime {

    public List<M_ControllerRealtimeGroup> lgroup = new ArrayList<>();

    /**
     * The outputs of the group of that number, or null.
     */
    public M_ControllerRealtimeGroup getStatusGroup(int number) {
        // Linear search; when two groups share a number, the first in the list wins.
        return lgroup.stream().filter(group -> group.number == number).findFirst().orElse(null);
    }
}
