/*
 * Undefined bitfield value that carries only its type, with no number or text. create asks the
 * type for a shared instance and builds a new one only when the type returns none.
 */
package ct.values.internal.values.bf;

import ct.values.internal.types.TypeBitfieldImpl;
import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeBitfield;

/**
 * Undefined bitfield values.
 *
 */
public class VBFUD extends AbstractValueUndefined implements TypeBitfield.ValueBitfield {

    private static final long serialVersionUID = -2488482843287626355L;

    private final TypeBitfield type;

    private VBFUD(TypeBitfield type) {
        this.type = type;
    }

    @Override
    public TypeBitfield getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Only the type feeds the hash, since an undefined value has nothing else to mix in.
        return (-533734003) + type.hashCode();
    }

    public static VBFUD create(TypeBitfieldImpl type) {
        VBFUD newValue = type.getSingleton();
        if(newValue == null) {
            newValue = new VBFUD(type);
        }
        return newValue;
    }
}
