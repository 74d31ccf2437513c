/*
 * Wraps the uninterpreted text of a 32-bit float, kept by the superclass. create builds a new
 * instance per call, and the hash adds the text's hash to a constant.
 */
package ct.values.internal.values.f4;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeFloat32;

public class VF4UI extends AbstractValueUninterpreted
        implements TypeFloat32.ValueFloat32 {
    
    private static final long serialVersionUID = -1471028402174431041L;

    private VF4UI(String value) {
        super(value);
    }

    @Override
    public int hashCode() {
        return 1239543999 + this.value.hashCode();
    }

    public static VF4UI create(String value) {
        return new VF4UI(value);
    }

}
