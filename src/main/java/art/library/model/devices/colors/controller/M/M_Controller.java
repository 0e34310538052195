/*
 * A model M controller that narrows all three getters to its own types. Information and status are
 * cast from the shared Device fields and throw ClassCastException when the server sent another
 * class. Realtime is a separate field, null until set.
 */
package art.library.model.devices.colors.controller.M;

import art.library.model.devices.Device;
import art.library.model.devices.colors.controller.M.information.M_ControllerInformation;
import art.library.model.devices.colors.controller.M.realtime.M_ControllerRealtime;
import art.library.model.devices.colors.controller.M.status.M_ControllerStatus;

/**
 * A junction traffic-light ("colors") controller of model M.
 */
public class M_Controller extends Device {

    public M_ControllerRealtime realtime;

    @Override
    public M_ControllerInformation getDeviceInformation() {
        return (M_ControllerInformation) information;
    }

    @Override
    public M_ControllerStatus getDeviceStatus() {
        return (M_ControllerStatus) status;
    }

    @Override
    public M_ControllerRealtime getDeviceRealtime() {
        return realtime;
    }
}
