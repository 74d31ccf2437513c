/*
 * Holds an 8-bit signed integer alongside the text it was created from. Unlike the cached exact
 * values, each create call allocates a new instance, so equals and hashCode compare the byte and
 * the text rather than relying on identity.
 */
package ct.values.internal.values.s1;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeInt8;

public class VS1OF extends AbstractValueInterpretedOverflow implements TypeInt8.ValueInt8 {

	private static final long serialVersionUID = -7003739763451793397L;
	private final byte interpretation;

	private VS1OF(byte value, String strval) {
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
		} else if (VS1OF.class.equals(other.getClass())) {
			VS1OF otherValue = (VS1OF) other;
			// Equal bytes that came from different source text count as different values.
			return interpretation == otherValue.interpretation && this.strval.equals(otherValue.strval);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return -466784245 + interpretation + this.strval.hashCode();
	}

	public static VS1OF create(byte value, String strval) {
		return new VS1OF(value, strval);
	}

}
