/*
 * Boolean value marked as less precise than the type. It keeps its source text and reports the
 * number 1 and the text "1" regardless of it. A new object is built on each create call. Equality
 * depends on the text alone.
 */
package ct.values.internal.values.bl;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeBool;

/**
 * Values that are less precise than the interval of the Boolean type.
 *
 */
public class VBLPR extends AbstractValueInterpretedPrecision implements TypeBool.ValueBool {
    private static final long serialVersionUID = 2715067847950219954L;

    private VBLPR(String strval) {
        super(strval);
    }

    @Override
    public long longValue() {
        // Fixed at 1 whatever strval holds. The text is kept only for equality and hashing.
        return 1L;
    }

    @Override
    public String toString() {
        return "1";
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(other == this) {
            return true;
        }
        if(VBLPR.class.equals(other.getClass())) {
            VBLPR otherValue = (VBLPR) other;
            return strval.equals(otherValue.strval);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // longValue is always 1 here, so this term shifts the hash by a constant; the text
        // provides all variation.
        return (-1708639566) + ((int) this.longValue()) + strval.hashCode();
    }

    public static VBLPR create(String strval) {
        return new VBLPR(strval);
    }
}
