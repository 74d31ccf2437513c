/*
 * Holds a 32-bit unsigned value interpreted with limited precision, keeping the int bits together
 * with the string passed to the superclass as strval. create always builds a new object. Equality
 * needs the same class, bits and strval, and hashCode combines bits and strval, so both calls need
 * a non-null strval.
 */
package ct.values.internal.values.u4;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeUInt32;

public class VU4PR extends AbstractValueInterpretedPrecision implements TypeUInt32.ValueUInt32 {

    private static final long serialVersionUID = 3911024599027533724L;

    private final int interpretation;

    private VU4PR(final int value, final String strval) {
        super(strval);
        interpretation = value;
    }

    @Override
    public long longValue() {
        // The mask reads the int as unsigned, so bits 0xffffffff give 4294967295 rather than -1.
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
        if (VU4PR.class.equals(other.getClass())) {
            final VU4PR otherValue = (VU4PR) other;
            return interpretation == otherValue.interpretation &&
                    super.strval.equals(otherValue.strval);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0xbcd9c79c + interpretation + super.strval.hashCode();
    }

    public static VU4PR create(final int value, final String strval) {
        return new VU4PR(value, strval);
    }

}
