/*
 * Uninterpreted enum value holding its source text and enum type. getType returns the type, but
 * the type does not enter the hash, which is built from the text only. create makes a new object
 * each time.
 */
package ct.values.internal.values.en;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeEnum;

/**
 * Uninterpreted enums only have meaningful string representations, but cannot be associated with a concrete number.
 *
 */
public class VENUI extends AbstractValueUninterpreted implements TypeEnum.ValueEnum {

    private static final long serialVersionUID = -8235100255239982782L;

    private final TypeEnum type;

    private VENUI(String value, TypeEnum type) {
        super(value);
        this.type = type;
    }

    @Override
    public TypeEnum getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Only the text is hashed, so the same text under two enum types gives the same hash.
        return (78721346) + value.hashCode();
    }

    public static VENUI create(String value, TypeEnum type) {
        return new VENUI(value, type);
    }

}
