package art.client.GUI.components.json.commandsPojos;

import java.util.ArrayList;
import java.util.List;

/**
 * The command menus of one commands class, as its JSON description gives them.
 */
public class CommandsJson {

    /**
     * Starts empty, so a JSON without this key gives no types.
     */
    public List<CommandType> commandTypes = new ArrayList<>();

    public List<CommandType> getCommandTypes() {
        return commandTypes;
    }
}
