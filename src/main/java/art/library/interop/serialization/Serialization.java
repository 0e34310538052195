/*
 * Turns objects into JSON bytes and back through one shared Jackson mapper, so its settings fix
 * the format of every request and answer. Write and read failures come out as
 * SerializationException, while clone reports them as IllegalArgumentException.
 */
package art.library.interop.serialization;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectMapper.DefaultTyping;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.jsontype.BasicPolymorphicTypeValidator;
import java.io.IOException;
import java.io.InputStream;

/**
 * Writes and reads objects as JSON through their public fields. A value declared as Object
 * carries its class name, and so does every device and commands object, so they round-trip.
 */
public class Serialization {

    /**
     * Only public fields are written and read; getters such as getIdentifier are ignored. Unknown
     * input properties are skipped, and an object with no public field, such as DeviceGraphics,
     * writes as an empty object. Values declared as Object carry a class property.
     */
    private static final ObjectMapper mapper = JsonMapper.builder()
            .visibility(PropertyAccessor.ALL, Visibility.NONE)
            .visibility(PropertyAccessor.FIELD, Visibility.PUBLIC_ONLY)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .activateDefaultTyping(BasicPolymorphicTypeValidator.builder().allowIfSubType(Object.class).build(),
                    DefaultTyping.JAVA_LANG_OBJECT, JsonTypeInfo.As.PROPERTY)
            .build();

    public static byte[] serialize(Object object) throws SerializationException {
        try {
            return mapper.writeValueAsBytes(object);
        } catch (Exception e) {
            throw new SerializationException("Cannot write " + object.getClass().getName(), e);
        }
    }

    public static Object deserialize(Class<?> type, byte[] data) throws SerializationException {
        try {
            return mapper.readValue(data, type);
        } catch (Exception e) {
            throw new SerializationException("Cannot read " + type.getName(), e);
        }
    }

    public static Object deserialize(Class<?> type, InputStream input) throws SerializationException {
        // The stream is closed on success and on failure alike, so callers cannot read it
        // afterwards.
        try (input) {
            return mapper.readValue(input, type);
        } catch (Exception e) {
            throw new SerializationException("Cannot read " + type.getName(), e);
        }
    }

    /**
     * A deep copy of the object, made by writing and reading it.
     */
    public static Object clone(Object object) {
        try {
            // Read back as the runtime class, so a subclass stays a subclass.
            return mapper.readValue(mapper.writeValueAsBytes(object), object.getClass());
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    public static Object convert(Object value, Class<?> type) {
        // Maps a value through the same field rules without bytes. InteropResponse uses it to turn
        // its Object[] into, for example, String[].
        return mapper.convertValue(value, type);
    }
}
