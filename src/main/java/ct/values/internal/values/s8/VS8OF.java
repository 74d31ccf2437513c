package ct.values.internal.values.s8;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeInt64;

/**
 * Holds a 64-bit integer together with a string given to create, which builds a new instance on
 * each call. toString prints only the number, while equals compares both the full long and the
 * string, and hashCode mixes the string with the low 32 bits.
 */
public class VS8OF extends AbstractValueInterpretedOverflow implements TypeInt64.ValueInt64 {

	private static final long serialVersionUID = 9111419594670749146L;

	

	
	private final long interpretation;

	
	
	
	
	private VS8OF(long value, String strval) {
		super(strval);
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Long.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		// Exact class match, so other value classes never compare equal here; strval must be
		// non-null for this and hashCode.
		if (VS8OF.class.equals(other.getClass())) {
			VS8OF otherValue = (VS8OF) other;
			return this.interpretation == otherValue.interpretation
					&&  this.strval.equals(otherValue.strval);
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits, so 1 and 4294967297 hash alike, but equals still
		// tells them apart.
		return -740149798 + (int) this.interpretation + this.strval.hashCode();
	}
	

	/**
	 * Creates a ValueInt64 object.
	 * @param value is a long-value.
	 * @param strval has to be non-null.
	 * @return a ValueInt64 object.
	 */
	public static VS8OF create(long value, String strval) {
		return new VS8OF(value, strval);
	}
}
