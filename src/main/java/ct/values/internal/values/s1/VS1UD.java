/*
 * Provides the single undefined 8-bit integer value: create always returns the one shared
 * instance, whose hash is a fixed constant.
 */
package ct.values.internal.values.s1;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeInt8;

public class VS1UD extends AbstractValueUndefined implements TypeInt8.ValueInt8 {

	private static final long serialVersionUID = 4545439970190628722L;

	private static final VS1UD UNDEFINED_VALUE = new VS1UD();

	private VS1UD() {
	}

	@Override
	public int hashCode() {
		return -216852622;
	}

	public static VS1UD create() {
		return UNDEFINED_VALUE;
	}

}
