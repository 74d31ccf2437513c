package ct.values.internal.values.s4;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeInt32;

/**
 * Provides one shared undefined 32-bit value: the constructor is private, so create hands back the
 * same static instance on each call.
 */
public class VS4UD extends AbstractValueUndefined implements TypeInt32.ValueInt32 {

	private static final long serialVersionUID = 4299812065896303851L;
	
	
	
	/**
	 * The singleton instance.
	 */
	private final static VS4UD UNDEFINED_VALUE = new VS4UD();

	
	
	
	
	private VS4UD() {}


	@Override
	public int hashCode() {
		// Constant hash, since the class keeps no per-instance state of its own.
		return -458224405;
	}

	
	/**
	 * Creates a ValueInt32 object.
	 * @return a ValueInt32 object.
	 */
	public static VS4UD create() {
		return UNDEFINED_VALUE;
	}
}
