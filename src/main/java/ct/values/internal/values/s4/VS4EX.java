package ct.values.internal.values.s4;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeInt32;

/**
 * Exact 32-bit values; small values and the two extremes come from shared instances, so compare
 * with equals, not ==.
 */
public class VS4EX extends AbstractValueInterpretedExact implements TypeInt32.ValueInt32 {

	private static final long serialVersionUID = 2196623030946697856L;

	/**
	 * Inclusive cache bounds -128 to 127, which is 256 values and matches the array length.
	 */
	protected final static int CACHE_MIN = Byte.MIN_VALUE;
	protected final static int CACHE_MAX = Byte.MAX_VALUE;
	
	/**
	 * The cache (used only for values between Byte.MIN_VALUE and Byte.MAX_VALUE, which is 2^8).
	 */
	private static VS4EX[] INSTANCES = new VS4EX[256];
	static {
		// Create cache.
		for (int i = CACHE_MIN; i <= CACHE_MAX; i++) {
			// Slot is value minus CACHE_MIN, so -128 goes to 0, 0 to 128 and 127 to 255.
			INSTANCES[i - CACHE_MIN] = new VS4EX(i);
		}
	}
	
	/**
	 * Shared instance for Integer.MIN_VALUE.
	 */
	private static final VS4EX INT32_MIN = new VS4EX(Integer.MIN_VALUE); // -2^31
	
	/**
	 * Shared instance for Integer.MAX_VALUE.
	 */
	private static final VS4EX INT32_MAX = new VS4EX(Integer.MAX_VALUE); // 2^31 - 1
	


	
	
	
	
	private final int interpretation;

	
	
	
	
	private VS4EX(int value) {
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Integer.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		// Exact class match, so another value type holding the same number is never equal.
		if (VS4EX.class.equals(other.getClass())) {
			return this.interpretation == ((VS4EX) other).interpretation;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 688198272 + this.interpretation;
	}
	
	/**
	 * Creates a ValueInt32 object.
	 * @param value is an int-value.
	 * @return a ValueInt32 object.
	 */
	public static VS4EX create(int value) {

		if (value >= CACHE_MIN && value <= CACHE_MAX) { // in cache-range
			return INSTANCES[value - CACHE_MIN];
		}
		else {
			// Outside the cache only the two extremes are shared; any other value gets a fresh
			// object.
			if (value == Integer.MIN_VALUE) return INT32_MIN;
			else if (value == Integer.MAX_VALUE) return INT32_MAX;
			else return new VS4EX(value);
		}
	}
}
