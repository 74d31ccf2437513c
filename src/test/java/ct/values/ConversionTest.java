/*
 * Checks convertTo between type families: the kind and printed result, and the starting value kept
 * after wraparound, truncation or rounding.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertSame;

import ct.values.types.TypeEnum;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt8;
import org.junit.jupiter.api.Test;

class ConversionTest {

    private final TypeFixedPoint halves = Type.createFixedPointType(0.5, 0.0, Type.getTypeInt8());

    @Test
    void integerToIntegerKeepsOrOverflows() {
        Value value = TypeInt32.createValue(300);
        // Converting a value to its own type returns the same instance.
        assertSame(value, value.convertTo(Type.getTypeInt32()));
        assertValue("EX", "300", value.convertTo(Type.getTypeUInt16()));
        // 300 does not fit UInt8 and wraps to 300 - 256 = 44.
        assertValue("OF", "44", "300", value.convertTo(Type.getTypeUInt8()));
        // 255 is 0xFF, which reads as -1 in signed Int8.
        assertValue("OF", "-1", "255", Type.getTypeUInt8().getMaximum().convertTo(Type.getTypeInt8()));
    }

    @Test
    void floatingToIntegerClassifiesFractionsNaNAndRange() {
        // The fraction is dropped, so 2.5 becomes 2, and NaN gives 0.
        assertValue("PR", "2", "2.5", TypeFloat64.createValue(2.5).convertTo(Type.getTypeInt32()));
        assertValue("PR", "0", "NaN", TypeFloat64.createValue(Double.NaN).convertTo(Type.getTypeInt32()));
        // 1e30 is beyond the long range and ends at Long.MAX_VALUE rather than wrapping.
        assertValue("OF", "9223372036854775807", "1.0E30", TypeFloat64.createValue(1e30).convertTo(Type.getTypeInt64()));
        assertValue("EX", "3", TypeFloat32.createValue(3.0).convertTo(Type.getTypeInt32()));
        // The fixed-point halves value 2.5 truncates the same way a floating value does.
        assertValue("PR", "2", "2.5", halves.valueOf(2.5).convertTo(Type.getTypeInt8()));
    }

    @Test
    void toBoolReadsFixedPointValuesAsReals() {
        assertValue("EX", "1", halves.valueOf(1.0).convertTo(Type.getTypeBool()));
        // 0.5 has raw count 1 but is read as the real 0.5, so the result is not exact the way 1.0
        // is.
        assertValue("PR", "1", "0.5", halves.valueOf(0.5).convertTo(Type.getTypeBool()));
        assertValue("OF", "1", "2", TypeInt32.createValue(2).convertTo(Type.getTypeBool()));
    }

    @Test
    void integerToFloatingAndFixedPointToFloating() {
        assertValue("EX", "3.0", TypeInt32.createValue(3).convertTo(Type.getTypeFloat32()));
        // 16777217 is 2^24 + 1, which Float32 cannot hold, so it rounds down to 16777216.
        assertValue("PR", "1.6777216E7", "1.6777217E7", TypeInt32.createValue(16777217).convertTo(Type.getTypeFloat32()));
        // UInt64 max, 2^64 - 1, rounds up to 2^64 in Float64.
        assertValue("PR", "1.8446744073709552E19", "18446744073709551615",
                Type.getTypeUInt64().getMaximum().convertTo(Type.getTypeFloat64()));
        assertValue("EX", "1.5", halves.valueOf(1.5).convertTo(Type.getTypeFloat64()));
        // The Float32 nearest to 0.1 differs from the Float64 one, though both print as 0.1.
        assertValue("PR", "0.1", "0.1", TypeFloat64.createValue(0.1).convertTo(Type.getTypeFloat32()));
    }

    @Test
    void floatingToFixedPoint() {
        TypeFixedPoint tenths = Type.createFixedPointType(0.1, 0.0, Type.getTypeInt16());
        assertValue("EX", "1.5", TypeFloat64.createValue(1.5).convertTo(tenths));
        // 1.55 / 0.1 gives 15.5 steps, which round to 16 steps, or 1.6.
        assertValue("PR", "1.6", "1.55", TypeFloat64.createValue(1.55).convertTo(tenths));
        assertValue("EX", "42.0", TypeInt32.createValue(42).convertTo(tenths));
    }

    @Test
    void enumerationToIntegerAndBack() {
        TypeEnum color = Type.createEnumerationType("Color").add("RED", 1).add("BLUE", 5).create();
        assertValue("EX", "5", color.valueOf("BLUE").convertTo(Type.getTypeInt32()));
        assertValue("EX", "5", "BLUE", TypeInt32.createValue(5).convertTo(color));
    }

    @Test
    void anythingToStringAndTextOrUndefinedSources() {
        assertValue("UI", "1.5", halves.valueOf(1.5).convertTo(Type.getTypeString()));
        // The number 200 wraps in Int8 to 200 - 256 = -56, and the string shows the wrapped value.
        assertValue("UI", "-56", TypeInt8.createValue(200).convertTo(Type.getTypeString()));
        assertValue("UI", "abc", TypeInt8.createValue("abc").convertTo(Type.getTypeFloat64()));
        assertValue("UD", "null", TypeInt8.createUndefinedValue().convertTo(Type.getTypeInt32()));
        assertValue("UD", "null", TypeInt8.createUndefinedValue().convertTo(Type.getTypeString()));
        // Made from text, "12.7" gives 12 in Int32 and "200" gives an exact 200, unlike the number
        // 200 above, which wrapped.
        assertValue("PR", "12", "12.7", TypeInt8.createValue("12.7").convertTo(Type.getTypeInt32()));
        assertValue("EX", "200", TypeInt8.createValue("200").convertTo(Type.getTypeInt32()));
    }
}
