/*
 * Checks ObjectMocker and ObjectUpdate on Sample, whose fields cover primitives, boxed numbers,
 * arrays, generic and raw lists, a final field, a private field and a nested object. createAndFill
 * makes a new instance and fills its public non-final fields with random values, giving arrays and
 * lists one element; Fill also sets private fields of an existing object. updateObjectFields
 * copies public fields from an object of the same class and calls upgraded on the target once,
 * while an object of another class changes nothing.
 */
package art.client.utils;

import static org.junit.jupiter.api.Assertions.*;

import art.client.utils.interfaces.Upgradeable;
import art.library.model.devices.DeviceGraphics;
import java.util.List;
import org.junit.jupiter.api.Test;

class ObjectUtilsTest {

    public static class Part {
        public double value;
    }

    public static class Sample implements Upgradeable {
        public int number;
        public String text;
        public Long big;
        public int[] numbers;
        public List<String> names;
        @SuppressWarnings("rawtypes")
        public List raw;
        public final Long fixed = 5L;
        public DeviceGraphics graphics;
        public Part part;
        private String hidden;
        /**
         * Counts upgraded() calls, so the test sees one call per update from the same class and
         * none from Other.
         */
        int upgrades;

        @Override
        public void upgraded() {
            upgrades++;
        }
    }

    public static class Other {
        public int number = 7;
    }

    @Test
    void createAndFillGivesRandomValuesOfTheFieldTypes() throws Exception {
        Sample sample = ObjectMocker.createAndFill(Sample.class);
        assertNotNull(sample.text);
        assertNotNull(sample.big);
        assertEquals(1, sample.numbers.length);
        assertEquals(1, sample.names.size());
        assertNotNull(sample.names.get(0));
        assertNotNull(sample.part);
        assertNull(sample.hidden);
        // Two fills give different text, which shows the values are random.
        assertNotEquals(sample.text, ObjectMocker.createAndFill(Sample.class).text);
        // Final fields, DeviceGraphics fields and raw lists are left alone.
        assertEquals(5L, sample.fixed);
        assertNull(sample.graphics);
        assertNull(sample.raw);
        assertNull(ObjectMocker.createAndFill(DeviceGraphics.class));

        Sample filled = ObjectMocker.Fill(new Sample());
        assertNotNull(filled.hidden);
        assertNotNull(filled.text);
    }

    @Test
    void updateObjectFieldsCopiesPublicFieldsOfTheSameClassOnly() {
        Sample reference = new Sample();
        Sample update = new Sample();
        update.number = 42;
        update.text = "new";
        update.hidden = "secret";
        ObjectUpdate.updateObjectFields(reference, update);
        assertEquals(42, reference.number);
        assertEquals("new", reference.text);
        assertNull(reference.hidden);
        assertEquals(1, reference.upgrades);

        ObjectUpdate.updateObjectFields(reference, new Other());
        assertEquals(42, reference.number);
        assertEquals(1, reference.upgrades);
    }
}
