/*
 * Supplies the single undefined string value: the constructor is private, so every caller shares
 * one instance.
 */
package ct.values.internal.values.st;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeString;

public class VSTUD extends AbstractValueUndefined implements TypeString.ValueString {
	private static final long serialVersionUID = 7333221140101301982L;
	
	private static final VSTUD UNDEFINED_VALUE = new VSTUD();

	private VSTUD() { }
	
	@Override
	public int hashCode() {
		// Constant hash, as only one instance ever exists.
		return 455050974;
	}
	
	/**
	 * Always returns the same object, so callers may compare by identity.
	 */
	public static VSTUD create() {
		return VSTUD.UNDEFINED_VALUE;
	}

}
