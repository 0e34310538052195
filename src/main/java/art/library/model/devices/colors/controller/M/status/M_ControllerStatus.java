package art.library.model.devices.colors.controller.M.status;

import art.library.model.devices.DeviceStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * An M controller's state: its signal groups and subcontrollers, and whether it reports in realtime.
 */
public class M_ControllerStatus extends DeviceStatus {

    public int groupsRealtime;
    public int detectorsRealtime;
    public List<M_ControllerStatusGroup> lgroup = new ArrayList<>();
    public List<M_ControllerStatusSubcontroller> lsubcontroller = new ArrayList<>();

    /**
     * The group of that number, or null.
     */
    public M_ControllerStatusGroup getStatusGroup(int number) {
        // The first group with that number wins; a later duplicate is never returned.
        return lgroup.stream().filter(group -> group.number == number).findFirst().orElse(null);
    }

    /**
     * The subcontroller of that number, or null.
     */
    public M_ControllerStatusSubcontroller getSubcontroller(int number) {
        // Same rule as getStatusGroup: the first subcontroller of that number wins.
        return lsubcontroller.stream().filter(subcontroller -> subcontroller.number == number).findFirst().orElse(null);
    }
}
