/*
 * Holds a 32-bit unsigned value interpreted with overflow, keeping the int bits together with the
 * string passed to the superclass as strval. create always builds a new object. Two values are
 * equal only when class, bits and strval all match, and hashCode mixes the same two parts, so
 * strval must be non-null for either call.
 */
package ct.values.internal.values.u4;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeUInt32;

public class VU4OF extends AbstractValueInterpretedOverflow implements TypeUInt32.ValueUInt32 {

    private static final long serialVersionUID = -5517884994315431807L;

    private final int interpretation;

    private VU4OF(final int value, final String strval) {
        super(strval);
        interpretation = value;
    }

    @Override
    public long longValue() {
        // The mask reads the int as unsigned, so bits 0x80000000 give 2147483648 instead of a
        // negative number.
        return 0x00000000ffffffffL & interpretation;
    }

    @Override
    public String toString() {
        return Long.toString(0x00000000ffffffffL & interpretation);
    }

    @Override
    public boolean equals(final Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (VU4OF.class.equals(other.getClass())) {
            final VU4OF otherValue = (VU4OF) other;
            return interpretation == otherValue.interpretation &&
                    super.strval.equals(otherValue.strval);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0x2a5ed081 + interpretation + super.strval.hashCode();
    }

    public static VU4OF create(final int value, final String strval) {
        return new VU4OF(value, strval);
    }

}
