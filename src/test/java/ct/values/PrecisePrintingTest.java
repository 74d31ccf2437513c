/*
 * Checks that toPreciseString prints the full decimal expansion of the stored binary value for
 * floating and fixed-point values. Integers print plain digits, and NaN and infinities print their
 * usual names.
 */
package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;

import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import org.junit.jupiter.api.Test;

class PrecisePrintingTest {

    @Test
    void floatingAndFixedPointValuesPrintTheirExactBinaryValue() {
        assertEquals("0.100000001490116119384765625", TypeFloat32.createValue(0.1).toPreciseString());
        // "0.1000000001" rounds to the same Float32 as 0.1, so it prints the same.
        assertEquals("0.100000001490116119384765625", TypeFloat32.createValue("0.1000000001").toPreciseString());
        assertEquals("0.1000000000000000055511151231257827021181583404541015625",
                TypeFloat64.createValue(0.1).toPreciseString());
        assertEquals("2.0", TypeFloat64.createValue(2.0).toPreciseString());
        // The fixed-point 0.1 prints the same expansion as the Float64 nearest 0.1.
        assertEquals("0.1000000000000000055511151231257827021181583404541015625",
                Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16()).valueOf(0.1).toPreciseString());
        assertEquals("12", TypeInt32.createValue(12).toPreciseString());
    }

    @Test
    void nanAndInfinitiesPrintAsToString() {
        assertEquals("NaN", TypeFloat64.createValue(Double.NaN).toPreciseString());
        assertEquals("Infinity", TypeFloat32.createValue(Float.POSITIVE_INFINITY).toPreciseString());
        assertEquals("-Infinity", TypeFloat64.createValue("-Infinity").toPreciseString());
    }
}
