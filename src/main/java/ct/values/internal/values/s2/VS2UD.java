/*
 * Provides one shared undefined 16-bit value: the constructor is private, so create hands back the
 * same static instance on each call.
 */
package ct.values.internal.values.s2;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeInt16;

public class VS2UD extends AbstractValueUndefined implements TypeInt16.ValueInt16 {

	private static final long serialVersionUID = 6595430548434904528L;
	
	
	
	/**
	 * The singleton instance.
	 */
	private final static VS2UD UNDEFINED_VALUE = new VS2UD();

	
	
	
	
	private VS2UD() {}


	@Override
	public int hashCode() {
		// Constant hash, since the class keeps no per-instance state of its own.
		return -1002904112;
	}

	
	/**
	 * Creates a ValueInt16 object.
	 * @return a ValueInt16 object.
	 */
	public static VS2UD create() {
		return UNDEFINED_VALUE;
	}
}
