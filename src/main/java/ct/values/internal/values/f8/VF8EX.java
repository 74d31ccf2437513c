/*
 * Wraps an exactly interpreted 64-bit double as an immutable value, created only through create.
 * create returns shared constants for the zeros, the largest finite values, the infinities and
 * NaN, and uses a fixed-size array to reuse instances for other finite values. Conversions,
 * equality and hashing read the single stored double.
 */
package ct.values.internal.values.f8;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.MathUtil;
import ct.values.internal.types.TypeFloat64Impl;
import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeFloat64;

public class VF8EX extends AbstractValueInterpretedExact
        implements TypeFloat64.ValueFloat64 {

    private static final long serialVersionUID = -505800784167980972L;

    private static final VF8EX FLOAT64_ZERO = new VF8EX(0.0);
    private static final VF8EX FLOAT64_NEG_ZERO = new VF8EX(-0.0);
    private static final VF8EX FLOAT64_MIN = new VF8EX(-Double.MAX_VALUE);
    private static final VF8EX FLOAT64_MAX = new VF8EX(Double.MAX_VALUE);
    private static final VF8EX FLOAT64_NEG_INF = new VF8EX(Double.NEGATIVE_INFINITY);
    private static final VF8EX FLOAT64_POS_INF = new VF8EX(Double.POSITIVE_INFINITY);
    private static final VF8EX FLOAT64_NAN = new VF8EX(Double.NaN);

    private static final int CACHE_MAX = 10007;
    /**
     * Each slot keeps only its most recent value, so a value mapping to an occupied slot evicts
     * the old one, and equal doubles are not guaranteed to be the same object.
     */
    private static final VF8EX[] INSTANCES = new VF8EX[CACHE_MAX];

    private final double interpretation;

    private VF8EX(double value) {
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
    public TypeFloat64 getType() {
        return TypeFloat64Impl.INSTANCE;
    }

    @Override
    public String toString() {
        return Double.toString(this.interpretation);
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
            VF8EX otherValue = (VF8EX)other;
            return MathUtil.isEqual(this.interpretation, otherValue.interpretation);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // Truncation toward zero means 3.9 and 3.1 both add 3, while NaN and anything between -1
        // and 1 add 0.
        return -594694060 + (int)this.interpretation;
    }

    public static VF8EX create(double value) {
        if (Double.isFinite(value)) {
            // Both zeros are resolved here because 0.0 == -0.0 would defeat the != comparison in
            // the cache lookup.
            if (value == 0) {
                if (MathUtil.isNegativeZero(value))
                    return FLOAT64_NEG_ZERO;
                else
                    return FLOAT64_ZERO;
            }
            if (value == -Double.MAX_VALUE)
                return FLOAT64_MIN;
            if (value == Double.MAX_VALUE)
                return FLOAT64_MAX;
            long bits = Double.doubleToRawLongBits(value);
            // The unsigned shift makes the long non-negative, and the int cast is taken after the
            // remainder, which is always below 10007. For 1.0, the shifted bits 8184 * 2^48 leave
            // remainder 2226.
            int index = (int)((bits >>> 1) % CACHE_MAX);
            VF8EX instance = INSTANCES[index];
            if ((instance == null) ||
                    (instance.interpretation != value)) {
                instance = new VF8EX(value);
                INSTANCES[index] = instance;
            }
            return instance;
        } else {
            // NaN is checked first here because NaN != NaN would miss the cache on every call.
            if (Double.isNaN(value))
                return FLOAT64_NAN;
            else if (value < 0)
                return FLOAT64_NEG_INF;
            else
                return FLOAT64_POS_INF;
        }
    }
    
}
