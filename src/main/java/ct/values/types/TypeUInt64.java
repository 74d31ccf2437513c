/*
 * Fronts TypeUInt64Impl.INSTANCE. Each static factory passes its argument to that object's
 * matching valueOf overload and returns a plain ValueInteger, and ValueUInt64 values name that
 * same object as their type.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeUInt64Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeUInt64 extends TypeInteger {

    interface ValueUInt64 extends ValueInteger {

        /**
         * Every ValueUInt64 reports the single shared instance unless an implementation overrides
         * this default.
         */
        @Override
        default TypeUInt64 getType() {
            return TypeUInt64Impl.INSTANCE;
        }
    }

    static ValueInteger createValue(final long value){
        return TypeUInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value){
        return TypeUInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value){
        return TypeUInt64Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(Value value){
        return TypeUInt64Impl.INSTANCE.valueOf(value);
    }

    /**
     * Uses the no-argument valueOf, so TypeUInt64Impl alone decides what an undefined value holds.
     */
    static ValueInteger createUndefinedValue(){
        return TypeUInt64Impl.INSTANCE.valueOf();
    }

    static TypeUInt64 getInstance(){
        return TypeUInt64Impl.INSTANCE;
    }
}
