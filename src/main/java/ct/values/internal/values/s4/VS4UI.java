package ct.values.internal.values.s4;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeInt32;

public class VS4UI extends AbstractValueUninterpreted implements TypeInt32.ValueInt32 {

	private static final long serialVersionUID = 267080063000929272L;
	
	

	
	
	
	
	private VS4UI(String value) {
		super(value);
	}


	@Override
	public int hashCode() {
		// Calls a method on value, so create must never receive null.
		return -104700936 + this.value.hashCode();
	}

	
	/**
	 * Creates a ValueInt32 object.
	 * @param value has to be non-null.
	 * @return a ValueInt32 object.
	 */
	public static VS4UI create(String value) {
		
		// A new object is made on every call, and nothing is cached.
		return new VS4UI(value);
	}
}
