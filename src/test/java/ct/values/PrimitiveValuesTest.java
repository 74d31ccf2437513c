/*
 * Checks how typed values classify what they were made from, using the two-letter kinds from
 * ValueAssertions. Each case builds a value with a type's static createValue from text, a number
 * or another value. It then compares the kind and printed text, and for lossy cases also the
 * initial text that was kept. The groups cover number bases in text, type bounds, the unsigned
 * 64-bit edge, doubles near 2^63 and 2^64, and float32 exactness.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertSame;

import ct.values.types.TypeBool;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt16;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInt8;
import ct.values.types.TypeString;
import ct.values.types.TypeUInt64;
import ct.values.types.TypeUInt8;
import org.junit.jupiter.api.Test;

class PrimitiveValuesTest {

    @Test
    void valuesKnowWhetherTheyAreExactImpreciseOverflownUninterpretedOrUndefined() {
        assertValue("EX", "1", TypeBool.createValue("1"));
        assertValue("PR", "1", "0.5", TypeBool.createValue(0.5));
        assertValue("PR", "12", "12.7", TypeInt8.createValue("12.7"));
        // 200 wraps modulo 256 to 200 - 256 = -56, and the original 200 survives as initial text.
        assertValue("OF", "-56", "200", TypeInt8.createValue(200));
        assertValue("OF", "255", "-1", TypeUInt8.createValue(-1));
        // Converting a value between types wraps too: 70000 - 65536 = 4464.
        assertValue("OF", "4464", "70000", TypeInt16.createValue(TypeInt32.createValue(70000)));
        assertValue("UI", "abc", TypeInt8.createValue("abc"));
        // The cast selects the String overload, and null text yields an undefined value printed as
        // null.
        assertValue("UD", "null", TypeInt8.createValue((String) null));
        assertValue("EX", "0.5", TypeFloat64.createValue("0.50"));
        assertValue("OF", "Infinity", "1e40", TypeFloat32.createValue("1e40"));
        assertValue("UI", "5", TypeString.createValue(5));
        // assertSame expects the same type instance, so types are compared by identity.
        assertSame(Type.getTypeInt8(), TypeInt8.createValue(1).getType());
    }

    @Test
    void integerTextMayBeHexadecimalOrOctal() {
        assertValue("EX", "31", TypeInt32.createValue("0x1F"));
        // A leading zero marks octal, so 017 is 15 and the sign is applied after.
        assertValue("EX", "-15", TypeInt32.createValue("-017"));
    }

    @Test
    void minimumAndMaximum() {
        assertValue("EX", "18446744073709551615", Type.getTypeUInt64().getMaximum());
        assertValue("EX", "0", Type.getTypeUInt64().getMinimum());
        assertValue("EX", "-128", Type.getTypeInt8().getMinimum());
        assertValue("EX", "65535", Type.getTypeUInt16().getMaximum());
        assertValue("EX", "-3.4028235E38", Type.getTypeFloat32().getMinimum());
    }

    @Test
    void twentyDigitTextBelowTwoToTheSixtyFourIsAnExactUInt64() {
        assertValue("EX", "12345678901234567890", TypeUInt64.createValue("12345678901234567890"));
        assertValue("EX", "10000000000000000009", TypeUInt64.createValue("10000000000000000009"));
        assertValue("EX", "18446744073709551615", TypeUInt64.createValue("18446744073709551615"));
        // 2^64 is one past the UInt64 maximum and wraps to 0.
        assertValue("OF", "0", "18446744073709551616", TypeUInt64.createValue("18446744073709551616"));
    }

    @Test
    void textThatFitsOnlyAsUnsigned64BitsOverflowsSignedTypes() {
        // Text that fits only unsigned 64 bits reads as all ones, which is -1 in every signed
        // width.
        assertValue("OF", "-1", "18446744073709551615", TypeInt8.createValue("18446744073709551615"));
        assertValue("OF", "-1", "18446744073709551615", TypeInt16.createValue("18446744073709551615"));
        assertValue("OF", "-1", "0xFFFFFFFFFFFFFFFF", TypeInt32.createValue("0xFFFFFFFFFFFFFFFF"));
    }

    @Test
    void doublesAtTheSixtyFourBitBounds() {
        // The double 2^63 lies just above the Int64 maximum and is expected to clamp, counting as
        // precision loss rather than overflow.
        assertValue("PR", "9223372036854775807", "9.223372036854776E18", TypeInt64.createValue(9.223372036854775808E18));
        assertValue("EX", "9223372036854775808", TypeUInt64.createValue(9.223372036854775808E18));
        // This double equals 2^64 - 2048, which UInt64 holds exactly.
        assertValue("EX", "18446744073709549568", TypeUInt64.createValue(1.8446744073709550E19));
        assertValue("OF", "9223372036854775807", "1.8446744073709552E19", TypeUInt64.createValue(1.8446744073709552E19));
    }

    @Test
    void float32TextIsExactWhenItSpellsTheFloatsShortestDecimal() {
        assertValue("EX", "0.1", TypeFloat32.createValue("0.1"));
        assertValue("EX", "0.1", TypeFloat32.createValue("0.10"));
        assertValue("EX", "1.1", TypeFloat32.createValue("1.10"));
        // The extra digits round to the same float as 0.1, so the value prints 0.1 but is
        // imprecise.
        assertValue("PR", "0.1", "0.1000000001", TypeFloat32.createValue("0.1000000001"));
    }
}
