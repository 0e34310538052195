/*
 * A barrier whose realtime state is its own field, null until the server fills it.
 */
package art.library.model.devices.barrier;

import art.library.model.devices.Device;

/**
 * A road barrier.
 */
public class Barrier extends Device {

    public BarrierRealtime realtime;

    @Override
    public Object getDeviceRealtime() {
        return realtime;
    }
}
