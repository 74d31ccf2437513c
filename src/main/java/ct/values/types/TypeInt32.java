/*
 * 32-bit integer type backed by one shared implementation instance, which ValueInt32 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueInteger type rather than
 * ValueInt32.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeInt32Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeInt32 extends TypeInteger {

    interface ValueInt32 extends ValueInteger {

        @Override
        default TypeInt32 getType() {
            return TypeInt32Impl.INSTANCE;
        }

    }

    static ValueInteger createValue(final long value) {
        return TypeInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value) {
        return TypeInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value) {
        return TypeInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final Value value) {
        return TypeInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createUndefinedValue() {
        return TypeInt32Impl.INSTANCE.valueOf();
    }

    static TypeInt32 getInstance() {
        return TypeInt32Impl.INSTANCE;
    }

}
