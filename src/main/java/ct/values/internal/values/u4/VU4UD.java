/*
 * One shared undefined 32-bit unsigned value: the constructor is private, create always returns
 * the same instance, and its hash is a fixed constant.
 */
package ct.values.internal.values.u4;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeUInt32;

public class VU4UD extends AbstractValueUndefined implements TypeUInt32.ValueUInt32 {

    private static final long serialVersionUID = -7002820131524267429L;

    private static final VU4UD UNDEFINED_VALUE = new VU4UD();

    private VU4UD() {
    }

    @Override
    public int hashCode() {
        return 0x628ab25b;
    }

    public static VU4UD create() {
        return UNDEFINED_VALUE;
    }

}
