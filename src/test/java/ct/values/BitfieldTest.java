/*
 * Checks bitfield types of a given width and sign: shared instances, truncation to the low bits
 * with sign extension, range limits, and that equal bits in two widths stay unequal.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import ct.values.types.TypeBitfield;
import org.junit.jupiter.api.Test;

class BitfieldTest {

    @Test
    void outOfRangeValuesAreTruncatedAndSignExtended() {
        assertSame(Type.createBitfieldType(3, false), Type.createBitfieldType(3, false));
        // 9 is binary 1001, and its low three bits, 001, give 1.
        assertValue("OF", "1", "9", Type.createBitfieldType(3, false).valueOf(9));
        // 4 is binary 100; in three signed bits the top bit is the sign, giving -4.
        assertValue("OF", "-4", "4", Type.createBitfieldType(3, true).valueOf(4));
        assertValue("EX", "-3", Type.createBitfieldType(3, true).valueOf("-3"));
        // 2.5 drops its fraction and becomes 2.
        assertValue("PR", "2", "2.5", Type.createBitfieldType(3, false).valueOf(2.5));
        // All 64 bits are set; the low eight, 0xFF, read as signed give -1.
        assertValue("OF", "-1", "18446744073709551615", Type.createBitfieldType(8, true).valueOf("18446744073709551615"));
    }

    @Test
    void minimumAndMaximum() {
        TypeBitfield signed4 = Type.createBitfieldType(4, true);
        assertValue("EX", "-8", signed4.getMinimum());
        assertValue("EX", "7", signed4.getMaximum());
        TypeBitfield unsigned64 = Type.createBitfieldType(64, false);
        assertValue("EX", "0", unsigned64.getMinimum());
        assertValue("EX", "18446744073709551615", unsigned64.getMaximum());
        assertValue("EX", "18446744073709551615", unsigned64.valueOf("18446744073709551615"));
    }

    @Test
    void valuesOfAnotherBitfieldTypeAreNotEqual() {
        TypeBitfield signed3 = Type.createBitfieldType(3, true);
        TypeBitfield signed4 = Type.createBitfieldType(4, true);
        assertValue("OF", "-4", "12", signed4.valueOf(12));
        // 12 is binary 1100, so both widths wrap to -4, yet the values differ because their types
        // differ.
        assertNotEquals(signed3.valueOf(12), signed4.valueOf(12));
        assertNotEquals(signed3.valueOf(2.5), signed4.valueOf(2.5));
        assertNotEquals(signed3.valueOf("x"), signed4.valueOf("x"));
        assertEquals(signed3.valueOf(12), Value.decode(signed3.valueOf(12).encode()));
    }
}
