/*
 * Represents an undefined 32-bit float as one shared instance, which create returns on every call.
 * The hash is a constant because the object holds no state of its own.
 */
package ct.values.internal.values.f4;

import ct.values.internal.values.AbstractValueUndefined;
import ct.values.types.TypeFloat32;

public class VF4UD extends AbstractValueUndefined
        implements TypeFloat32.ValueFloat32 {
    
    private static final long serialVersionUID = -5805546737003717974L;

    private static final VF4UD UNDEFINED_VALUE = new VF4UD();

    private VF4UD() {
        super();
    }

    @Override
    public int hashCode() {
        return 1979128490;
    }

    public static VF4UD create() {
        return VF4UD.UNDEFINED_VALUE;
    }

}
