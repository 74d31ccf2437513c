package ct.values.internal;

import java.math.BigDecimal;

/**
 * Numeric helper functions for comparing values and rounding floating point numbers
 */
public class MathUtil {
    private final static double[] POWEROF10 = {1d, 10d, 100d, 1000d, 10000d, 100000d, 1000000d, 10000000d, 100000000d, 1000000000d,
            10000000000d, 100000000000d, 1000000000000d, 10000000000000d, 100000000000000d,
            1000000000000000d, 10000000000000000d, 100000000000000000d};
    protected MathUtil() {}

    public static boolean isNegativeZero(double value) {
        // Zero compares equal to -0.0, so the sign is read from the division: 1/-0.0 is negative
        // infinity.
        return isEqual(value, 0d) && 1d/value < 0d;
    }

    public static boolean isZero(double value) {
        return isEqual(value, 0d);
    }

    public static boolean isEqual(double value1, double value2) {
        // Written as two comparisons so NaN is never equal to anything, itself included.
        return value1 >= value2 && value1 <= value2;
    }
    public static boolean isEqual(float value1, float value2) {
        return value1 >= value2 && value1 <= value2;
    }

    protected static Integer getPowerOfTenFromLeading1(String flt) {
        // Handles scientific form such as "1.0E10", whose exponent is the text after "E".
        if (flt.startsWith("1.0E")) {
            return Integer.valueOf(flt.substring(4));
        }

        int exponent = 0;

        for (int i = 1; i < flt.length(); i++) {
            char c = flt.charAt(i);

            if (c == '0') {
                exponent++;
                continue;
            }
            if (c == '.') {
                // check for "10.0"
                if ((i == flt.length() - 2) && (flt.charAt(i+1) == '0')) {
                    return exponent;
                }
            }

            return null;
        }

        return exponent;
    }

    protected static Integer getPowerOfTenFromLeading0(String flt) {
        // e.g. "0.001" has exponent -3
        int exponent = -1;
        // start after "0."
        // end before last '1'
        for (int i = 2; i < flt.length()-1; i++) {
            char c = flt.charAt(i);
            if (c != '0') {
                return null;
            }
            exponent--;
        }
        if (flt.charAt(flt.length()-1) != '1') {
            return null;
        }
        return exponent;
    }

    /**
     * Return the exponent if the value is 10^x for some x, or null otherwise
     * @param value A signed double value
     * @return An Integer exponent or null
     */
    public static Integer getExponentIfPowerOf10(double value) {
        // Double.toString(1e23) does not print as "1.0E23", so this power is matched directly.
        if (value == 1e23) {
            return 23;
        }
        String str = Double.toString(value);
        if (str.charAt(0) == '1') {
            return getPowerOfTenFromLeading1(str);
        }
        if (str.startsWith("0.")) {
            return getPowerOfTenFromLeading0(str);
        }
        return null;
    }

    /**
     * Return the exponent if the value is 2^x for some x, or null otherwise
     * @param value A signed double value
     * @return An Integer exponent or null
     */
    public static Integer getExponentIfPowerOf2(double value) {
        // Zero is reported as exponent 0, though it is not a power of two.
        if(isZero(value)) return  Integer.valueOf(0);
        if (!Double.isFinite(value)) return null;
        int exponent = -1;
        double mantissa = value < 0 ? -value : value;
        // The magnitude is scaled into [0.5, 1); it is a power of two only if exactly 0.5 remains,
        // e.g. 8 gives 0.5 with exponent 3.
        while (mantissa < 0.5) {
            mantissa *= 2.0;
            --exponent;
        }
        while (mantissa >= 1.0) {
            mantissa *= 0.5;
            ++exponent;
        }
        if (isEqual(mantissa, 0.5)) {
            return Integer.valueOf(exponent);
        }
        return null;
    }

    public static double round(double value, int decimalPlaces){
        // Outside 0..17 places the table has no factor, so the value is returned unrounded.
        if (decimalPlaces < 0 || decimalPlaces >= 18) return value;
        double factor = POWEROF10[decimalPlaces];
        double y = value * factor;
        // If scaling overflows to infinity the original value is kept rather than returning
        // infinity.
        if (!Double.isFinite(y)) return value;
        // rint rounds halves to even, e.g. 2.5 becomes 2, not 3.
        double rounded = Math.rint(y);
        return rounded / factor;
    }

    /**
     * Compute how many digits after the decimal point are needed to represent the value
     * @param value number for which the decimal places are calculated
     * @return the number of decimal places
     */
    public static int getDecimalPlaces(double value){
        if (!Double.isFinite(value)){
            // -1 marks NaN and infinities, which have no decimal places.
            return -1;
        }

        Integer exp = getExponentIfPowerOf2(value);
        // A power of two 2^-n has exactly n decimal places, e.g. 0.125 = 2^-3 gives 3.
        if (exp != null) {
            int exponent = exp.intValue();
            return exponent >= 0 ? 0 : -exponent;
        }

        double rounded = Math.floor(value);

        if(rounded == value)
            return 0;

        // BigDecimal.valueOf uses the shortest decimal string, so 0.1 counts as one place, not the
        // binary expansion.
        BigDecimal bigval = BigDecimal.valueOf(value);
        char[] chars = bigval.toPlainString().toCharArray();
        int iter = chars.length - 1;

        //Skip trailing zeros
        while(chars[iter] == '0')
            iter--;

        //Count all decimal places of the number
        int end = iter;

        while(chars[iter] != '.')
            iter--;

        return (end - iter);
    }

    /**
     * compare two signed doubles
     *
     * @param left a double
     * @param right a double
     * @return -1,0,1 if left is less,equal or greater than right
     */
    public static int compareDoubles(double left, double right) {
        // Double.compare orders -0.0 below 0.0, so both are folded to 0.0 first to compare equal.
        left  = (left  == -0d) ? 0d : left;
        right = (right == -0d) ? 0d : right;

        // Double.compare treats NaN as greater than any other value
        return Double.compare(left, right);
    }

    /**
     * compare double against signed long
     *
     * @param left a double
     * @param right a long
     * @param isRightSigned indicating whether right is a signed or unsigned long
     * @return -1,0,1 if left is less,equal or greater than right
     */
    public static int compareDoubleToLong(double left, long right, boolean isRightSigned) {
        // Negating the swapped comparison keeps NaN ordered greater than any long.
        return -compareLongToDouble(right, isRightSigned, left);
    }

    /**
     * compare unsigned long against double
     *
     * @param left unsigned long value
     * @param right a double
     * @return -1,0,1 if left is less,equal or greater than right
     */
    protected static int compareUnsignedLongToDouble(long left, double right) {
        // treat positive infinity as larger than this number
        if (right >= 18446744073709551616d) { // 0x1p64d
            return -1;
        }

        // split up unsigned long comparison
        if (right < 9223372036854775808d) { // 0x1p63d
            // Any double below 2^63 is smaller than every unsigned value in the range 2^63..2^64.
            return 1;
        }

        // the right value is in the range 0x1p63 .. 0x1p64

        // left is negative as a signed long, adding 0x1p64 gives its unsigned value
        double leftDouble = left + 18446744073709551616d;

        if (leftDouble < right) return -1;
        if (leftDouble > right) return  1;
        return 0;
    }

    /**
     * compare signed or unsigned long against double
     *
     * @param left long value
     * @param isLeftSigned indicating whether left is a signed or unsigned long
     * @param right a double
     * @return -1,0,1 if left is less,equal or greater than right
     */
    public static int compareLongToDouble(long left, boolean isLeftSigned, double right) {
        // treat NaNs as larger than any number
        if (Double.isNaN(right)) {
            return -1;
        }

        // Unsigned longs with the top bit set exceed Long.MAX_VALUE and need the separate path.
        if (!isLeftSigned && left < 0) {
            // split up unsigned long comparison
            return compareUnsignedLongToDouble(left, right);
        }

        // the left value is signed or non-negative

        // treat positive infinity as larger than this number
        if (right >= 9223372036854775808d) { // 0x1p63d
            // Values at or above 2^63 exceed every signed long; the low bound -2^63 itself stays
            // in range.
            return -1;
        }

        if (right < -9223372036854775808d) { // -0x1p63d
            return 1;
        }

        // the values are in the same value range

        // doubles with a magnitude of at least 0x1p53 are whole numbers
        if (Math.abs(right) >= 9007199254740992.0d) { // 0x1p53
            // compare the double as long
            long rightLong = (long)right;
            return Long.compare(left, rightLong);
        }

        // the value fits into the 53 bits of the mantissa
        double leftDouble = left;
        if (leftDouble < right) return -1;
        if (leftDouble > right) return  1;

        return 0;
    }

    
    /**
     * convert double value to long value if it matches exactly
     *
     * @param dblval a double value
     * @return dblval as an exact integer, null otherwise
     */
    public static Long toLongExact(double dblval) {
        // The cast truncates toward zero and saturates at the long bounds; the check returns null
        // when that changed the value. (double)Long.MAX_VALUE is 2^63, so a cast saturated there
        // compares equal and is excluded by itself; no double equals Long.MAX_VALUE exactly.
        final long longval = (long)dblval;
        if (longval == dblval && longval != Long.MAX_VALUE) return Long.valueOf(longval);
        return null;
    }
}
