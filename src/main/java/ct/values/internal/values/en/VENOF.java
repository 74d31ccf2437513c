/*
 * Overflowing enum value: an int from interpreting the text, the text itself, and the enum type.
 * Equals and hashCode depend only on the int and the text. Two such values from different enum
 * types therefore compare equal when both of those match. create builds a new object on each call.
 */
package ct.values.internal.values.en;

import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeEnum;

/**
 * A value of an enum constant in Java would constitute an overflow.
 *
 */
public class VENOF extends AbstractValueInterpretedOverflow implements TypeEnum.ValueEnum {

    private static final long serialVersionUID = -28350699011251527L;

    private final int interpretation;
    private final TypeEnumImpl type;

    private VENOF(int value, String strval, TypeEnumImpl type) {
        super(strval);
        this.interpretation = value;
        this.type = type;
    }

    @Override
    public TypeEnum getType() {
        return type;
    }

    @Override
    public long longValue() {
        return interpretation;
    }

    @Override
    public String toString() {
        // The number is printed, not the text kept in strval, so a value made from "x" with int 7
        // prints "7".
        return Integer.toString(interpretation);
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(other == this) {
            return true;
        }
        // Exact class matching keeps a precision value with the same int and text from being equal
        // to this one.
        if(VENOF.class.equals(other.getClass())) {
            VENOF otherValue = (VENOF) other;
            return ((interpretation == otherValue.interpretation) && strval.equals(otherValue.strval));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The text's length rather than its content enters the hash. "12" and "ab" with the same
        // int hash alike, and equals then separates them by full content.
        return (-2142444871) + interpretation + strval.length();
    }

    public static VENOF create(int value, String strval, TypeEnumImpl type) {
        return new VENOF(value, strval, type);
    }
}
