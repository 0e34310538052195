package art.client.models;

import art.library.model.devices.Device;
import art.library.model.devices.colors.controller.M.information.M_ControllerInformation;

/** A device kind of the tests, whose commands are TestDeviceCommands. */
public class TestDevice extends Device {

    public TestDevice(String identifier) {
        this.identifier = identifier;
        M_ControllerInformation information = new M_ControllerInformation();
        // getType turns this into "t", the type of this device.
        information.type = "t";
        this.information = information;
    }
}
