/*
 * Represents exact 8-bit signed integers through a table of shared instances, one for each of the
 * 256 byte values, built once when the class loads. create looks up the shared instance instead of
 * allocating a new one, which is why equals can rely on identity alone.
 */
package ct.values.internal.values.s1;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeInt8;

public class VS1EX extends AbstractValueInterpretedExact implements TypeInt8.ValueInt8 {

	private static final long serialVersionUID = -1330290657669974279L;

	protected static final int CACHE_MIN = -128;
	protected static final int CACHE_MAX = CACHE_MIN + 255;
	private static final VS1EX[] INSTANCES;
	static {
		INSTANCES = new VS1EX[CACHE_MAX - CACHE_MIN + 1];
		for (int value = CACHE_MIN; value <= CACHE_MAX; value++) {
			INSTANCES[value - CACHE_MIN] = new VS1EX((byte) value);
		}
	}

	private final byte interpretation;

	private VS1EX(byte value) {
		interpretation = value;
	}

	@Override
	public long longValue() {
		return interpretation;
	}

	@Override
	public String toString() {
		return Byte.toString(interpretation);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		} else if (other == this) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return -309364999 + interpretation;
	}

	public static VS1EX create(byte value) {
		// Subtracting CACHE_MIN maps -128 to slot 0 and 127 to slot 255, so every byte value lands
		// inside the table.
		int index = value - CACHE_MIN;
		return INSTANCES[index];
	}

}
