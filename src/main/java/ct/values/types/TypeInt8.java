/*
 * 8-bit integer type backed by one shared implementation instance, which ValueInt8 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueInteger type rather than
 * ValueInt8.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeInt8Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeInt8 extends TypeInteger {

    interface ValueInt8 extends ValueInteger {

        @Override
        default TypeInt8 getType() {
            return TypeInt8Impl.INSTANCE;
        }

    }

    static ValueInteger createValue(final long value) {
        return TypeInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value) {
        return TypeInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value) {
        return TypeInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final Value value) {
        return TypeInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createUndefinedValue() {
        return TypeInt8Impl.INSTANCE.valueOf();
    }

    static TypeInt8 getInstance() {
        return TypeInt8Impl.INSTANCE;
    }

}
