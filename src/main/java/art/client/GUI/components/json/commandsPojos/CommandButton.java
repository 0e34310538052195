package art.client.GUI.components.json.commandsPojos;

import java.util.List;

/**
 * A menu of values for one field of the commands class.
 */
public class CommandButton {

    public String buttonName;
    /** The field of the commands class that a value sets. */
    public String field;
    /**
     * A button is shown enabled unless its JSON sets this to false.
     */
    public boolean enabled = true;
    /**
     * The values offered in this button's menu.
     */
    public List<Value> values;

    public String getButtonName() {
        return buttonName;
    }

    public String getField() {
        return field;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public List<Value> getValues() {
        return values;
    }
}
