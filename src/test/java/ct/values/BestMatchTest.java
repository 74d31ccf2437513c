/*
 * Feeds texts to Value.bestMatch and checks the kind, printed value and type name it picks.
 * Integers take the narrowest type, decimals become fixed point, special doubles become Float64,
 * and anything else becomes String.
 */
package ct.values;

import static ct.values.ValueAssertions.assertValue;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BestMatchTest {

    /**
     * The input text is the failure message, so a failure names the input.
     */
    private static void assertMatch(String text, String kind, String value, String type) {
        Value match = Value.bestMatch(text);
        assertValue(kind, value, match);
        assertEquals(type, match.getType().toString(), text);
    }

    @Test
    void integersTakeTheNarrowestOfInt32Int64AndUInt64() {
        assertMatch("42", "EX", "42", "Integer bits=32 signed=true");
        assertMatch("-0x1F", "EX", "-31", "Integer bits=32 signed=true");
        // 3000000000 is above the Int32 maximum 2147483647, so Int64 is the narrowest fit.
        assertMatch("3000000000", "EX", "3000000000", "Integer bits=64 signed=true");
        assertMatch("18446744073709551615", "EX", "18446744073709551615", "Integer bits=64 signed=false");
        // This is above Long.MAX_VALUE 9223372036854775807 but within 64 unsigned bits, so it
        // becomes UInt64.
        assertMatch("12345678901234567890", "EX", "12345678901234567890", "Integer bits=64 signed=false");
    }

    @Test
    void decimalsBecomeFixedPointWithABinaryOrDecimalLsb() {
        assertMatch("1.5", "EX", "1.5", "Fixed-point lsb=0.5 offset=0.0 type=(Integer bits=32 signed=true)");
        assertMatch("0.1", "EX", "0.1", "Fixed-point lsb=0.1 offset=0.0 type=(Integer bits=32 signed=true)");
        assertMatch("1.0E-5", "EX", "1.0E-5", "Fixed-point lsb=1.0E-5 offset=0.0 type=(Integer bits=32 signed=true)");
        // 1.5 gets a binary lsb of 0.5 and 0.1 a decimal lsb of 0.1, while 1200.0 gets steps of
        // 100, coarser than 1.
        assertMatch("1200.0", "EX", "1200.0", "Fixed-point lsb=100.0 offset=0.0 type=(Integer bits=32 signed=true)");
        assertEquals(1.0E-5, Value.bestMatch("1.0E-5").doubleValue());
    }

    @Test
    void otherTextBecomesFloat64OrString() {
        assertMatch("NaN", "EX", "NaN", "Floating-point bits=64");
        assertMatch("-Infinity", "EX", "-Infinity", "Floating-point bits=64");
        assertMatch("hello", "UI", "hello", "String");
        assertMatch("12abc", "UI", "12abc", "String");
        // 2^64 fits no integer type, so it stays text.
        assertMatch("18446744073709551616", "UI", "18446744073709551616", "String");
        assertMatch(null, "UD", "null", "String");
    }
}
