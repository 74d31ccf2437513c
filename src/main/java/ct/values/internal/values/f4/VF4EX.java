/*
 * Wraps an exactly interpreted 32-bit float as an immutable value, created only through create.
 * create returns shared constants for the zeros, the largest finite values, the infinities and
 * NaN, and uses a fixed-size array to reuse instances for other finite values. The accessors,
 * equality and hashing all read the one stored float.
 */
package ct.values.internal.values.f4;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.MathUtil;
import ct.values.internal.types.TypeFloat32Impl;
import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeFloat32;

public class VF4EX extends AbstractValueInterpretedExact
        implements TypeFloat32.ValueFloat32 {

    private static final long serialVersionUID = -8899954504267618381L;

    private static final VF4EX FLOAT32_ZERO = new VF4EX(0.0f);
    private static final VF4EX FLOAT32_NEG_ZERO = new VF4EX(-0.0f);
    private static final VF4EX FLOAT32_MIN = new VF4EX(-Float.MAX_VALUE);
    private static final VF4EX FLOAT32_MAX = new VF4EX(Float.MAX_VALUE);
    private static final VF4EX FLOAT32_NEG_INF = new VF4EX(Float.NEGATIVE_INFINITY);
    private static final VF4EX FLOAT32_POS_INF = new VF4EX(Float.POSITIVE_INFINITY);
    private static final VF4EX FLOAT32_NAN = new VF4EX(Float.NaN);

    private static final int CACHE_MAX = 10007;
    /**
     * Each slot keeps only the last value stored for its index, so a colliding value replaces the
     * earlier one and equal values may come back as different instances.
     */
    private static final VF4EX[] INSTANCES = new VF4EX[CACHE_MAX];

    private final float interpretation;

    private VF4EX(float value) {
        this.interpretation = value;
    }

    @Override
    public long longValue() {
        return (long)this.interpretation;
    }

    @Override
    public double doubleValue() {
        return this.interpretation;
    }

    @Override
    public TypeFloat32 getType() {
        return TypeFloat32Impl.INSTANCE;
    }

    @Override
    public String toString() {
        return Float.toString(this.interpretation);
    }

    @Override
    public String toPreciseString() {
        return FloatPrecisionPrinter.toPreciseString(this);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null)
            return false;
        else if (other == this)
            return true;
        else if (this.getClass().equals(other.getClass())) {
            VF4EX otherValue = (VF4EX)other;
            return MathUtil.isEqual(this.interpretation, otherValue.interpretation);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // The cast truncates toward zero: 2.7f and 2.2f both add 2, and every value strictly
        // between -1 and 1, as well as NaN, adds 0.
        return 1207805875 + (int)this.interpretation;
    }

    public static VF4EX create(float value) {
        if (Float.isFinite(value)) {
            // Zeros are split off first because 0.0f == -0.0f, so the != check below could not
            // keep them apart in one slot.
            if (value == 0) {
                if (MathUtil.isNegativeZero(value))
                    return FLOAT32_NEG_ZERO;
                else
                    return FLOAT32_ZERO;
            }
            if (value == -Float.MAX_VALUE)
                return FLOAT32_MIN;
            if (value == Float.MAX_VALUE)
                return FLOAT32_MAX;
            int bits = Float.floatToRawIntBits(value);
            // The unsigned shift keeps the number non-negative, so the remainder is a valid index.
            // For 1.0f, the bits 1065353216 shift to 532676608, which gives slot 3998.
            int index = (bits >>> 1) % CACHE_MAX;
            VF4EX instance = INSTANCES[index];
            if ((instance == null) ||
                    (instance.interpretation != value)) {
                instance = new VF4EX(value);
                INSTANCES[index] = instance;
            }
            return instance;
        } else {
            // NaN is tested first because NaN != NaN would make a cache lookup miss on every call.
            if (Float.isNaN(value))
                return FLOAT32_NAN;
            else if (value < 0)
                return FLOAT32_NEG_INF;
            else
                return FLOAT32_POS_INF;
        }
    }

}
