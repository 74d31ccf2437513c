/*
 * Wraps an 8-bit integer value that is kept only as text, with no numeric form. Each create call
 * allocates a new instance, and the hash derives from that text.
 */
package ct.values.internal.values.s1;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeInt8;

public class VS1UI extends AbstractValueUninterpreted implements TypeInt8.ValueInt8 {

	private static final long serialVersionUID = 2324863370013997845L;

	private VS1UI(String value) {
		super(value);
	}

	@Override
	public int hashCode() {
		return -654279915 + value.hashCode();
	}

	public static VS1UI create(String value) {
		return new VS1UI(value);
	}

}
