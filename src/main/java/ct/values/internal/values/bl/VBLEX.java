/*
 * Exact Boolean value backed by two shared instances, one for false and one for true, which create
 * hands out. No other instance is built by the shown code, which is what lets equals compare by
 * identity.
 */
package ct.values.internal.values.bl;

import ct.values.internal.values.AbstractValueInterpretedExact;
import ct.values.types.TypeBool;

public class VBLEX extends AbstractValueInterpretedExact implements TypeBool.ValueBool {

    private static final long serialVersionUID = 3946952349288120744L;

    private static final VBLEX BOOL_FALSE = new VBLEX(false);
    private static final VBLEX BOOL_TRUE = new VBLEX(true);

    private final boolean interpretation;

    private VBLEX(boolean value) {
        this.interpretation = value;
    }

    private static VBLEX getSingleton(boolean value) {
        return value ? BOOL_TRUE : BOOL_FALSE;
    }

    @Override
    public long longValue() {
        // True maps to 1 and false to 0, the same digits toString returns.
        return interpretation ? 1 : 0;
    }

    @Override
    public String toString() {
        return interpretation ?  "1" : "0";
    }

    @Override
    public boolean equals(Object other) {
        // Identity suffices because create returns the same object for the same flag.
        return this == other;
    }

    @Override
    public int hashCode() {
        return (-189382232) + (interpretation ? 1 : 0);
    }

    public static VBLEX create(boolean value) {
        return getSingleton(value);
    }
}
