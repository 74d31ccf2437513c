/*
 * 64-bit float type backed by one shared implementation instance, which ValueFloat64 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueFloat type rather than
 * ValueFloat64.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeFloat64Impl;
import ct.values.internal.values.ValueFloat;

public interface TypeFloat64 extends TypeFloat {

    interface ValueFloat64 extends ValueFloat {

        @Override
        default TypeFloat64 getType() {
            return TypeFloat64Impl.INSTANCE;
        }

    }

    static ValueFloat createValue(final long value) {
        return TypeFloat64Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final double value) {
        return TypeFloat64Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final String value) {
        return TypeFloat64Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createValue(final Value value) {
        return TypeFloat64Impl.INSTANCE.valueOf(value);
    }

    static ValueFloat createUndefinedValue() {
        return TypeFloat64Impl.INSTANCE.valueOf();
    }

    static TypeFloat64 getInstance() {
        return TypeFloat64Impl.INSTANCE;
    }

}
