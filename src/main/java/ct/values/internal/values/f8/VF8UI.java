/*
 * Wraps the uninterpreted text of a 64-bit double, kept by the superclass. create allocates a new
 * instance per call, and the hash offsets the text's hash by a constant.
 */
package ct.values.internal.values.f8;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeFloat64;

public class VF8UI extends AbstractValueUninterpreted
        implements TypeFloat64.ValueFloat64 {
    
    private static final long serialVersionUID = -2840874983061747153L;

    private VF8UI(String value) {
        super(value);
    }

    @Override
    public int hashCode() {
        return 659524143 + this.value.hashCode();
    }

    public static VF8UI create(String value) {
        return new VF8UI(value);
    }
}
