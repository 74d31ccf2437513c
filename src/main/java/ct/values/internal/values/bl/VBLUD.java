/*
 * Undefined Boolean value held as one shared instance, which create returns on every call. Its
 * hash is fixed since there is no type or value to mix in.
 */
package ct.values.internal.values.bl;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeBool;

/**
 * Undefined Boolean value.
 *
 */
public class VBLUD extends AbstractValueUndefined implements TypeBool.ValueBool {

    private static final long serialVersionUID = 4724307502048514038L;

    private static final VBLUD UNDEFINED_VALUE = new VBLUD();

    private VBLUD() {}

    @Override
    public int hashCode() {
        return (-2058317834);
    }

    public static VBLUD create() {
        return UNDEFINED_VALUE;
    }
}
