/*
 * Wraps a string as an uninterpreted unsigned 16-bit value; create builds a new instance on every
 * call, with no caching.
 */
package ct.values.internal.values.u2;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeUInt16;

public class VU2UI extends AbstractValueUninterpreted implements TypeUInt16.ValueUInt16 {
	private static final long serialVersionUID = 2117672491657928929L;

	
	private VU2UI(String val) {
		super(val);
	}
	
	@Override
	public int hashCode() {
		// Equal strings give equal hashes.
		return 1206067425 + value.hashCode();
	}
	
	
	public static VU2UI create(String val) {
		return new VU2UI(val);
	}

}
