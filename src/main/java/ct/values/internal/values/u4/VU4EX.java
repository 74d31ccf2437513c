/*
 * Models an exactly interpreted 32-bit unsigned value kept in an int whose bits are read as
 * unsigned. Values 0 to 255 and the all-ones maximum are shared instances built when the class
 * loads, and create hands them out. Any other value gets a new object on each call. Equality and
 * hashing use only the stored bits, so a shared instance and a new one with the same bits compare
 * equal.
 */
package ct.values.internal.values.u4;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeUInt32;

public class VU4EX extends AbstractValueInterpretedExact implements TypeUInt32.ValueUInt32 {

    private static final long serialVersionUID = -8327073774285337373L;

    protected static final int CACHE_MAX = 0xff;
    private static final VU4EX[] INSTANCES = new VU4EX[CACHE_MAX + 1];
    /**
     * Shared instance for the int -1, whose unsigned reading is 4294967295.
     */
    private static final VU4EX UINT32_MAX = new VU4EX(0xffffffff);

    private final int interpretation;

    static {
        // Static initializers run in textual order, so INSTANCES is already assigned here; if this
        // block came before that field, it would store into a null array.
        for (int value = 0; value <= VU4EX.CACHE_MAX; ++value) {
            VU4EX.INSTANCES[value] = new VU4EX(value);
        }
    }

    private VU4EX(final int value) {
        interpretation = value;
    }

    @Override
    public long longValue() {
        // The mask undoes sign extension, so stored bits of -1 yield 4294967295L rather than -1.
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
        if (VU4EX.class.equals(other.getClass())) {
            return interpretation == ((VU4EX) other).interpretation;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 0x61404ce3 + interpretation;
    }

    public static VU4EX create(final int interpretation) {
        // small values and the maximum are shared instances
        if (interpretation < 0 || interpretation > CACHE_MAX) {
            // Negative ints are unsigned values of 2^31 or more, so they take this branch along
            // with 256 and up. For example, create(-1) returns UINT32_MAX, create(300) returns a
            // new object and create(200) returns INSTANCES[200].
            if (interpretation == 0xffffffff) {
                return UINT32_MAX;
            }
            return new VU4EX(interpretation);
        }
        return INSTANCES[interpretation];
    }

}
