/*
 * Holds an unsigned 16-bit number whose short bits are stored sign-extended in an int and masked
 * back to 0..65535 on read. create hands out cached instances for 0..255 and for 0xFFFF and builds
 * a new object otherwise, so equals compares the stored number.
 */
package ct.values.internal.values.u2;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeUInt16;

public class VU2EX extends AbstractValueInterpretedExact implements TypeUInt16.ValueUInt16 {
	private static final long serialVersionUID = -4411653963568961211L;
	
	protected static final int CACHE_MAX = 255;
	
	
	private static final VU2EX[] INSTANCES = new VU2EX[CACHE_MAX+1];
	
	static {
		// i stays within 0..255, so it doubles as the array index and as the stored value.
		for (short i = 0; i <= CACHE_MAX; i++) {
			INSTANCES[i] = new VU2EX( i );
		}
	}
	
	/**
	 * Stored as -1 after sign extension; longValue reads it back as 65535.
	 */
	private static final VU2EX UINT16_MAX = new VU2EX((short)0xFFFF);
	
	private final int interpretation;

	
	private VU2EX(short val) {
		super();
		// Widening a short sign-extends, so short 0x9C40 is stored as -25536.
		interpretation = val;
	}

	
	@Override
	public long longValue() {
		return interpretation & 0xFFFF;   // stored signed, read as unsigned
	}
	
	@Override
	public String toString() {
		return Integer.toString(interpretation & 0xFFFF);
	}
	

	@Override
	public boolean equals(Object obj) {
		if ( obj == null )  return false;
		if ( obj == this )  return true;
		if ( !VU2EX.class.equals(obj.getClass()) )  return false;
		// Only some instances are cached, so two objects may hold the same number and must compare
		// equal.
		return interpretation == ((VU2EX)obj).interpretation;
	}
	
	@Override
	public int hashCode() {
		return 361179461 + interpretation;
	}
	
	
	public static VU2EX create(short intval) {
		// Small values and the max. unsigned 16-bit integer (0xFFFF, i.e. -1 as short) are cached.
		if ( intval >= 0 && intval <= CACHE_MAX )
			return INSTANCES[intval];
		// Example: (short)40000 is -25536, neither small nor -1, so a new instance is built that
		// reports 40000.
		if ( intval == (short)0xFFFF )
			return UINT16_MAX;
		else 
			return new VU2EX( intval );
	}
	
}
