/*
 * Pairs a 64-bit double with a string passed to the superclass, for a value whose interpretation
 * overflowed. create returns a new instance each call, with no cache. Equality requires exactly
 * this class, == on the doubles and equal strings, and the hash sums a constant, the truncated
 * double and the string's hash.
 */
package ct.values.internal.values.f8;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeFloat64;

public class VF8OF extends AbstractValueInterpretedOverflow
        implements TypeFloat64.ValueFloat64 {
    
    private static final long serialVersionUID = 5179978131205044963L;

    private final double interpretation;

    private VF8OF(double value, String strval) {
        super(strval);
        this.interpretation = value;
    }

    @Override
    public double doubleValue() {
        return this.interpretation;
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
        else if (VF8OF.class.equals(other.getClass())) {
            VF8OF otherValue = (VF8OF)other;
            // Because == is used, 0.0 equals -0.0, which hash the same since each truncates to 0,
            // and a NaN double never equals another instance.
            return (this.interpretation == otherValue.interpretation) &&
                   this.strval.equals(otherValue.strval);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return 1724168931 + (int)this.interpretation +
                this.strval.hashCode();
    }

    public static VF8OF create(double value, String strval) {
        return new VF8OF(value, strval);
    }
    
}
