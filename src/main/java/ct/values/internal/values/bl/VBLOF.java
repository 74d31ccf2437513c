/*
 * Overflowing Boolean value that keeps its source text and reports the number 1 whatever that text
 * is. A new object is built on each create call. Two instances are equal when their texts match.
 */
package ct.values.internal.values.bl;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeBool;

/**
 * Value in which only the first bit is set in the represented number.
 *
 */
public class VBLOF extends AbstractValueInterpretedOverflow implements TypeBool.ValueBool {

    private static final long serialVersionUID = 8062880183692223522L;

    private VBLOF(String strval) {
        super(strval);
    }

    @Override
    public long longValue() {
        // Constant whatever strval holds, so any two source texts read as 1 here. Only equals and
        // hashCode look at the text.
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
        // Exact class matching keeps a precision value with the same text from being equal to this
        // one.
        if(VBLOF.class.equals(other.getClass())) {
            VBLOF otherValue = (VBLOF) other;
            return strval.equals(otherValue.strval);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return (-545070046) + strval.hashCode();
    }

    public static VBLOF create(String strval) {
        return new VBLOF(strval);
    }
}
