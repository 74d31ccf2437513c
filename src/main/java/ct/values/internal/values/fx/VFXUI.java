/*
 * Wraps a fixed-point value that is kept only as text, with no numeric form, together with its
 * type. Only the text feeds the hash, so equal text under different types gives the same hash
 * code.
 */
package ct.values.internal.values.fx;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeFixedPoint;

public class VFXUI extends AbstractValueUninterpreted implements TypeFixedPoint.ValueFxp {

	private static final long serialVersionUID = 8283216666079468469L;
	private final TypeFixedPoint type;

	private VFXUI(String value, TypeFixedPoint type) {
		super(value);
		this.type = type;
	}

	@Override
	public TypeFixedPoint getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return -482141259 + value.hashCode();
	}

	public static VFXUI create(String value, TypeFixedPoint type) {
		return new VFXUI(value, type);
	}
	
}
