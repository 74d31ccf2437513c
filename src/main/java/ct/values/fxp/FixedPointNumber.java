/*
 * Holds a raw 64-bit long together with a flag that says whether to read it as unsigned, and gives
 * double and string views of it.
 */
package ct.values.fxp;

public class FixedPointNumber {
	
	/**
	 * Long.MIN_VALUE read as unsigned is 2^63, so BIAS is 2^63 as a double.
	 */
	private final static double BIAS = Double.parseDouble(Long.toUnsignedString(Long.MIN_VALUE));
	
	private final long value;
	private final boolean isLongUnsigned;
	
	public FixedPointNumber(final long value, final boolean isLongUnsigned){
		this.value = value;
		this.isLongUnsigned = isLongUnsigned;
	}
	
	public boolean isLongUnsigned() {
		return isLongUnsigned;
	}
	
	public long longValue(){
		return this.value;
	}
	
	public double doubleValue(){
		// An unsigned value with its top bit set is negative as a long. Clearing that bit and
		// adding 2^63 gives its unsigned size: -1 turns into Long.MAX_VALUE + 2^63, about
		// 1.8446744073709552E19.
		if(isLongUnsigned && value < 0){
			long rest = value & Long.MAX_VALUE;
			return rest + BIAS;
		}
		
		return value;
	}
	
	@Override
	public boolean equals(Object other) {
		if(other == null)
			return false;
		
		if(other == this)
			return true;
		
		if(other instanceof FixedPointNumber){
			FixedPointNumber otherNumber = (FixedPointNumber) other;
			return otherNumber.isLongUnsigned == this.isLongUnsigned && otherNumber.value == this.value;
		}
		
		return false;
	}
	
	@Override
	public int hashCode(){
		// The signedness flag sets the lowest bit, so equal raw longs with different flags tend to
		// hash apart.
		return (int) (isLongUnsigned ? value << 1 : (value << 1) + 1);
	}

	@Override
	public String toString() {
		if(isLongUnsigned){
			return Long.toUnsignedString(value);
		}
		
		return Long.toString(value);
	}
}
