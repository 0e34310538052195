package art.library.model.devices.colors.controller.M.realtime;

/**
 * A signal group's lamps: 0 off, 1 lit, 2 flashing fast, 3 flashing slowly.
 */
public class M_ControllerRealtimeGroup {

    /**
     * The key getStatusGroup matches; the three outputs use the codes above.
     */
    public int number;
    public int redOutputStatus;
    public int yellowOutputStatus;
    public int greenOutputStatus;
}
