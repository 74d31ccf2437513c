package ct.values.internal.values.s8;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeInt64;

/**
 * Provides one shared undefined 64-bit value: the constructor is private, so create hands back the
 * same static instance on each call.
 */
public class VS8UD extends AbstractValueUndefined implements TypeInt64.ValueInt64 {

	private static final long serialVersionUID = -1258117166674368910L;
	
	
	
	/**
	 * The singleton instance.
	 */
	private final static VS8UD UNDEFINED_VALUE = new VS8UD();

	
	
	
	
	private VS8UD() {}


	@Override
	public int hashCode() {
		// Constant hash, since the class keeps no per-instance state of its own.
		return 1250797170;
	}

	
	/**
	 * Creates a ValueInt64 object.
	 * @return a ValueInt64 object.
	 */
	public static VS8UD create() {
		return UNDEFINED_VALUE;
	}
}
