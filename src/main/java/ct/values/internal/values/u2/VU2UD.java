/*
 * Supplies the single undefined unsigned 16-bit value: the constructor is private, so every caller
 * shares one instance.
 */
package ct.values.internal.values.u2;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeUInt16;

public class VU2UD extends AbstractValueUndefined implements TypeUInt16.ValueUInt16 {
	private static final long serialVersionUID = 706879489106451660L;
	
	private static final VU2UD UNDEFINED_VALUE = new VU2UD();

	private VU2UD() { }
	
	@Override
	public int hashCode() {
		return 1865620684;
	}
	
	/**
	 * Always returns the same object, so callers may compare by identity.
	 */
	public static VU2UD create() {
		return VU2UD.UNDEFINED_VALUE;
	}

}
