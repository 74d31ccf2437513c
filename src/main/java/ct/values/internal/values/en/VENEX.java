/*
 * Exact enum value: an int ordinal plus the enum type that can name it. toString gives the number,
 * while getInitialAsString asks the type for the constant's name at that ordinal. Each create call
 * builds a new instance. The constructor is protected rather than private, so subclasses can also
 * build instances.
 */
package ct.values.internal.values.en;

import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeEnum;

/**
 * Exact enum values fully expressed by the type.
 *
 */
public class VENEX extends AbstractValueInterpretedExact implements TypeEnum.ValueEnum {

    private static final long serialVersionUID = -1769787867504347625L;

    private final TypeEnumImpl type;
    private final int interpretation;

    protected VENEX(int ordinal, TypeEnumImpl type) {
        this.interpretation = ordinal;
        this.type = type;
    }

    @Override
    public long longValue() {
        return interpretation;
    }

    @Override
    public TypeEnum getType() {
        return type;
    }

    @Override
    public String toString() {
        return Integer.toString(interpretation);
    }

    @Override
    public String getInitialAsString() {
        // The ordinal, for example 2, is handed to the type, which maps it to the constant's name
        // instead of the digits toString gives.
        return type.getName(interpretation);
    }

    @Override
    public boolean equals(Object other) {
        if(other == null) {
            return false;
        }
        if(other == this) {
            return true;
        }

        // Runtime classes must match exactly, and a subclass of this class counts as a different
        // class.
        if(getClass().equals(other.getClass())) {
            VENEX otherValue = (VENEX) other;
            return (interpretation == otherValue.interpretation) && (type.equals(otherValue.type));
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Only the ordinal feeds the hash. Ordinal 2 of two different enum types therefore hashes
        // the same, and equals separates them by type.
        return (-1382320617) + interpretation;
    }

    public static VENEX create(int ordinal, TypeEnumImpl type) {
        return new VENEX(ordinal, type);
    }
}
