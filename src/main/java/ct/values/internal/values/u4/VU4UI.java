/*
 * Wraps a 32-bit unsigned value kept only as its uninterpreted string, held in the superclass
 * field value. create builds a new object on each call, and the hash follows that string.
 */
package ct.values.internal.values.u4;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeUInt32;

public class VU4UI extends AbstractValueUninterpreted implements TypeUInt32.ValueUInt32 {

    private static final long serialVersionUID = 2751578043429880687L;

    private VU4UI(final String value) {
        super(value);
    }

    @Override
    public int hashCode() {
        return 0xea67036f + super.value.hashCode();
    }

    public static VU4UI create(final String value) {
        return new VU4UI(value);
    }

}
