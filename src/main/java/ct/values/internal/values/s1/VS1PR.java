/*
 * Holds an 8-bit signed integer paired with its source text, tagged through its precision base
 * class. Each create call allocates a new instance, so equals compares the byte and the text field
 * by field, and hashCode sums both.
 */
package ct.values.internal.values.s1;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeInt8;

public class VS1PR extends AbstractValueInterpretedPrecision implements TypeInt8.ValueInt8 {

	private static final long serialVersionUID = 7443792274206245404L;
	private final byte interpretation;

	private VS1PR(byte value, String strval) {
		super(strval);
		interpretation = value;
	}

	@Override
	public long longValue() {
		return interpretation;
	}

	@Override
	public String toString() {
		return Byte.toString(interpretation);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else if (VS1PR.class.equals(other.getClass())) {
			VS1PR otherValue = (VS1PR) other;
			// Two values match only when both the byte and the source string agree, so the same
			// byte from different text differs.
			return interpretation == otherValue.interpretation && this.strval.equals(otherValue.strval);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 1843151388 + interpretation + this.strval.hashCode();
	}

	public static VS1PR create(byte value, String strval) {
		return new VS1PR(value, strval);
	}

}
