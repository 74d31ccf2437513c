/*
 * Holds a fixed-point value together with the text it was built from, the real number and the
 * integer encoding that represent it, and its type. longValue returns the encoding, doubleValue
 * returns the real number, and toString formats the real number through the type. encodeToBuffer
 * writes all of these after the type's own encoding, under the OF marker. equals and hashCode also
 * cover the source text, so two values with the same number but different source text are not
 * equal.
 */
package ct.values.internal.values.fx;

import ct.values.internal.FloatPrecisionPrinter;
import ct.values.internal.coding.Encoder;
import ct.values.internal.types.AbstractType;
import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.internal.values.ValueInteger;
import ct.values.types.TypeFixedPoint;

public class VFXOF extends AbstractValueInterpretedOverflow implements TypeFixedPoint.ValueFxp {

	private static final long serialVersionUID = -2051284753017576173L;
	private final TypeFixedPoint type;
	private final double interpretation;
	private final ValueInteger fxpValue;

	private VFXOF(double value, ValueInteger fxpVal, String strval, TypeFixedPoint type) {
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
		// The type's encoding goes first, then the |OF| marker and three '|'-separated fields: the
		// escaped display string, the raw integer and the escaped source string from
		// getInitialAsString.
		AbstractType type = (AbstractType) this.getType();
		type.encodeToBuffer(out);
		String encodedValue = Encoder.encodeString(this.toString());
		String initializer = Encoder.encodeString(this.getInitialAsString());
		long baseInt = this.longValue();
		out.append("|OF|").append(encodedValue).append('|').append(baseInt).append('|').append(initializer);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else if (VFXOF.class.equals(other.getClass())) {
			VFXOF otherValue = (VFXOF) other;
			// Equality looks at the real value, the original string, the integer encoding, which
			// hashCode includes, and the type.
			return this.interpretation == otherValue.interpretation && this.strval.equals(otherValue.strval)
					&& this.fxpValue.longValue() == otherValue.fxpValue.longValue() && this.type.equals(otherValue.type);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// The hash adds the truncated integer encoding to the source text's hash, and equals
		// compares both of these fields, so equal values always get equal hashes.
		return -1556716269 + (int) fxpValue.longValue() + this.strval.hashCode();
	}

	public static VFXOF create(double realVal, ValueInteger fxpVal, String strval, TypeFixedPoint type) {
		return new VFXOF(realVal, fxpVal, strval, type);
	}

}
