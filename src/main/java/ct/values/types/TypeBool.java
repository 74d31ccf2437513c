/*
 * Boolean type backed by one shared implementation instance, which ValueBool returns from getType
 * by default. Every static helper forwards to that instance's valueOf overloads or returns the
 * instance itself, and createUndefinedValue uses the no-argument valueOf.
 */
package ct.values.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.types.TypeBoolImpl;

public interface TypeBool extends Type {

    interface ValueBool extends Value {

        @Override
        default TypeBool getType() {
            return TypeBoolImpl.INSTANCE;
        }

    }

    static ValueBool createValue(final long value) {
        // This compiles only because the implementation's valueOf returns ValueBool, since this
        // interface does not narrow it.
        return TypeBoolImpl.INSTANCE.valueOf(value);
    }

    static ValueBool createValue(final double value) {
        return TypeBoolImpl.INSTANCE.valueOf(value);
    }

    static ValueBool createValue(final String value) {
        return TypeBoolImpl.INSTANCE.valueOf(value);
    }

    static ValueBool createValue(final Value value) {
        return TypeBoolImpl.INSTANCE.valueOf(value);
    }

    static ValueBool createUndefinedValue() {
        return TypeBoolImpl.INSTANCE.valueOf();
    }

    static TypeBool getInstance() {
        return TypeBoolImpl.INSTANCE;
    }

}
