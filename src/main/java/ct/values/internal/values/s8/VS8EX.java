package ct.values.internal.values.s8;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeInt64;

public class VS8EX extends AbstractValueInterpretedExact implements TypeInt64.ValueInt64 {

	private static final long serialVersionUID = 5557067985212352457L;

	/**
	 * Inclusive cache bounds -128 to 127, which is 256 values and matches the array length.
	 */
	protected final static int CACHE_MIN = Byte.MIN_VALUE;
	protected final static int CACHE_MAX = Byte.MAX_VALUE;
	
	/**
	 * The cache (used only for values between Byte.MIN_VALUE and Byte.MAX_VALUE, which is 2^8).
	 */
	private static final VS8EX[] INSTANCES = new VS8EX[256];
	static {
		// Create cache.
		for (int i = CACHE_MIN; i <= CACHE_MAX; i++) {
			// Slot is value minus CACHE_MIN, so -128 goes to 0, 0 to 128 and 127 to 255.
			INSTANCES[i - CACHE_MIN] = new VS8EX(i);
		}
	}
	
	/**
	 * Shared instance for Long.MIN_VALUE.
	 */
	private static final VS8EX INT64_MIN = new VS8EX(Long.MIN_VALUE);  // -2^63
	
	/**
	 * Shared instance for Long.MAX_VALUE.
	 */
	private static final VS8EX INT64_MAX = new VS8EX(Long.MAX_VALUE);  // 2^63 - 1

	
	private final long interpretation;

	
	
	
	
	private VS8EX(long value) {
		this.interpretation = value;
	}

	@Override
	public long longValue() {
		return this.interpretation;
	}
	
	@Override
	public String toString() {
		return Long.toString(this.interpretation);
	}
	
	@Override
	public boolean equals(Object other) {
		if (other == null) return false;
		if (other == this) return true;

		if (VS8EX.class.equals(other.getClass())) {
			return this.interpretation == ((VS8EX) other).interpretation;
		}
		else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits, so 0 and 4294967296 share a hash while equals still
		// tells them apart.
		return -750311479 + (int) this.interpretation;
	}
	
	/**
	 * Creates a ValueInt64 object.
	 * @param value is a long-value.
	 * @return a ValueInt64 object.
	 */
	public static VS8EX create(long value) {

		if (value >= CACHE_MIN && value <= CACHE_MAX) { // in cache-range
			// The int cast cannot lose bits here, since value was just checked to lie within -128
			// to 127.
			return INSTANCES[(int) value - CACHE_MIN];
		}
		else {
			// Outside the cache only the two extremes are shared; any other value gets a fresh
			// object, so compare with equals.
			if (value == Long.MIN_VALUE) return INT64_MIN;
			else if (value == Long.MAX_VALUE) return INT64_MAX;
			else return new VS8EX(value);
		}
	}
}
