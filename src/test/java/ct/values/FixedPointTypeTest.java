/*
 * Checks fixed-point types: one shared instance per scaling, reading reals, raw counts and text,
 * wraparound past the base integer type, inequality across scalings, and range limits.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import ct.values.types.TypeFixedPoint;
import org.junit.jupiter.api.Test;

class FixedPointTypeTest {

    private final TypeFixedPoint tenths = Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16());

    @Test
    void equalScalingGivesOneSharedType() {
        assertSame(tenths, Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16()));
        // A different offset gives a separate type.
        assertNotSame(tenths, Type.createFixedPointType(0.1, 1.0, Type.getTypeInt16()));
    }

    @Test
    void realValuesRawIntegersAndTextAreScaled() {
        assertValue("EX", "1.5", tenths.valueOf(1.5));
        assertValue("PR", "1.6", "1.55", tenths.valueOf(1.55));
        assertValue("PR", "1.6", "1.55", tenths.valueOf("1.55"));
        // A long is taken as a raw count, so 15 steps of 0.1 is 1.5, while the text "12" is read
        // as the real 12.
        assertValue("EX", "1.5", tenths.valueOf(15L));
        assertValue("EX", "12.0", tenths.valueOf("12"));
        // 10 + 3 × 0.5 = 11.5.
        assertValue("EX", "11.5", Type.createFixedPointType(0.5, 10.0, Type.getTypeUInt8()).valueOf(3L));
    }

    @Test
    void outOfRangeOverflowsAndNonNumbersStayText() {
        // 5000.0 needs 50000 steps, above the Int16 maximum 32767, so it wraps to 50000 - 65536 =
        // -15536 steps, or -1553.6.
        assertValue("OF", "-1553.6", "5000.0", tenths.valueOf(5000.0));
        // A raw count of 40000 wraps to -25536, or -2553.6, and the starting value is kept as the
        // real 4000.0.
        assertValue("OF", "-2553.6", "4000.0", tenths.valueOf(40000L));
        assertValue("UI", "abc", tenths.valueOf("abc"));
        assertValue("UI", "NaN", tenths.valueOf(Double.NaN));
        assertValue("UD", "null", tenths.valueOf((String) null));
    }

    @Test
    void inexactValuesOfAnotherScalingAreNotEqual() {
        TypeFixedPoint halves = Type.createFixedPointType(0.5, 0.0, Type.getTypeInt8());
        TypeFixedPoint quarters = Type.createFixedPointType(0.25, 0.0, Type.getTypeInt8());
        assertValue("OF", "-28.0", "100.0", quarters.valueOf(100.0));
        // 400 quarter steps and 200 half steps wrap in Int8 to -112 and -56, and both give -28.0.
        assertNotEquals(halves.valueOf(100.0), quarters.valueOf(100.0));
        assertValue("PR", "1.5", "1.4", quarters.valueOf(1.4));
        // 1.4 rounds to 1.5 in both scalings, yet the values differ by type.
        assertNotEquals(halves.valueOf(1.4), quarters.valueOf(1.4));
        assertEquals(quarters.valueOf(100.0), Value.decode(quarters.valueOf(100.0).encode()));
    }

    @Test
    void minimumAndMaximumFollowTheBaseType() {
        assertValue("EX", "-3276.8", tenths.getMinimum());
        // The limits are the Int16 limits times 0.1.
        assertValue("EX", "3276.7", tenths.getMaximum());
    }
}
