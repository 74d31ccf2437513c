/*
 * Fronts the shared TypeUInt16Impl.INSTANCE. Each static factory passes its argument to that
 * object's matching valueOf overload, and ValueUInt16 values name the same object as their type.
 */
package ct.values.types;

import ct.values.Value;
import ct.values.internal.types.TypeUInt16Impl;
import ct.values.internal.values.ValueInteger;

public interface TypeUInt16 extends TypeInteger {

    interface ValueUInt16 extends ValueInteger {

        /**
         * This is a default, so implementations need not store their type; all of them report the
         * one shared instance.
         */
        @Override
        default TypeUInt16 getType() {
            return TypeUInt16Impl.INSTANCE;
        }
    }


    static ValueUInt16 createValue(final long value){
        return TypeUInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt16 createValue(final double value){
        return TypeUInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt16 createValue(final String value){
        return TypeUInt16Impl.INSTANCE.valueOf(value);
    }

    /**
     * This overload is declared to return the wider ValueInteger, so a caller that needs
     * ValueUInt16 must test or cast.
     */
    static ValueInteger createValue(Value value){
        return TypeUInt16Impl.INSTANCE.valueOf(value);
    }

    static ValueUInt16 createUndefinedValue(){
        return TypeUInt16Impl.INSTANCE.valueOf();
    }

    static TypeUInt16 getInstance(){
        return TypeUInt16Impl.INSTANCE;
    }
}
