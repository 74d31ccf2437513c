/*
 * Pairs an unsigned 16-bit number, kept as a signed short, with a string passed to the overflow
 * superclass. create always builds a new instance, so equals compares the short and the string
 * rather than identity.
 */
package ct.values.internal.values.u2;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeUInt16;

public class VU2OF extends AbstractValueInterpretedOverflow implements TypeUInt16.ValueUInt16 {
	private static final long serialVersionUID = -5978016976573432715L;
	
	private final short interpretation;

	private VU2OF(short intval, String strval) {
		super(strval);
		interpretation = intval;
	}
	
	
	@Override
	public long longValue() {
		// Masking with 0xFFFF turns short -1 into 65535 and short -32768 into 32768.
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
		// Exact class match, so a VU2PR holding the same short and string is never equal to this.
		if ( !VU2OF.class.equals(obj.getClass()) )  return false;
		VU2OF other = (VU2OF)obj;
		return (interpretation == other.interpretation) 
				&& strval.equals(other.strval);
	}
	
	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal objects hash alike.
		return -1844052875 + interpretation + strval.hashCode();
	}
	
	
	public static VU2OF create(short intval, String strval) {
		return new VU2OF(intval, strval);
	}
	
}
