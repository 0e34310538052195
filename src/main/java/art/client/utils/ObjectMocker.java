package art.client.utils;

import art.library.model.devices.DeviceGraphics;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * For generate fields automatically.
 */

public class ObjectMocker {

    private static Random random = new Random();
    private static Set<Class<?>> building = new HashSet<>();


    /**
     * Instanciate and fill in an object from a selected class by generating random values
     *
     * @param clazz Type of the target object
     * @param <T>   The type of the target object
     * @return Filled in object
     * @throws Exception If unable to instantiate object
     */
    public static <T> T createAndFill(Class<T> clazz) throws Exception {
        // Any DeviceGraphics type, including subclasses, is never built and yields null, so a
        // field of that type stays null.
        if (DeviceGraphics.class.isAssignableFrom(clazz)) {
            return null;
        }
        // Needs a public no-argument constructor; otherwise newInstance throws and the whole fill
        // fails.
        T instance = clazz.newInstance();
        // Only public fields, inherited ones included, are filled here, unlike Fill, which takes
        // declared fields of any visibility but none inherited.
        Field[] fields = clazz.getFields();

        for (Field field : fields) {
            field.setAccessible(true);
            // Final fields keep the value the constructor gave them.
            if (Modifier.isFinal(field.getModifiers())) //avoid final fields.
            {
                continue;
            }
            // A field of a type with no specific branch recurses into createAndFill, unless that
            // type is already being built.
            Object value = getRandomValueForField(field, field.getType());
            field.set(instance, value);
        }
        return instance;
    }

    /**
     * Fill in an object from a selected class by generating random values
     *
     * @param obj Object to be filled
     * @param <T>   The type of the target object
     * @return Filled in object
     * @throws Exception If unable to set a field
     */
    public static <T> T Fill(Object obj) throws Exception {
        // Declared fields only, so fields inherited from a superclass are left as they are.
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            field.setAccessible(true); // Necessary to access private fields
            if (Modifier.isFinal(field.getModifiers())) //avoid final fields.
            {
                continue;
            }
            Object value = getRandomValueForField(field, field.getType());
            field.set(obj, value);
        }
        // Unchecked cast; a wrong T shows up as a ClassCastException at the caller.
        return (T)obj;
    }

    /**
     * Generate a random value relative to the field type
     *
     * @param field  Field to be filled
     * @param fieldType Target class
     * @return The new field value
     * @throws Exception May throw several Exception depending on the object manipulation
     */
    private static Object getRandomValueForField(Field field, Class<?> fieldType) throws Exception {
        Object value = null;
        // Use reflection to check the type of field and assign a value accordingly

        if (fieldType.isEnum()) {
            Object[] enumValues = fieldType.getEnumConstants();
            // An enum with no constants makes nextInt(0) throw.
            value = (enumValues[random.nextInt(enumValues.length)]);
        } else if (fieldType.equals(byte.class) || fieldType.equals(Byte.class)) {
            // Range is 0 to 254, so after the cast the values run from -128 to 126.
            value = (byte) random.nextInt(255);
        } else if (fieldType.equals(short.class) || fieldType.equals(Short.class)) {
            value = (short) random.nextInt();
        } else if (fieldType.equals(char.class) || fieldType.equals(Character.class)) {
            value = (char) ('a' + random.nextInt(26));
        } else if (fieldType.equals(int.class) || fieldType.equals(Integer.class)) {
            value = random.nextInt();
        } else if (fieldType.equals(long.class) || fieldType.equals(Long.class)) {
            value = random.nextLong();
        } else if (fieldType.equals(double.class) || fieldType.equals(Double.class)) {
            value = random.nextDouble();
        } else if (fieldType.equals(float.class) || fieldType.equals(Float.class)) {
            value = random.nextFloat();
        } else if (fieldType.equals(String.class)) {
            value = UUID.randomUUID().toString();
        } else if (fieldType.equals(BigInteger.class)) {
            value = BigInteger.valueOf(random.nextInt());
        } else if (fieldType.equals(Boolean.class) || fieldType.equals(boolean.class)) {
            // Remainder is -1, 0 or 1, so true comes only from even values, about half the time.
            value = random.nextInt() % 2 == 0;
        } else if (fieldType.isArray()) {

            // Always one element holding the component type's default value, which is null, 0 or
            // false; the element is not filled.
            value = Array.newInstance(field.getType().getComponentType(), 1);

        } else if (fieldType.equals(List.class) || fieldType.equals(ArrayList.class)) {
            try {
                // A raw List has no ParameterizedType, so the cast fails; the catch prints it and
                // the field is set to null.
                ParameterizedType listType = ((ParameterizedType) field.getGenericType());
                // A wildcard or nested generic argument is not a Class, so this cast fails the
                // same way.
                Class<?> generic = (Class<?>) listType.getActualTypeArguments()[0];
                // Field is passed as null, so an element type that is itself an array or a List
                // throws here; the result is a list with one element.
                value = getGenericList(getRandomValueForField(null, generic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!fieldType.isInterface() && !Modifier.isAbstract(fieldType.getModifiers()) && building.add(fieldType)) {
            // Any other class is built as a bean and fails if it has no no-argument constructor; an
            // interface, an abstract class or a class already being built (a field that refers back
            // to it) stays null, so the fill ends.
            try {
                value = createAndFill(fieldType);
            } finally {
                building.remove(fieldType);
            }
        }
        return value;
    }

    /**
     * Create an array-list from an array
     *
     * @param params Selected input array
     * @return The generated array-list
     */
    private static <Type> List<Type> getGenericList(Object... params) {
        List<Type> l = new ArrayList <Type>();
        for (int i=0; i<params.length; i++)
            l.add((Type)params[i]);
        return l;
    }

}
