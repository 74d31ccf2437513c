/*
 * Wraps a string as an uninterpreted unsigned 8-bit value; create builds a new instance on every
 * call, with no caching.
 */
package ct.values.internal.values.u1;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeUInt8;

public class VU1UI extends AbstractValueUninterpreted implements TypeUInt8.ValueUInt8 {
	private static final long serialVersionUID = 1532363511951180511L;

	private VU1UI(String val) {
		super(val);
	}
	
	@Override
	public int hashCode() {
		// Equal strings give equal hashes.
		return -862010657 + value.hashCode();
	}
	
	
	public static VU1UI create(String val) {
		return new VU1UI(val);
	}

}
