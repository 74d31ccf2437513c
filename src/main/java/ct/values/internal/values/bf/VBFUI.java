package ct.values.internal.values.bf;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeBitfield;

/**
 * Uninterpreted bitfields only have meaningful string representations, but cannot be associated with a concrete number.
 *
 */
public class VBFUI extends AbstractValueUninterpreted implements TypeBitfield.ValueBitfield {

    private static final long serialVersionUID = -7216209754939000662L;

    private final TypeBitfield type;

    private VBFUI(String value, TypeBitfield type) {
        super(value);
        this.type = type;
    }

    @Override
    public TypeBitfield getType() {
        return type;
    }

    @Override
    public boolean equals(Object other) {
        // The same text under another bitfield type is not equal, as hashCode includes the type.
        return super.equals(other) && type.equals(((VBFUI) other).type);
    }

    @Override
    public int hashCode() {
        // Both the text and the type feed the hash, so the same text under another type usually
        // hashes apart.
        return (69662890) + value.hashCode() + type.hashCode();
    }

    public static VBFUI create(String value, TypeBitfield type) {
        return new VBFUI(value, type);
    }
}
