/*
 * 16-bit integer type backed by one shared implementation instance, which ValueInt16 returns from
 * getType by default. The static helpers forward to that instance's valueOf overloads, using the
 * no-argument one for createUndefinedValue. They return the general ValueInteger type rather than
 * ValueInt16.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeInt16Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeInt16 extends TypeInteger {

    interface ValueInt16 extends ValueInteger {

        @Override
        default TypeInt16 getType() {
            return TypeInt16Impl.INSTANCE;
        }

    }

    static ValueInteger createValue(final long value) {
        return TypeInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value) {
        return TypeInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value) {
        return TypeInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final Value value) {
        return TypeInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createUndefinedValue() {
        return TypeInt16Impl.INSTANCE.valueOf();
    }

    static TypeInt16 getInstance() {
        return TypeInt16Impl.INSTANCE;
    }

}
