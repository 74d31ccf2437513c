/*
 * Checks the sign that compareTo returns across signedness, integer against floating point, fixed
 * point against Float32, text, and undefined values.
 */
package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeString;
import ct.values.types.TypeUInt64;
import org.junit.jupiter.api.Test;

class ComparisonTest {

    @Test
    void signedAgainstUnsignedAndLongAgainstDouble() {
        Value uint64Max = Type.getTypeUInt64().getMaximum();
        // UInt64 max and Int64 -1 have the same 64 bits, so the comparison must go by sign, not by
        // bits.
        assertEquals(1, uint64Max.compareTo(TypeInt64.createValue(-1)));
        assertEquals(-1, TypeInt64.createValue(-1).compareTo(uint64Max));
        // 9223372036854775808 is 2^63, one above Long.MAX_VALUE.
        assertEquals(1, TypeUInt64.createValue("9223372036854775808").compareTo(TypeInt64.createValue(Long.MAX_VALUE)));
        assertEquals(1, TypeInt32.createValue(3).compareTo(TypeFloat64.createValue(2.5)));
        assertEquals(-1, TypeFloat64.createValue(2.5).compareTo(TypeInt32.createValue(3)));
        // 1e20 is above 2^64 - 1, which is about 1.8E19.
        assertEquals(-1, uint64Max.compareTo(TypeFloat64.createValue(1e20)));
        // NaN sorts above 3.
        assertEquals(-1, TypeInt32.createValue(3).compareTo(TypeFloat64.createValue(Double.NaN)));
        // -0.0 and 0.0 compare equal, unlike Double.compare, which orders -0.0 first.
        assertEquals(0, TypeFloat64.createValue(-0.0).compareTo(TypeFloat64.createValue(0.0)));
    }

    @Test
    void fixedPointAgainstFloat32ComparesAtFloatPrecision() {
        TypeFixedPoint tenths = Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16());
        // As doubles, 0.1 and the Float32 0.1 (0.100000001490116...) differ, yet they compare
        // equal both ways.
        assertEquals(0, tenths.valueOf(0.1).compareTo(TypeFloat32.createValue(0.1)));
        assertEquals(0, TypeFloat32.createValue(0.1).compareTo(tenths.valueOf(0.1)));
        assertEquals(-1, tenths.valueOf(0.1).compareTo(TypeFloat32.createValue(0.2)));
        TypeFixedPoint hundredths = Type.createFixedPointType(0.01, 0.0, Type.getTypeInt64());
        // At 1000000 the Float32 step is 0.0625, so 1000000.03 rounds to 1000000 in Float32, yet
        // the fixed-point value still compares larger.
        assertEquals(1, hundredths.valueOf(1000000.03).compareTo(TypeFloat32.createValue(1000000.0)));
        assertEquals(-1, TypeFloat32.createValue(1000000.0).compareTo(hundredths.valueOf(1000000.03)));
    }

    @Test
    void textComparesByStringAndUndefinedIsLowest() {
        // Strings compare by characters, so "10" sorts before "9".
        assertEquals(-1, TypeString.createValue("10").compareTo(TypeString.createValue("9")));
        assertEquals(1, TypeInt32.createValue("b").compareTo(TypeInt32.createValue(5)));
        assertEquals(-1, TypeInt32.createValue(5).compareTo(TypeInt32.createValue("b")));
        // Undefined sorts below 1 and below the empty string, and two undefined values compare
        // equal whatever their types.
        assertEquals(-1, TypeInt32.createUndefinedValue().compareTo(TypeInt32.createValue(1)));
        assertEquals(1, TypeInt32.createValue(1).compareTo(TypeInt32.createUndefinedValue()));
        assertEquals(1, TypeString.createValue("").compareTo(TypeString.createUndefinedValue()));
        assertEquals(0, TypeInt32.createUndefinedValue().compareTo(TypeString.createUndefinedValue()));
    }
}
