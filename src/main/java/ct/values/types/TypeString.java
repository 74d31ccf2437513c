/*
 * String type backed by one shared implementation instance, which ValueString returns from getType
 * by default. It narrows every valueOf overload and both bounds to ValueString. The static
 * createValue helpers forward to the shared instance, so longs, doubles, strings and other values
 * all become string values through it. createUndefinedValue uses the no-argument valueOf.
 */
package ct.values.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.types.TypeStringImpl;

public interface TypeString extends Type {

    interface ValueString extends Value {

        @Override
        default TypeString getType() {
            return TypeStringImpl.INSTANCE;
        }

    }

    @Override
    ValueString valueOf(final double value);

    @Override
    ValueString valueOf(final long value);

    @Override
    ValueString valueOf(final Value value);

    @Override
    ValueString valueOf(final String value);

    @Override
    ValueString valueOf();

    @Override
    ValueString getMinimum();

    @Override
    ValueString getMaximum();

    /**
     * Every helper below goes through the same shared instance, so changing that instance changes
     * all of them.
     */
    static ValueString createValue(final long value) {
        return TypeStringImpl.INSTANCE.valueOf(value);
    }

    static ValueString createValue(final double value) {
        return TypeStringImpl.INSTANCE.valueOf(value);
    }

    static ValueString createValue(final String value) {
        return TypeStringImpl.INSTANCE.valueOf(value);
    }

    static ValueString createValue(final Value value) {
        return TypeStringImpl.INSTANCE.valueOf(value);
    }

    static ValueString createUndefinedValue() {
        return TypeStringImpl.INSTANCE.valueOf();
    }

    static TypeString getInstance() {
        return TypeStringImpl.INSTANCE;
    }

}
