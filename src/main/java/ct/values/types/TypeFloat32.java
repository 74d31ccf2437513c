/*
 * 32-bit float type backed by one shared implementation instance, which ValueFloat32 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueFloat type rather than
 * ValueFloat32.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeFloat32Impl;
import ct.values.internal.values.ValueFloat;

public interface TypeFloat32 extends TypeFloat {

    interface ValueFloat32 extends ValueFloat {

        @Override
        default TypeFloat32 getType() {
            return TypeFloat32Impl.INSTANCE;
        }

    }

    static ValueFloat createValue(final long value) {
        return TypeFloat32Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final double value) {
        return TypeFloat32Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final String value) {
        return TypeFloat32Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final Value value) {
        return TypeFloat32Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createUndefinedValue() {
        return TypeFloat32Impl.INSTANCE.valueOf();
    }

    static TypeFloat32 getInstance() {
        return TypeFloat32Impl.INSTANCE;
    }

}
