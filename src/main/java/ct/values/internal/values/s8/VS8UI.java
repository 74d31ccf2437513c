package ct.values.internal.values.s8;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeInt64;

public class VS8UI extends AbstractValueUninterpreted implements TypeInt64.ValueInt64 {

	private static final long serialVersionUID = -369158087223360795L;

	
	

	
	
	
	
	private VS8UI(String value) {
		super(value);
	}


	@Override
	public int hashCode() {
		// Calls a method on value, so create must never receive null.
		return -250166555 + this.value.hashCode();
	}

	
	/**
	 * Creates a ValueInt64 object.
	 * @param value has to be non-null.
	 * @return a ValueInt64 object.
	 */
	public static VS8UI create(String value) {
		
		// A new object is made on every call, and nothing is cached.
		return new VS8UI(value);
	}
}
