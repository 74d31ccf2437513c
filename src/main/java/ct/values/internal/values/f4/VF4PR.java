/*
 * Pairs a 32-bit float with a string passed to the superclass, for a value interpreted with lost
 * precision. create makes a fresh, uncached instance each time. Two instances are equal only when
 * both are exactly this class, their floats compare equal with == and their strings match.
 */
package ct.values.internal.values.f4;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeFloat32;

public class VF4PR extends AbstractValueInterpretedPrecision
        implements TypeFloat32.ValueFloat32 {
    
    private static final long serialVersionUID = -2259502031627432876L;

    private final float interpretation;

    private VF4PR(float value, String strval) {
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
        else if (VF4PR.class.equals(other.getClass())) {
            VF4PR otherValue = (VF4PR)other;
            // With ==, a stored -0.0f matches 0.0f, and both hash alike since each truncates to 0.
            // A NaN interpretation matches no other instance.
            return (this.interpretation == otherValue.interpretation) &&
                   this.strval.equals(otherValue.strval);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return -1550660524 + (int)this.interpretation +
                this.strval.hashCode();
    }

    public static VF4PR create(float value, String strval) {
        return new VF4PR(value, strval);
    }

}
