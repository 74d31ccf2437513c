/*
 * One shared undefined 64-bit unsigned value: the constructor is private, create always returns
 * the same instance, and its hash is a fixed constant.
 */
package ct.values.internal.values.u8;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeUInt64;

public class VU8UD extends AbstractValueUndefined implements TypeUInt64.ValueUInt64 {

    private static final long serialVersionUID = 7012849855607509558L;

    private static final VU8UD UNDEFINED_VALUE = new VU8UD();

    private VU8UD() {
    }

    @Override
    public int hashCode() {
        return 0xbaa29236;
    }

    public static VU8UD create() {
        return UNDEFINED_VALUE;
    }

}
