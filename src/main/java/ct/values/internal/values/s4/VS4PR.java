/*
 * Holds a 32-bit integer together with a string given to create, and each call makes a new
 * instance. longValue and toString expose only the number, but equality and hashing also include
 * the string, so equal numbers with different strings stay unequal.
 */
package ct.values.internal.values.s4;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeInt32;

public class VS4PR extends AbstractValueInterpretedPrecision implements TypeInt32.ValueInt32 {

	private static final long serialVersionUID = 8339889671231484455L;
	
	

	
	private final int interpretation;

	
	
	
	
	private VS4PR(int value, String strval) {
		super(strval);
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Integer.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		// Exact class match keeps other value classes unequal even with matching numbers; strval
		// must be non-null, as it is dereferenced here and in hashCode.
		if (VS4PR.class.equals(other.getClass())) {
			VS4PR otherValue = (VS4PR) other;
			return this.interpretation == otherValue.interpretation
					&&  this.strval.equals(otherValue.strval);
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 666087975 + this.interpretation + this.strval.hashCode();
	}
	

	/**
	 * Creates a ValueInt32 object.
	 * @param value is an int-value.
	 * @param strval has to be non-null.
	 * @return a ValueInt32 object.
	 */
	public static VS4PR create(int value, String strval) {
		return new VS4PR(value, strval);
	}
}
