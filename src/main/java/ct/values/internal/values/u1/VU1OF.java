/*
 * Pairs an unsigned 8-bit number, kept as a signed byte, with a string passed to the overflow
 * superclass. create always builds a new instance, so equals compares the byte and the string
 * rather than identity.
 */
package ct.values.internal.values.u1;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeUInt8;

public class VU1OF extends AbstractValueInterpretedOverflow implements TypeUInt8.ValueUInt8 {
	private static final long serialVersionUID = -4386600436431161491L;

	private final byte interpretation;
	
	private VU1OF(byte intval, String strval) {
		super(strval);
		interpretation = intval;
	}
	
	@Override
	public long longValue() {
		// Masking with 0xFF turns byte -1 into 255 and byte -128 into 128.
		return interpretation & 0xFF;    // stored as signed byte, read as unsigned
	}
	
	@Override
	public String toString() {
		return Integer.toString(interpretation & 0xFF);
	}
	
	@Override
	public boolean equals(Object obj) {
		if ( obj == null )  return false;
		if ( obj == this )  return true;
		// Exact class match, so a VU1PR holding the same byte and string is never equal to this.
		if ( !VU1OF.class.equals(obj.getClass()) )  return false;
		final VU1OF objval = (VU1OF)obj;
		return (this.interpretation == objval.interpretation) 
				&& this.strval.equals(objval.strval);
	}
	
	@Override
	public int hashCode() {
		// Built from the same two fields equals compares, so equal objects hash alike.
		return -286099603 + interpretation + strval.hashCode();
	}
	

	public static VU1OF create(byte intval, String strval) {
		return new VU1OF(intval, strval);	
	}
	
}
