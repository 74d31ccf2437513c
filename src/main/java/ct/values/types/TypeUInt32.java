/*
 * Fronts TypeUInt32Impl.INSTANCE. Every static factory hands its argument to that object's
 * matching valueOf overload and returns the result as the general ValueInteger, while ValueUInt32
 * values report that same object as their type.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeUInt32Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeUInt32 extends TypeInteger {

    interface ValueUInt32 extends ValueInteger {

        /**
         * This is a default, so implementations need not store their type; all of them report the
         * one shared instance.
         */
        @Override
        default TypeUInt32 getType() {
            return TypeUInt32Impl.INSTANCE;
        }
    }

    static ValueInteger createValue(final long value){
        return TypeUInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final double value){
        return TypeUInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(final String value){
        return TypeUInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createValue(Value value){
        return TypeUInt32Impl.INSTANCE.valueOf(value);
    }

    static ValueInteger createUndefinedValue(){
        return TypeUInt32Impl.INSTANCE.valueOf();
    }

    static TypeUInt32 getInstance(){
        return TypeUInt32Impl.INSTANCE;
    }

}
