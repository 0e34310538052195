package art.library.model.devices.barrier.realtime;

/**
 * The ITC controller's codes for a barrier; 0 is unknown.
 */
public class BarrierRealtimeITC {

    /** 1 open, 2 closed, 3 opening, 4 closing. */
    public int position;
    /** 1 locked, 2 unlocked. */
    public int lock;
    /** 1 green, 2 yellow, 3 red. */
    public int trafficLight;
    /** 1 active, 2 inactive. */
    public int loopInput;
    public int loopOutput;
    /** 1 inactive, 2 active. */
    public int stateButtonAllRed;
    public int stateButtonAllYellow;
}
