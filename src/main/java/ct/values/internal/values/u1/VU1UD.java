/*
 * Supplies the single undefined unsigned 8-bit value: the constructor is private, so every caller
 * shares one instance.
 */
package ct.values.internal.values.u1;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeUInt8;

public class VU1UD extends AbstractValueUndefined implements TypeUInt8.ValueUInt8 {
	private static final long serialVersionUID = -1765217317344859650L;
	
	private static final VU1UD UNDEFINED_VALUE = new VU1UD();

	private VU1UD() { }
	
	@Override
	public int hashCode() {
		return -800413186;
	}
	
	/**
	 * Always returns the same object, so callers may compare by identity.
	 */
	public static VU1UD create() {
		return VU1UD.UNDEFINED_VALUE;
	}

}
