/*
 * Holds one GUI sizes model and one device model, created with it.
 */
package art.client.models;

/**
 * The client's models.
 */
public class Model {

    public ModelGUI modelGui = new ModelGUI();
    public ModelDevices modelDevices = new ModelDevices();
}
