package ct.values.internal.values.s2;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeInt16;

/**
 * Exact 16-bit values; small values and the two extremes come from shared instances, so compare
 * with equals, not ==.
 */
public class VS2EX extends AbstractValueInterpretedExact implements TypeInt16.ValueInt16 {

	private static final long serialVersionUID = 3514362596359353752L;

	/**
	 * Inclusive cache bounds -128 to 127, which is 256 values and matches the array length.
	 */
	protected final static int CACHE_MIN = Byte.MIN_VALUE;
	protected final static int CACHE_MAX = Byte.MAX_VALUE;
	
	/**
	 * The cache (used only for values between Byte.MIN_VALUE and Byte.MAX_VALUE, which is 2^8).
	 */
	private static VS2EX[] INSTANCES = new VS2EX[256];
	static {
		// Create cache.
		for (short i = CACHE_MIN; i <= CACHE_MAX; i++) {
			// Slot is value minus CACHE_MIN, so -128 goes to 0, 0 to 128 and 127 to 255.
			INSTANCES[i - CACHE_MIN] = new VS2EX(i);
		}
	}

	/**
	 * Shared instance for Short.MIN_VALUE.
	 */
	private static final VS2EX INT16_MIN = new VS2EX(Short.MIN_VALUE); // -2^15
	
	/**
	 * Shared instance for Short.MAX_VALUE.
	 */
	private static final VS2EX INT16_MAX = new VS2EX(Short.MAX_VALUE); // 2^15 - 1
	

	
	private final short interpretation;

	
	
	
	
	private VS2EX(short value) {
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Short.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		// Exact class match, so another value type holding the same number is never equal.
		if (VS2EX.class.equals(other.getClass())) {
			return this.interpretation == ((VS2EX) other).interpretation;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return 1475032472 + this.interpretation;
	}
	
	/**
	 * Creates a ValueInt16 object.
	 * @param value is a short-value.
	 * @return a ValueInt16 object.
	 */
	public static VS2EX create(short value) {

		if (value >= CACHE_MIN && value <= CACHE_MAX) { // in cache-range
			return INSTANCES[value - CACHE_MIN];
		}
		else {
			// Outside the cache only the two extremes are shared; any other value gets a fresh
			// object.
			if (value == Short.MIN_VALUE) return INT16_MIN;
			else if (value == Short.MAX_VALUE) return INT16_MAX;
			else return new VS2EX(value);
		}
		
	}
}
