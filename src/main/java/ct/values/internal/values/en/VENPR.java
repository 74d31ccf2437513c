/*
 * Enum value marked as holding less precision than the type. It stores an int, the source text and
 * the enum type. Equals and hashCode use only the int and the text, so the type does not separate
 * two otherwise matching values. create builds a new instance on each call.
 */
package ct.values.internal.values.en;

import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeEnum;

/**
 * An enum representation is holding less precision than expected by the type.
 *
 */
public class VENPR extends AbstractValueInterpretedPrecision implements TypeEnum.ValueEnum {

    private static final long serialVersionUID = -8215203530784253040L;

    private final int interpretation;
    private final TypeEnumImpl type;

    private VENPR(int value, String strval, TypeEnumImpl type) {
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
        // The int is printed, not strval, so text "a" with int 4 prints "4".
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
        // Exact class matching keeps an overflow value holding the same int and text from being
        // equal to this one.
        if(VENPR.class.equals(other.getClass())) {
            VENPR otherValue = (VENPR) other;
            return ((interpretation == otherValue.interpretation) && strval.equals(otherValue.strval));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Only the text's length is added. Texts such as "ab" and "cd" with the same int collide
        // in the hash but differ under equals.
        return (772922256) + interpretation + strval.length();
    }


    public static VENPR create(int value, String strval, TypeEnumImpl type) {
        return new VENPR(value, strval, type);
    }
}
