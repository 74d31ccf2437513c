/*
 * Holds a 16-bit integer together with a string given to create, and each call makes a fresh
 * instance. Only the number is printed or returned by longValue, while equality and hashing also
 * take the string into account, so equal numbers with different strings differ.
 */
package ct.values.internal.values.s2;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeInt16;

public class VS2PR extends AbstractValueInterpretedPrecision implements TypeInt16.ValueInt16 {

	private static final long serialVersionUID = -5972459792635468034L;
	
	

	
	private final short interpretation;

	
	
	
	
	private VS2PR(short value, String strval) {
		super(strval);
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Short.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		// The exact-class test keeps instances of other value classes unequal even when numbers
		// match; a null strval would make this comparison and hashCode throw.
		if (VS2PR.class.equals(other.getClass())) {
			VS2PR otherValue = (VS2PR) other;
			return this.interpretation == otherValue.interpretation
					&&  this.strval.equals(otherValue.strval);
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 1219028734 + this.interpretation + this.strval.hashCode();
	}
	

	/**
	 * Creates a ValueInt16 object.
	 * @param value is a short-value.
	 * @param strval has to be non-null.
	 * @return a ValueInt16 object.
	 */
	public static VS2PR create(short value, String strval) {
		return new VS2PR(value, strval);
	}
}
