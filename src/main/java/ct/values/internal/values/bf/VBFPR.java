/*
 * Bitfield value marked as having lost precision. It keeps the interpreted long, the source text
 * passed to the parent as strval, and the bitfield type. Every create call builds a new instance,
 * and equality rests on all three parts, not on identity. The type's signedness alone decides
 * whether the long prints signed or unsigned.
 */
package ct.values.internal.values.bf;

import ct.values.internal.values.AbstractValueInterpretedPrecision;
import ct.values.types.TypeBitfield;

/**
 * A bitfield representation is holding less precision than expected by the type.
 *
 */
public class VBFPR extends AbstractValueInterpretedPrecision implements TypeBitfield.ValueBitfield {

    private static final long serialVersionUID = 8905053177426873466L;

    private final TypeBitfield type;
    private final long interpretation;

    private VBFPR(long value, String strval, TypeBitfield type) {
        super(strval);
        this.interpretation = value;
        this.type = type;
    }

    @Override
    public TypeBitfield getType() {
        return type;
    }

    @Override
    public long longValue() {
        return interpretation;
    }

    @Override
    public String toString() {
        // Under an unsigned type a stored -1 renders as 18446744073709551615, under a signed one
        // as "-1". The source text is not used.
        return type.isSigned() ? Long.toString(interpretation) : Long.toUnsignedString(interpretation);
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(other == this) {
            return true;
        }
        // Exact class matching keeps an overflow value with the same number, text and type from
        // counting as equal to this one.
        if(VBFPR.class.equals(other.getClass())) {
            VBFPR otherValue = (VBFPR) other;
            // The type is compared too, as hashCode includes it.
            return ((interpretation == otherValue.interpretation) && strval.equals(otherValue.strval)
                    && type.equals(otherValue.type));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The cast to int drops the upper 32 bits of the long, so only the lower half and the text
        // and type spread the hash.
        return (310250618) + ((int)interpretation) + strval.hashCode() + type.hashCode();
    }


    public static VBFPR create(long value, String strval, TypeBitfield type) {
        return new VBFPR(value, strval, type);
    }
}
