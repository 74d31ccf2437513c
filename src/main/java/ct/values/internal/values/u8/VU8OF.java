/*
 * Holds a 64-bit unsigned value interpreted with overflow, pairing the long bits with the
 * superclass string strval. create always builds a new object. longValue gives the raw, possibly
 * negative bits, while doubleValue and toString read them as unsigned. Equality needs the same
 * class, bits and strval, and the hash combines both, so strval must be non-null.
 */
package ct.values.internal.values.u8;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeUInt64;

public class VU8OF extends AbstractValueInterpretedOverflow implements TypeUInt64.ValueUInt64 {

    private static final long serialVersionUID = 6192924744981742076L;

    private final long interpretation;

    private VU8OF(final long value, final String strval) {
        super(strval);
        interpretation = value;
    }

    @Override
    public long longValue() {
        return interpretation;
    }

    @Override
    public double doubleValue() {
        // unsigned conversion: add 2^63 back when the top bit is set
        double dValue = 0x7fffffffffffffffL & interpretation;
        // Example: all-ones bits mask to about 9.22E18, and adding 2^63 gives about
        // 1.8446744073709552E19 instead of -1.0.
        if (interpretation < 0L) {
            dValue += 9223372036854775808.0;
        }
        return dValue;
    }

    @Override
    public String toString() {
        return Long.toUnsignedString(interpretation);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (VU8OF.class.equals(other.getClass())) {
            final VU8OF otherValue = (VU8OF) other;
            return interpretation == otherValue.interpretation &&
                    super.strval.equals(otherValue.strval);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the value for the hash.
        return 0x795d01fc + (int) interpretation + super.strval.hashCode();
    }

    public static VU8OF create(final long value, final String strval) {
        return new VU8OF(value, strval);
    }

}
