/*
 * Holds a fixed-point value together with the text it was built from, the real number and the
 * integer encoding that represent it, and its type. Numeric reads split between the two stored
 * forms, and toString formats the real number through the type. encodeToBuffer serializes all of
 * these under the PR marker, which is the only point where its output differs from the OF variant.
 * Equality and hashing include the source text, so the same number built from different strings
 * gives distinct values.
 */
package ct.values.internal.values.fx;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.coding.Encoder;
import ct.values.internal.types.AbstractType;
import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.internal.values.ValueInteger;
import ct.values.types.TypeFixedPoint;

public class VFXPR extends AbstractValueInterpretedPrecision implements TypeFixedPoint.ValueFxp {

	private static final long serialVersionUID = 6921437415893363726L;
	private final TypeFixedPoint type;
	private final double interpretation;
	private final ValueInteger fxpValue;

	private VFXPR(double value, ValueInteger fxpVal, String strval, TypeFixedPoint type) {
		super(strval);
		interpretation = value;
		fxpValue = fxpVal;
		this.type = type;
	}

	@Override
	public TypeFixedPoint getType() {
		return type;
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
	public String toString() {
		return type.doubleToString(interpretation);
	}

	@Override
	public String toPreciseString(){
		return FloatPrecisionPrinter.toPreciseString(this);
	}

	@Override
	public void encodeToBuffer(StringBuffer out) {
		// The type's encoding is written first, then |PR| and three '|'-separated fields: the
		// escaped display string, the raw integer and the escaped source string.
		AbstractType type = (AbstractType) this.getType();
		type.encodeToBuffer(out);
		String encodedValue = Encoder.encodeString(this.toString());
		String initializer = Encoder.encodeString(this.getInitialAsString());
		long baseInt = this.longValue();
		out.append("|PR|").append(encodedValue).append('|').append(baseInt).append('|').append(initializer);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else if (VFXPR.class.equals(other.getClass())) {
			VFXPR otherValue = (VFXPR) other;
			// Equality looks at the real value, the original string, the integer encoding, which
			// hashCode includes, and the type.
			return this.interpretation == otherValue.interpretation && this.strval.equals(otherValue.strval)
					&& this.fxpValue.longValue() == otherValue.fxpValue.longValue() && this.type.equals(otherValue.type);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash combines the truncated integer encoding with the source text's hash, and equals
		// also compares both, so equal values hash alike.
		return -1922307058 + (int) fxpValue.longValue() + this.strval.hashCode();
	}

	public static VFXPR create(double realVal, ValueInteger fxpVal, String strval, TypeFixedPoint type) {
		return new VFXPR(realVal, fxpVal, strval, type);
	}

}
