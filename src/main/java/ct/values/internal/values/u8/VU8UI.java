/*
 * Wraps a 64-bit unsigned value kept only as its uninterpreted string, held in the superclass
 * field value. create builds a new object on each call, and the hash follows that string.
 */
package ct.values.internal.values.u8;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeUInt64;

public class VU8UI extends AbstractValueUninterpreted implements TypeUInt64.ValueUInt64 {

    private static final long serialVersionUID = -9029229907475960271L;

    private VU8UI(final String value) {
        super(value);
    }

    @Override
    public int hashCode() {
        return 0xf18fee31 + super.value.hashCode();
    }

    public static VU8UI create(final String value) {
        return new VU8UI(value);
    }

}
