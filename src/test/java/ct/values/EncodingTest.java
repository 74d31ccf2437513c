/*
 * Checks that encode followed by Value.decode gives back an equal value with the same type and
 * starting text for every type and value kind. It also checks the escaped text form, that null and
 * empty input give null, and that malformed input throws DecodingException.
 */
package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import ct.values.internal.coding.DecodingException;
import ct.values.types.TypeBool;
import ct.values.types.TypeEnum;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt16;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInt8;
import ct.values.types.TypeString;
import ct.values.types.TypeUInt16;
import ct.values.types.TypeUInt32;
import ct.values.types.TypeUInt64;
import ct.values.types.TypeUInt8;
import org.junit.jupiter.api.Test;

class EncodingTest {

    /**
     * The encoded text is each assertion's message, so a failure shows which value failed.
     */
    private static void assertRoundTrip(Value value) {
        Value decoded = Value.decode(value.encode());
        assertEquals(value, decoded, value.encode());
        assertEquals(value.getType(), decoded.getType(), value.encode());
        assertEquals(value.getInitialAsString(), decoded.getInitialAsString(), value.encode());
    }

    @Test
    void everyTypeAndKindDecodesToAnEqualValue() {
        TypeFixedPoint offset10 = Type.createFixedPointType(0.5, 10.0, Type.getTypeUInt8());
        // The names hold '|' and '\', and one element has a null name, to exercise escaping.
        TypeEnum color = Type.createEnumerationType("Co|or").add("RED", 1).add("BL\\UE", 5).add(null, 7).create();
        // Covers defined, wrapped, truncated, text and undefined values for each type, plus NaN
        // and out-of-range input.
        Value[] values = {
            TypeBool.createValue(1), TypeBool.createValue(0.5), TypeBool.createValue(2), TypeBool.createValue("x"),
            TypeBool.createUndefinedValue(),
            TypeInt8.createValue(-5), TypeInt8.createValue("12.7"), TypeInt8.createValue(200), TypeInt8.createValue("a|b"),
            TypeInt8.createUndefinedValue(),
            TypeInt16.createValue(40000), TypeInt32.createValue(2.5), TypeInt64.createValue(Long.MIN_VALUE),
            TypeUInt8.createValue(-1), TypeUInt16.createValue(65535), TypeUInt32.createValue(4294967295L),
            Type.getTypeUInt64().getMaximum(), TypeUInt64.createValue(-1.0), TypeUInt64.createValue("12.5"),
            TypeFloat32.createValue(0.1), TypeFloat32.createValue("1e40"), TypeFloat64.createValue(Double.NaN),
            TypeFloat64.createValue("0.1000000000000000000001"),
            TypeString.createValue("a|b\\c"), TypeString.createValue(""), TypeString.createUndefinedValue(),
            offset10.valueOf(11.0), offset10.valueOf(11.3), offset10.valueOf(1000.0), offset10.valueOf("x\\"),
            offset10.valueOf(),
            color.valueOf("BL\\UE"), color.valueOf(7), color.valueOf(3), color.valueOf(9), color.valueOf("z|"), color.valueOf(),
            Type.createBitfieldType(3, false).valueOf(9), Type.createBitfieldType(3, false).valueOf(2.5),
            Type.createBitfieldType(4, true).valueOf(-3), Type.createBitfieldType(4, true).valueOf("q"),
            Type.createBitfieldType(4, true).valueOf(),
        };
        for (Value value : values)
            assertRoundTrip(value);
        // In the Java literal, "a\\|b\\\\c" is a\|b\\c: each '|' and '\' of the source text gets
        // one backslash before it.
        assertEquals("ST|UI|a\\|b\\\\c", TypeString.createValue("a|b\\c").encode());
    }

    @Test
    void unsigned64BitBitfieldValuesDecode() {
        // The maximum has all 64 bits set, which is beyond the long range.
        Value maximum = Type.createBitfieldType(64, false).getMaximum();
        assertEquals(maximum, Value.decode(maximum.encode()));
    }

    @Test
    void emptyInputGivesNullAndMalformedInputThrows() {
        assertNull(Value.decode(null));
        // An empty string gives null, the same as null itself, rather than an exception.
        assertNull(Value.decode(""));
        // An unknown type code, an unknown kind, a non-numeric field, a missing field and two
        // further invalid forms each throw DecodingException.
        for (String bad : new String[] {"XX|EX|1", "S4|ZZ|1", "S4|EX|abc", "S4|EX", "BL|EX|2", "FX|0.1|0.0|F8|EX|1.0"})
            assertThrows(DecodingException.class, () -> Value.decode(bad), bad);
    }
}
