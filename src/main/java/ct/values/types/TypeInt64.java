/*
 * 64-bit integer type backed by one shared implementation instance, which ValueInt64 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueInteger type rather than
 * ValueInt64.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeInt64Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeInt64 extends TypeInteger {

    interface ValueInt64 extends ValueInteger {

        @Override
        default TypeInt64 getType() {
            return TypeInt64Impl.INSTANCE;
        }

    }

    static ValueInteger createValue(final long value) {
        return TypeInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value) {
        return TypeInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value) {
        return TypeInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final Value value) {
        return TypeInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createUndefinedValue() {
        return TypeInt64Impl.INSTANCE.valueOf();
    }

    static TypeInt64 getInstance() {
        return TypeInt64Impl.INSTANCE;
    }

}
