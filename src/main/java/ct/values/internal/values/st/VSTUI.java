/*
 * Wraps a string as an uninterpreted string value. The three create factories convert longs and
 * doubles to text or take a string directly, and all of them route the five common texts "", "0",
 * "1", "0.0" and "1.0" to shared instances. Any other input gets a new object.
 */
package ct.values.internal.values.st;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeString;

public class VSTUI extends AbstractValueUninterpreted implements TypeString.ValueString {
	private static final long serialVersionUID = 173625289025697973L;

	private static final VSTUI STRING_ZERO      = new VSTUI("0");
	private static final VSTUI STRING_ONE       = new VSTUI("1");
	private static final VSTUI STRING_FLT_ZERO  = new VSTUI("0.0");
	private static final VSTUI STRING_FLT_ONE   = new VSTUI("1.0");
	private static final VSTUI STRING_EMPTY     = new VSTUI("");
	
	private VSTUI(String val) {
		super(val);
	}
	
	@Override
	public int hashCode() {
		return -865683275 + value.hashCode();
	}
	
	
	/**
	 * Returns the shared instance for one of the five common texts, or null so the caller builds a
	 * new one; a null val throws NullPointerException at isEmpty.
	 */
	private static VSTUI getSingleton(String val) {
		if ( val.isEmpty() )  return STRING_EMPTY;
		if ( "0".equals(val) )   return STRING_ZERO;
		if ( "1".equals(val) )   return STRING_ONE;
		if ( "0.0".equals(val) )   return STRING_FLT_ZERO;
		if ( "1.0".equals(val) )   return STRING_FLT_ONE;
		return null;
	}
	
	public static VSTUI create(long longVal) {
		// create(0) returns the same object as create("0").
		if ( longVal == 0 )  return STRING_ZERO; 
		if ( longVal == 1 )  return STRING_ONE; 
		// For example 42 becomes a new instance holding "42".
		return new VSTUI(Long.toString(longVal));
	}
	
	public static VSTUI create(double dblVal) {
		// -0.0 == 0.0 is true, so negative zero also maps to "0.0".
		if ( dblVal == 0.0 )  return STRING_FLT_ZERO; 
		if ( dblVal == 1.0 )  return STRING_FLT_ONE; 
		return new VSTUI(Double.toString(dblVal));
	}
	
	public static VSTUI create(String val) {
		VSTUI instance = getSingleton(val);
		if ( instance == null)
			instance  = new VSTUI(val);
		return instance;
	}

}
