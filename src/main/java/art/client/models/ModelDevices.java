package art.client.models;

import art.client.invokes.Invokes;
import art.library.interop.serialization.SerializationException;
import art.library.model.devices.Device;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The devices of the system, as loaded from the server.
 */
public class ModelDevices {

    private final List<Device> ldevice = new ArrayList<>();

    /**
     * Reads every device from the server.
     */
    public static Object[] read() throws SerializationException {
        return Invokes.invoke("devices", Invokes.getInteropParameters("devices", "getDevices"), 15000,
                Shared.isConnectionExternal).getValue();
    }

    /**
     * Takes the devices read from the server: a known device of the same kind is updated in place,
     * so whoever holds it sees its new state; the others are added.
     */
    public synchronized void update(Object[] lnewer) {
        for (Object object : lnewer) {
            Device newer = (Device) object;
            Device device = getDevice(newer.identifier);
            // A new identifier, or a device whose class changed, is replaced rather than copied.
            // remove(null) does nothing.
            if (device == null || device.getClass() != newer.getClass()) {
                ldevice.remove(device);
                ldevice.add(newer);
                continue;
            }
            copy(device, newer);
        }
    }

    /**
     * Copies the public fields of newer into object; a part of the model that both have, of the
     * same class, is updated in place the same way, so whoever holds it sees its new state too.
     */
    private static void copy(Object object, Object newer) {
        // Walks the superclasses too, so inherited fields are copied.
        for (Class<?> type = object.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only public, non-static, non-final fields are copied.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    Object value = field.get(object), newValue = field.get(newer);
                    // Model objects of the same class are merged recursively so they keep their
                    // identity. Other values are replaced, and a null in newer overwrites the old
                    // value.
                    if (value != null && newValue != null && value.getClass() == newValue.getClass()
                            && value.getClass().getName().startsWith("art.library.model.")) {
                        copy(value, newValue);
                    } else {
                        field.set(object, newValue);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public boolean hasOnlyDevices(List<Object> lobject) {
        return lobject.stream().allMatch(object -> object instanceof Device);
    }

    /**
     * Whether there are objects and they are all of one class.
     */
    public boolean hasSameTypeDevices(List<Object> lobject) {
        // An empty list gives a count of 0 and so false.
        return lobject.stream().map(Object::getClass).distinct().count() == 1;
    }

    public synchronized List<Device> getDevices() {
        // A copy, so callers can iterate it without the lock.
        return new ArrayList<>(ldevice);
    }

    /**
     * The device of that identifier, or null.
     */
    public synchronized Device getDevice(String identifier) {
        // Returns the first match if identifiers repeat.
        return ldevice.stream().filter(device -> device.identifier.equals(identifier)).findFirst().orElse(null);
    }
}
