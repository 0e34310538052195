package art.library.model.devices.barrier;

import art.library.model.devices.barrier.realtime.BarrierRealtimeITC;

/**
 * A barrier's realtime state, as its ITC controller reports it.
 */
public class BarrierRealtime {

    /**
     * Null when nothing was received for it.
     */
    public BarrierRealtimeITC itc;
}
