/*
 * Pairs an unsigned 16-bit number, kept as a signed short, with a string passed to the precision
 * superclass. create always builds a new instance, so equals compares the short and the string
 * rather than identity.
 */
package ct.values.internal.values.u2;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeUInt16;

public class VU2PR extends AbstractValueInterpretedPrecision implements TypeUInt16.ValueUInt16 {
	private static final long serialVersionUID = 5157711406719759456L;
	
	private final short interpretation;

	private VU2PR(short intval, String strval) {
		super(strval);
		interpretation = intval;
	}

	
	@Override
	public long longValue() {
		// Masking with 0xFFFF turns short -1 into 65535 and short -25536 into 40000.
		return interpretation & 0xFFFF;   // stored as signed short, read as unsigned
	}
	
	@Override
	public String toString() {
		return Integer.toString(interpretation & 0xFFFF);
	}
	

	@Override
	public boolean equals(Object obj) {
		if ( obj == null )  return false;
		if ( obj == this )  return true;
		// Exact class match, so a VU2OF holding the same short and string is never equal to this.
		if ( !VU2PR.class.equals(obj.getClass()) )  return false;
		VU2PR other = (VU2PR)obj;
		return (interpretation == other.interpretation) 
				&& strval.equals(other.strval);
	}
	
	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal objects hash alike.
		return -1685916576 + interpretation + strval.hashCode();
	}

	
	public static VU2PR create(short intval, String strval) {
		return new VU2PR(intval, strval);
	}
	
}
