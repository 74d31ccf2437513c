/*
 * Represents an undefined 64-bit double as a single shared instance, which create returns every
 * time. Its hash is a constant because the object carries no state.
 */
package ct.values.internal.values.f8;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeFloat64;

public class VF8UD extends AbstractValueUndefined
        implements TypeFloat64.ValueFloat64 {
    
    private static final long serialVersionUID = 2613160723829962470L;

    private static final VF8UD UNDEFINED_VALUE = new VF8UD();

    private VF8UD() {
        super();
    }

    @Override
    public int hashCode() {
        return 1289959142;
    }

    public static VF8UD create() {
        return VF8UD.UNDEFINED_VALUE;
    }
}
