/*
 * Bitfield value marked as overflowing. It keeps the interpreted long, the source text passed to
 * the parent as strval, and the bitfield type. Every create call builds a new instance, so
 * equality rests on content, not identity. Equals and hashCode both cover all three parts.
 */
package ct.values.internal.values.bf;

import ct.values.internal.values.AbstractValueInterpretedOverflow;
import ct.values.types.TypeBitfield;

/**
 * A value of a bitfield in Java would constitute an overflow.
 *
 */
public class VBFOF extends AbstractValueInterpretedOverflow implements TypeBitfield.ValueBitfield {

    private static final long serialVersionUID = -1916550348643728417L;

    private final TypeBitfield type;
    private final long interpretation;


    private VBFOF(long value, String strval, TypeBitfield type) {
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
        // Signedness picks the rendering, so -1 prints as "-1" when signed and as
        // 18446744073709551615 when unsigned. The stored text plays no part here.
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
        // Only an object of exactly this class can match, so a precision or exact value with the
        // same number is never equal to this one.
        if(VBFOF.class.equals(other.getClass())) {
            VBFOF otherValue = (VBFOF) other;
            // The type is compared too, as hashCode includes it.
            return ((interpretation == otherValue.interpretation) && strval.equals(otherValue.strval)
                    && type.equals(otherValue.type));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The long is cut to its low 32 bits before the sum, so values differing only in the upper
        // bits can collide. Equals still separates them.
        return (-1158642721) + ((int)interpretation) + strval.hashCode() + type.hashCode();
    }

    public static VBFOF create(long value, String strval, TypeBitfield type) {
        return new VBFOF(value, strval, type);
    }
}
