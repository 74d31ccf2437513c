package ct.values.internal.values.s2;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeInt16;

public class VS2UI extends AbstractValueUninterpreted implements TypeInt16.ValueInt16 {

	private static final long serialVersionUID = 8155238294344536988L;
	
	

	
	
	
	
	private VS2UI(String value) {
		super(value);
	}


	@Override
	public int hashCode() {
		// Calls a method on value, so create must never receive null.
		return 957453212 + this.value.hashCode();
	}

	
	/**
	 * Creates a ValueInt16 object.
	 * @param value has to be non-null.
	 * @return a ValueInt16 object.
	 */
	public static VS2UI create(String value) {
		
		// A new object is made on every call, and nothing is cached.
		return new VS2UI(value);
	}
}
