/*
 * Builds popup menus of device commands from JSON resources and carries out the chosen command,
 * either by sending it to each selected device or by storing it in a macro. addDropdownCommands
 * picks the resource matching the commands class of the first selected device. The createMenuItem
 * overloads then recurse through buttons and values to form nested menus. A click writes the
 * chosen values into one shared DeviceCommands object by reflection. That object is then cloned
 * per device into a macro, or sent from one background thread per device, with toasts reporting
 * the outcome.
 */
package art.client.models;

import art.client.GUI.components.json.commandsPojos.CommandButton;
import art.client.GUI.components.json.commandsPojos.CommandType;
import art.client.GUI.components.json.commandsPojos.CommandsJson;
import art.client.GUI.components.json.commandsPojos.Value;
import art.client.GUI.components.window.map.MapWindow;
import art.client.invokes.Invokes;
import art.library.gui.flat.FlatDialog;
import art.library.gui.flat.FlatMenu;
import art.library.gui.flat.FlatMenuItem;
import art.library.gui.flat.FlatPopupMenu;
import art.library.gui.flat.FlatToast;
import art.library.gui.flat.FlatWindow;
import art.library.interop.InteropParameters;
import art.library.interop.InteropResponse;
import art.library.interop.serialization.Serialization;
import art.library.model.devices.Device;
import art.library.model.devices.DeviceAction;
import art.library.model.devices.DeviceCommands;
import art.library.model.devices.DeviceInformation;
import art.library.model.devices.DeviceMacro;
import art.library.model.devices.vms.general.VmsGeneral;
import art.library.utils.resources.Resources;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class ModelCommands {

    /**
     * With no macro, clicks send commands right away instead of saving them.
     */
    public void addDropdownCommands(FlatPopupMenu popupMenu, List<Object> lobject, FlatWindow window) {
        addDropdownCommands(popupMenu, lobject, window, null);
    }

    public void addDropdownCommands(FlatPopupMenu popupMenu, List<Object> lobject, FlatWindow window, DeviceMacro deviceMacro) {
        
        // Removes duplicates in place, keeping first-seen order. The caller's list is changed, and
        // the later loops and toast counts rely on it holding each object once.
        List<Object> listNonRepeated = lobject.stream().distinct().collect(Collectors.toList());
        lobject.clear();
        lobject.addAll(listNonRepeated);
        
        // Commands appear only when every entry is a device and all share one type; otherwise
        // nothing is added.
        if (Shared.model.modelDevices.hasOnlyDevices(lobject) && Shared.model.modelDevices.hasSameTypeDevices(lobject)) {

            Device device = (Device) lobject.get(0);
            // One empty commands object serves the whole menu. Every click fills its fields and
            // reuses it, so values set by an earlier click stay set.
            DeviceCommands deviceCommands = device.getDeviceCommandsEmpty();
            DeviceInformation deviceInformation = device.getDeviceInformation();

            if (deviceCommands != null) {

                InputStream isrCommands = null;

                try {
                    // The resource name comes from the commands class, so a class named XCommands
                    // loads data/art.client/commands/XCommands.json. A null stream adds nothing.
                    isrCommands = Resources.getResourceStream("data/art.client/commands/" + deviceCommands.getClass().getSimpleName() + ".json");

                    if (isrCommands != null) {

                        CommandsJson commands = (CommandsJson) Serialization.deserialize(CommandsJson.class, isrCommands);
                        commands.getCommandTypes().forEach((CommandType commandType) -> {

                            try {
                                String commandTypeObject = commandType.getType();
                                // Only command types whose type string matches the device type,
                                // ignoring case, are added. A null type throws
                                // NullPointerException, which this inner catch does not handle.
                                // The outer catch then logs it, and the remaining types are
                                // skipped.
                                if (commandTypeObject.equalsIgnoreCase(deviceInformation.getType())) {

                                    popupMenu.addSeparator();
                                    commandType.getCommandButtons().forEach((button) -> {

                                        FlatMenu fmenu = new FlatMenu();
                                        fmenu.setText(Shared.getMessage(button.getButtonName()));
                                        popupMenu.add(createMenuItem(fmenu, button, deviceCommands, lobject, window, deviceMacro));

                                    });
                                }
                            } catch (IllegalArgumentException | SecurityException ex) {
                                Logger.getLogger(ModelCommands.class.getName()).log(Level.SEVERE, null, ex);
                            }

                        });

                    }

                } catch (Exception ex) {
                    Logger.getLogger(ModelCommands.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
    }

    private FlatMenu createMenuItem(FlatMenu menuItem, CommandButton button, DeviceCommands deviceCommands, List<Object> lobject, FlatWindow window, DeviceMacro deviceMacro) {

        // A disabled button, or one without values, leaves the menu empty, but the caller still
        // adds it.
        if (button.getEnabled()) {

            if (button.getValues() != null) {
                for (Value value : button.getValues()) {

                    createMenuItem(menuItem, button, value, deviceCommands, lobject, window, deviceMacro);

                }
            }
        }

        return menuItem;
    }

    private FlatMenu createMenuItem(FlatMenu menuItem, CommandButton parentButton, Value value, DeviceCommands deviceCommands, List<Object> lobject, FlatWindow window, DeviceMacro deviceMacro) {

        // A value with nested buttons becomes a submenu built through the other overload,
        // recursing to any depth; otherwise it becomes a clickable leaf.
        if (value.getCommandButtons() != null && !value.getCommandButtons().isEmpty()) {

            FlatMenu fItem = new FlatMenu();
            fItem.setText(Shared.getMessage(value.getName()));
            menuItem.add(fItem);
            for (CommandButton commandButton : value.getCommandButtons()) {

                createMenuItem(fItem, commandButton, deviceCommands, lobject, window, deviceMacro);

            }

        } else {

            FlatMenuItem fItem = new FlatMenuItem();
            fItem.setText(Shared.getMessage(value.getName()));
            fItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    // The fields are written before the branch, so both the macro path and the
                    // send path see the chosen value.
                    setValueCommands(parentButton, value, deviceCommands);
                    
                    if(deviceMacro != null){
                        saveMacroCommands(deviceMacro, lobject, window, deviceCommands);
                    }
                    else
                    {
                       
                        // Zero means proceed, so a value with no confirmation message sends at
                        // once; any other dialog answer cancels.
                        int answer = 0;
                        if (value.getConfirmationMessage() != null && !value.getConfirmationMessage().isEmpty()) {

                            answer = FlatDialog.showDialog(null, Shared.getMessage("Confirmation"),
                                    Shared.getMessage(value.getConfirmationMessage()),
                                    true, (byte) 1);
                        }

                        if (answer == 0) {
                            sendActions(lobject, window, deviceCommands);
                        }
                    }
                }
            }
            );

            menuItem.add(fItem);

        }

        return menuItem;
    }

    private void setValueCommands(CommandButton parentButton, Value value, DeviceCommands deviceCommands) {

        try {
            // getDeclaredField finds only fields declared on the concrete commands class. A field
            // inherited from a superclass raises NoSuchFieldException, which is logged.
            Field fieldParent = deviceCommands.getClass().getDeclaredField(parentButton.getField());
            fieldParent.setAccessible(true);
            fieldParent.set(deviceCommands, value.getValue());

            if (value.getCommandButtons() != null && value.getCommandButtons().size() > 0) {

                for (CommandButton commandButton : value.getCommandButtons()) {

                    Field field = deviceCommands.getClass().getDeclaredField(commandButton.getField());
                    field.setAccessible(true);
                    // Each nested button takes its first value as the default. An empty values
                    // list throws IndexOutOfBoundsException, which the catch below does not cover.
                    field.set(deviceCommands, commandButton.getValues().get(0).getValue());
                }

            }   
            
            if (value.getAdditionalProperties() != null && !value.getAdditionalProperties().isEmpty()){
                
                // Extra JSON properties are matched to fields by name. A failure on one key is
                // dropped, so the remaining keys are still applied.
                for (String commandField : value.getAdditionalProperties().keySet()) {
                    
                    try{
                        Field fieldAdditional = deviceCommands.getClass().getDeclaredField(commandField);
                        fieldAdditional.setAccessible(true);
                        fieldAdditional.set(deviceCommands, value.getAdditionalProperties().get(commandField));
                    }catch(Exception ex){
                        
                    }
                }
            }
            
        } catch (IllegalAccessException | IllegalArgumentException | NoSuchFieldException | SecurityException ex) {
            Logger.getLogger(MapWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    private void saveMacroCommands(DeviceMacro deviceMacro, List<Object> lobject, FlatWindow window, DeviceCommands deviceCommands){
        
        for (Object object : lobject) {
            
            Device device = (Device)object;
            
            // Any earlier entry for this identifier is removed before the new one is stored.
            if(deviceMacro.hasDeviceCommand(device.getIdentifier())){
                
                DeviceCommands deviceCommandsOld = deviceMacro.getDeviceCommand(device.getIdentifier());
                deviceMacro.removeDeviceCommand(deviceCommandsOld);
            }
            
            deviceCommands.deviceIdentifier = device.getIdentifier();
            
            // The clone is needed because the shared object gets the next device's identifier on
            // the next pass. Storing it directly would leave every entry pointing at one instance
            // that holds the last identifier.
            DeviceCommands deviceCommandsNew = (DeviceCommands) Serialization.clone(deviceCommands);
            
            deviceMacro.setDeviceCommand(deviceCommandsNew);
        }
        
        // The count is the deduplicated selection size, so three selected devices show 3 followed
        // by the translated message.
        FlatToast.showToast(window, lobject.size() + " " +Shared.getMessage("commands have been saved successfully") +  ". ", (byte) 0);
       
    }
    
    private void sendActions(List<Object> lobject, FlatWindow window, DeviceCommands deviceCommands){
            
            for (Object object : lobject) {

                Device device = (Device) object;
                // Each device gets its own single-thread executor, so the sends run in parallel
                // off the listener's thread. Each task shuts its executor down at the end so the
                // thread can exit.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.submit(() -> {

                    Thread.currentThread().setName("ModelCommands-SendCommands");

                    String result = "";
                    InteropResponse interopResponse = null;
                    byte resultCode = 0;
                    try {

                        int timeout = 15000;

                        // VMS devices with dgtmat information get a longer timeout
                        if (device instanceof VmsGeneral) {

                            VmsGeneral vmsGeneral = (VmsGeneral) device;
                            if (vmsGeneral.getDeviceInformation().dgtmat != null) {
                                timeout = 120000;
                            }
                        }

                        InteropParameters parameters = Invokes.getParametersWithBodyContent("unknown", "sendCommands", deviceCommands);
                        interopResponse = device.invoke("set", parameters, timeout, Shared.isConnectionExternal);
                        // Only the first DeviceAction in the response is read. An empty value
                        // array throws here and leaves resultCode at 0.
                        DeviceAction deviceAction = (DeviceAction)interopResponse.getValue()[0];
                        resultCode = deviceAction.resultCode;
                        result = deviceAction.resultMessage;
                        
                    } catch (Exception ex) {
                        result = ex.toString();
                        ex.printStackTrace();
                    }

                    // No response, an empty value array or code 3 shows an error. Code 2 shows the
                    // device's message, and code 1 shows the translated result or a default
                    // success. Code 0 shows no toast; this happens, for example, when the cast
                    // above fails after a non-empty response arrived.
                    if (interopResponse == null || interopResponse.getValue().length == 0 || resultCode == 3) {
                        FlatToast.showToast(window, Shared.getMessage("Error") + ". \n" + Shared.getMessage("Actions not sended") + ". ", (byte) 2, true);
                    } else if (resultCode == 2) {    
                        FlatToast.showToast(window, ((DeviceAction)interopResponse.getValue()[0]).resultMessage, (byte) 2, true);
                    }else if (resultCode == 1){
                        if(result != null && !result.isEmpty()){
                            FlatToast.showToast(window, Shared.getMessage(result), (byte) 0);
                        }
                        else{
                            FlatToast.showToast(window, Shared.getMessage("Actions sent successfully") +  ". ", (byte) 0);
                        }
                    } 

                    executor.shutdown();
                });
            }
   }
    
    /**
     * Reads the "type" field whether it is declared as int or String, so an int 4 becomes "4". A
     * missing field, or one that is inaccessible because access is not forced, returns an empty
     * string.
     */
    public String getType(DeviceInformation information) {
        String value = "";
        try {
            Field field = information.getClass().getDeclaredField("type");
            if ("int".equals(field.getType().getName())) {
                value = String.valueOf(field.getInt(information));
            } else {
                value = (String) field.get(information);
            }
        } catch (Exception ex) {
            
        }
        return value;
    }
}
