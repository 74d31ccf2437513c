/*
 * Exact bitfield value: a long paired with the bitfield type that gives it meaning, and the type's
 * signedness decides how that long is printed. Instances come from create. It first asks the type
 * for a shared instance for that number and builds a new object only when the type returns none.
 * Callers should therefore go through create and not expect a fresh object every time.
 */
package ct.values.internal.values.bf;

import ct.values.internal.types.TypeBitfieldImpl;
import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeBitfield;

/**
 * Exact values fully expressed by the type.
 */
public class VBFEX extends AbstractValueInterpretedExact implements TypeBitfield.ValueBitfield {

    private static final long serialVersionUID = 7931418991683046523L;

    private final TypeBitfieldImpl type;
    private final long interpretation;

    private VBFEX(long value, TypeBitfieldImpl type) {
        this.type = type;
        this.interpretation = value;
    }

    @Override
    public long longValue() {
        return interpretation;
    }

    @Override
    public TypeBitfield getType() {
        return type;
    }

    @Override
    public String toString() {
        // A stored -1 prints as "-1" under a signed type, while the same bits under an unsigned
        // type print as 18446744073709551615.
        if(type.isSigned()) {
            return Long.toString(interpretation);
        } else {
            return Long.toUnsignedString(interpretation);
        }
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(other == this) {
            return true;
        }
        // Exact runtime classes are compared, so an instance of any other class is not equal even
        // if it holds the same long and type.
        if(getClass().equals(other.getClass())) {
            VBFEX otherValue = (VBFEX) other;
            return (interpretation == otherValue.interpretation) && (type.equals(otherValue.type));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits, so 0x100000005 and 5 hash alike under the same
        // type. Equals still separates them by the full long.
        return (-334623621) + ((int)interpretation) + type.hashCode();
    }

    public static VBFEX create(long value, TypeBitfieldImpl type) {
        VBFEX newValue = type.getSingleton(value);
        if(newValue == null) {
            newValue = new VBFEX(value, type);
        }
        return newValue;
    }
}
