/*
 * Holds a fixed-point value read without loss, storing the real number it stands for, its integer
 * encoding and the fixed-point type that links the two. longValue reads the integer, doubleValue
 * reads the real number, and text output formats the real number through the type. Instances come
 * only from the static create factory, because the constructor is private.
 */
package ct.values.internal.values.fx;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.MathUtil;
import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.internal.values.ValueInteger;
import ct.values.types.TypeFixedPoint;

public class VFXEX extends AbstractValueInterpretedExact implements TypeFixedPoint.ValueFxp {

	private static final long serialVersionUID = 1099277804212020537L;
	private final TypeFixedPoint type;
	private final double interpretation;
	private final ValueInteger fxpValue;

	private VFXEX(double realVal, ValueInteger fxpVal, TypeFixedPoint type) {
		super();
		interpretation = realVal;
		fxpValue = fxpVal;
		this.type = type;
	}

	@Override
	public long longValue() {
		return fxpValue.longValue();
	}

	@Override
	public double doubleValue() {
		return interpretation;
	}

	@Override
	public TypeFixedPoint getType() {
		return type;
	}

	@Override
	public String toString() {
		return type.doubleToString(interpretation);
	}
	
	@Override
	public String toPreciseString(){
		return FloatPrecisionPrinter.toPreciseString(this);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else if (this.getClass().equals(other.getClass())) {
			VFXEX otherValue = (VFXEX) other;
			// Two values match only when the real number, the integer encoding and the type all
			// agree; the real numbers are compared through MathUtil rather than with ==.
			return MathUtil.isEqual(this.interpretation, otherValue.interpretation)
					&& this.fxpValue.equals(otherValue.fxpValue) && this.type.equals(otherValue.type);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Only the integer encoding feeds the hash, and the cast keeps its low 32 bits.
		return -1249417927 + (int) fxpValue.longValue();
	}

	public static VFXEX create(double value, ValueInteger fxpVal, TypeFixedPoint type) {
		return new VFXEX(value, fxpVal, type);
	}

}
