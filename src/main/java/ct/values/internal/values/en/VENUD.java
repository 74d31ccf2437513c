/*
 * Undefined enum value that carries only its enum type. create builds a new instance on each call,
 * and the hash is derived from the type alone.
 */
package ct.values.internal.values.en;

import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeEnum;

/**
 * Undefined enum values.
 *
 */
public class VENUD extends AbstractValueUndefined implements TypeEnum.ValueEnum {
    private static final long serialVersionUID = 1891876655308703513L;

    private final TypeEnumImpl type;

    private VENUD(TypeEnumImpl type) {
        this.type = type;
    }

    @Override
    public TypeEnum getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // With no value to include, two undefined values of the same type hash alike.
        return (1585940249) + type.hashCode();
    }

    public static VENUD create(TypeEnumImpl type) {
        return new VENUD(type);
    }
}
