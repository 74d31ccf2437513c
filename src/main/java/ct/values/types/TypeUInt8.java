/*
 * Fronts the shared TypeUInt8Impl.INSTANCE. Each static factory passes its argument to that
 * object's matching valueOf overload, and ValueUInt8 values name the same object as their type.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeUInt8Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeUInt8 extends TypeInteger {

    interface ValueUInt8 extends ValueInteger {

        /**
         * This is a default, so implementations need not store their type; all of them report the
         * one shared instance.
         */
        @Override
        default TypeUInt8 getType() {
            return TypeUInt8Impl.INSTANCE;
        }
    }


    static ValueUInt8 createValue(final long value){
        return TypeUInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt8 createValue(final double value){
        return TypeUInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt8 createValue(final String value){
        return TypeUInt8Impl.INSTANCE.valueOf(value);
    }

    /**
     * Unlike the other factories, this one returns the wider ValueInteger, so callers needing
     * ValueUInt8 must test or cast.
     */
    static ValueInteger createValue(Value value){
        return TypeUInt8Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt8 createUndefinedValue(){
        return TypeUInt8Impl.INSTANCE.valueOf();
    }

    static TypeUInt8 getInstance(){
        return TypeUInt8Impl.INSTANCE;
    }

}
