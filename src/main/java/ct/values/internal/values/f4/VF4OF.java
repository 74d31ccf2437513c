/*
 * Pairs a 32-bit float interpretation with a string passed to the superclass, for a value whose
 * interpretation overflowed. create builds a new instance on every call. Equality needs this exact
 * class, == on the floats and equal strings, and the hash adds the truncated float to the string's
 * hash.
 */
package ct.values.internal.values.f4;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeFloat32;

public class VF4OF extends AbstractValueInterpretedOverflow
        implements TypeFloat32.ValueFloat32 {
    
    private static final long serialVersionUID = -8407756905364161738L;

    private final float interpretation;

    private VF4OF(float value, String strval) {
        super(strval);
        this.interpretation = value;
    }

    @Override
    public double doubleValue() {
        return this.interpretation;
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
        else if (VF4OF.class.equals(other.getClass())) {
            VF4OF otherValue = (VF4OF)other;
            // Primitive == makes 0.0f and -0.0f equal, and the hash agrees because both cast to 0.
            // A NaN never equals another instance's NaN.
            return (this.interpretation == otherValue.interpretation) &&
                   this.strval.equals(otherValue.strval);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return 166624054 + (int)this.interpretation +
                this.strval.hashCode();
    }

    public static VF4OF create(float value, String strval) {
        return new VF4OF(value, strval);
    }
}
