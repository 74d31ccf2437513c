package ct.values.internal.values.u1;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeUInt8;

/**
 * Represents an exact interpretation value. No information about sign is specified,
 * therefore the result of {@link #longValue() } is the value without sign, that is the unsigned 8-bit integer 
 * value as long value. 
 */
public class VU1EX extends AbstractValueInterpretedExact implements TypeUInt8.ValueUInt8 {
	private static final long serialVersionUID = 8065527297477397620L;
	
	
	/**
	 * The byte range 0..255 is fully covered, so create() never allocates.
	 */
	protected static final int CACHE_MAX = 255;
	
	
	private static final VU1EX[] INSTANCES = new VU1EX[CACHE_MAX+1];
	
	static {
		// Index i holds the byte (byte)i. For example, 200 is stored as byte -56.
		for (int i = 0; i <= CACHE_MAX; i++) {
			INSTANCES[i] = new VU1EX( (byte)i );
		}
	}
	
	
	private final byte interpretation;
	

	private VU1EX(byte val) {
		super();
		interpretation = val;
	}

	
	@Override
	public long longValue() {
		// Masking turns the signed byte into 0..255. For example, byte -1 gives 255.
		return interpretation & 0xFF; 
	}
	
	@Override
	public String toString() {
		return Integer.toString(interpretation & 0xFF);
	}
	
	/**
	 * Every possible value is cached, so a value is only equal to the identical object.
	 * @param obj 
	 * @return TRUE iff the specified object is this value
	 */
	@Override
	public boolean equals(Object obj) {
		// This identity-only check is valid because create() only ever hands out cached instances.
		if ( obj == null )  return false;
		if ( obj == this )  return true;
		return false;
	}
	
	@Override
	public int hashCode() {
		// Uses the signed byte, so 255 hashes as the base minus 1. This is consistent with
		// identity equality.
		return 341527668 + interpretation;
	}
	
	/**
	 * The mask maps every byte to an index from 0 to 255, so the lookup is always in bounds.
	 */
	public static VU1EX create(byte intVal) {
		final int u8Val = intVal & 0xFF;
		return INSTANCES[u8Val];
	}
	
}
