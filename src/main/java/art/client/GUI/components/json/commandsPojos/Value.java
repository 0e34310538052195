package art.client.GUI.components.json.commandsPojos;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A value of a command button: its name in the menu, the value it sets, the question asked
 * before it is sent, the buttons nested under it, and any other key of its JSON, each naming a
 * further field of the commands class to set.
 */
public class Value {

    public String name;
    public Object value;
    public String confirmationMessage;
    public List<CommandButton> commandButtons;
    /**
     * Keeps the extra keys in the order the JSON gives them.
     */
    private final Map<String, Object> additionalProperties = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public List<CommandButton> getCommandButtons() {
        return commandButtons;
    }

    public Map<String, Object> getAdditionalProperties() {
        return additionalProperties;
    }

    /**
     * Jackson calls this for each key of the JSON that matches no field here; a repeated key keeps
     * its last value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        additionalProperties.put(name, value);
    }
}
