/*
 * Pairs a 64-bit double with a string passed to the superclass, for a value interpreted with lost
 * precision. Every create call allocates a new instance. Instances are equal when both are exactly
 * this class, their doubles are == and their strings are equal, and the hash adds both parts to a
 * constant.
 */
package ct.values.internal.values.f8;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeFloat64;

public class VF8PR extends AbstractValueInterpretedPrecision
        implements TypeFloat64.ValueFloat64 {
    
    private static final long serialVersionUID = 5243069166720723548L;

    private final double interpretation;

    private VF8PR(double value, String strval) {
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
        else if (VF8PR.class.equals(other.getClass())) {
            VF8PR otherValue = (VF8PR)other;
            // Under ==, 0.0 and -0.0 match and hash alike through the truncating cast, while a NaN
            // interpretation matches nothing but its own instance.
            return (this.interpretation == otherValue.interpretation) &&
                   this.strval.equals(otherValue.strval);
        } else
            return false;
    }

    @Override
    public int hashCode() {
        return -818861476 + (int)this.interpretation +
                this.strval.hashCode();
    }

    public static VF8PR create(double value, String strval) {
        return new VF8PR(value, strval);
    }
}
