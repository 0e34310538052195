package art.client.GUI.components.json.commandsPojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The command buttons of the devices whose information has this type.
 */
public class CommandType {

    public String type;
    /**
     * Starts empty, so a type whose JSON has no buttons key gives an empty list.
     */
    public List<CommandButton> commandButtons = new ArrayList<>();

    public String getType() {
        return type;
    }

    public List<CommandButton> getCommandButtons() {
        return commandButtons;
    }
}
