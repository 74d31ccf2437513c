/*
 * Models an exactly interpreted 64-bit unsigned value stored in a long whose bits are read as
 * unsigned. As in the 32-bit form, 0 to 255 and the all-ones maximum are shared instances filled
 * at class load and returned by create, while every other value is a new object. longValue returns
 * the raw bits, so values of 2^63 and above come back negative; doubleValue and toString give the
 * unsigned reading.
 */
package ct.values.internal.values.u8;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeUInt64;

public class VU8EX extends AbstractValueInterpretedExact implements TypeUInt64.ValueUInt64 {

    private static final long serialVersionUID = -3472454735111594584L;

    protected static final int CACHE_MAX = 0xff;
    private static final VU8EX[] INSTANCES = new VU8EX[CACHE_MAX + 1];
    private static final VU8EX UINT64_MAX = new VU8EX(0xffffffffffffffffL);

    private final long interpretation;

    static {
        for (int value = 0; value <= VU8EX.CACHE_MAX; ++value) {
            VU8EX.INSTANCES[value] = new VU8EX(value);
        }
    }

    private VU8EX(final long value) {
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
        // Example: bits 0x8000000000000000 mask to 0.0, and this step adds 2^63, giving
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
        if (VU8EX.class.equals(other.getClass())) {
            return interpretation == ((VU8EX) other).interpretation;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits enter the hash, so values that differ only in the upper half hash
        // alike; equals still tells them apart.
        return 0xf70cdda8 + (int) interpretation;
    }

    public static VU8EX create(final long interpretation) {
        // small values and the maximum are shared instances
        if (interpretation < 0 || interpretation > CACHE_MAX) {
            if (interpretation == 0xffffffffffffffffL) {
                return UINT64_MAX;
            }
            return new VU8EX(interpretation);
        }
        // The range check above keeps this cast within 0 to 255.
        return INSTANCES[(int) interpretation];
    }

}
