/*
 * Holds a 64-bit unsigned value interpreted with limited precision, pairing the long bits with the
 * superclass string strval. create always builds a new object. longValue returns raw bits that may
 * be negative, while doubleValue and toString give the unsigned reading. Equality needs the same
 * class, bits and strval, and the hash mixes both, so strval must be non-null.
 */
package ct.values.internal.values.u8;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeUInt64;

public class VU8PR extends AbstractValueInterpretedPrecision implements TypeUInt64.ValueUInt64 {

    private static final long serialVersionUID = -862589668492965759L;

    private final long interpretation;

    private VU8PR(final long value, final String strval) {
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
        // Example: bits 0x8000000000000001 mask to 1.0, and adding 2^63 gives about
        // 9.223372036854775808E18.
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
        if (VU8PR.class.equals(other.getClass())) {
            final VU8PR otherValue = (VU8PR) other;
            return interpretation == otherValue.interpretation &&
                    super.strval.equals(otherValue.strval);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the value for the hash.
        return 0x468e0881 + (int) interpretation + super.strval.hashCode();
    }

    public static VU8PR create(final long value, final String strval) {
        return new VU8PR(value, strval);
    }

}
