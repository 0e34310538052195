/*
 * Copies field values from one object into another of exactly the same class, then calls
 * upgraded() on the target if it implements Upgradeable. Objects whose runtime classes differ are
 * left untouched.
 */
package art.client.utils;

import art.client.utils.interfaces.Upgradeable;

import java.util.stream.Stream;

public class ObjectUpdate {

    public static void updateObjectFields(Object referenceObject, Object newDataObject) {
        // The check is exact class identity, so a subclass instance is rejected even though it
        // shares the fields.
        if (referenceObject.getClass() != newDataObject.getClass()) {
            return;
        }

        Stream.of(referenceObject.getClass().getDeclaredFields())
                .forEach(field -> {
                    try {
                        // A field is copied only when the source's public field of that name can
                        // be read and set on the target; any failure skips just that field.
                        field.set(referenceObject,
                                newDataObject
                                        .getClass()
                                        .getField(field.getName())
                                        .get(newDataObject));
                    } catch (Exception e) {/* discard*/}
                });
        if (referenceObject instanceof Upgradeable) {
            ((Upgradeable) referenceObject).upgraded();
        }
    }
}
