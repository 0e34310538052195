package art.library.model.devices;

/**
 * A device's answer to the commands it was sent: 1 done, 2 refused with a message, 3 failed.
 */
public class DeviceAction {

    public byte resultCode;
    public String resultMessage;

    /**
     * The empty constructor lets the JSON reader build one.
     */
    public DeviceAction() {
    }

    public DeviceAction(byte resultCode, String resultMessage) {
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }
}
