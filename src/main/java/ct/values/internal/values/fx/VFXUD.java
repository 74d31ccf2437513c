/*
 * Represents the undefined value of one fixed-point type; it carries no number, only the type, and
 * its hash derives from that type.
 */
package ct.values.internal.values.fx;

import ct.values.internal.types.TypeFixedPointImpl;
import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeFixedPoint;

public class VFXUD extends AbstractValueUndefined implements TypeFixedPoint.ValueFxp {

	private static final long serialVersionUID = -7036845188153994261L;
	private final TypeFixedPoint type;

	private VFXUD(TypeFixedPoint type) {
		this.type = type;
	}

	@Override
	public TypeFixedPoint getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return -1935010837 + this.type.hashCode();
	}

	public static VFXUD create(TypeFixedPointImpl type) {
		// Reuses the type's cached instance when it has one and builds a new value only when
		// getSingleton returns null.
		VFXUD newValue = type.getSingleton();
		if (newValue == null) {
			newValue = new VFXUD(type);
		}
		return newValue;
	}

}
