/*
 * Checks enumeration types built from names and ordinals: caching of equal definitions, lookup by
 * name or ordinal, element order and names, serialization, and rejection of duplicates.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ct.values.internal.types.TypeEnumImpl.EnumerationDuplicateException;
import ct.values.types.TypeEnum;
import ct.values.types.TypeEnum.EnumerationElement;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class EnumerationTest {

    private static TypeEnum color() {
        return Type.createEnumerationType("Color").add("BLUE", 5).add("RED", 1).add("GREEN", 2).create();
    }

    @Test
    void sameDefinitionGivesTheSameType() {
        // Two builds with the same name and elements give one shared instance.
        assertSame(color(), color());
    }

    @Test
    void valuesByNameAndOrdinal() {
        TypeEnum color = color();
        assertValue("EX", "1", "RED", color.valueOf("RED"));
        assertValue("EX", "2", "GREEN", color.valueOf(2));
        // 3 lies between the defined ordinals 2 and 5 and gives PR, while 9 above the maximum 5
        // and "0" below the minimum 1 give OF.
        assertValue("PR", "3", "3", color.valueOf(3));
        assertValue("OF", "9", "9", color.valueOf(9));
        assertValue("OF", "0", "0", color.valueOf("0"));
        // A name that no element has stays text.
        assertValue("UI", "PINK", color.valueOf("PINK"));
        assertValue("EX", "1", color.getMinimum());
        assertValue("EX", "5", color.getMaximum());
    }

    @Test
    void elementsAreQualifiedSortableAndSerializable() throws Exception {
        // Elements come back ordered by ordinal, RED 1, GREEN 2, BLUE 5, although BLUE was added
        // first.
        EnumerationElement[] elements = color().values();
        assertEquals("Color.RED", elements[0].getQualifiedName());
        assertEquals("Color.BLUE", elements[2].getQualifiedName());

        EnumerationElement[] reversed = {elements[2], elements[1], elements[0]};
        // Sorting the reversed array restores that order, so the natural ordering agrees with
        // values().
        Arrays.sort(reversed);
        assertArrayEquals(elements, reversed);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // The element survives Java serialization as an equal object.
            out.writeObject(elements[1]);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(elements[1], in.readObject());
        }
    }

    @Test
    void duplicateOrdinalIsRejected() {
        TypeEnum.TypeEnumBuilder builder = Type.createEnumerationType("Dup").add("A", 1);
        // A second element with ordinal 1 is rejected when it is added, before create is called.
        assertThrows(EnumerationDuplicateException.class, () -> builder.add("B", 1));
    }
}
