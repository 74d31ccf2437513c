/*
 * Type built from an LSB scaling factor, an offset and an integer base type, all passed to the
 * implementation in create and read back through the getters. Its valueOf overloads narrow their
 * results to ValueFxp.
 */
package ct.values.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.types.TypeFixedPointImpl;

public interface TypeFixedPoint extends Type {

    interface ValueFxp extends Value {

        @Override
        TypeFixedPoint getType();

    }

    TypeInteger getBaseType();

    static TypeFixedPoint create(final double lsb, final double offset, final TypeInteger baseType) {
        return TypeFixedPointImpl.create(lsb, offset, baseType);
    }

    @Override
    ValueFxp valueOf(final double value);

    @Override
    ValueFxp valueOf(final long value);

    @Override
    ValueFxp valueOf(final Value value);

    @Override
    ValueFxp valueOf(final String value);

    @Override
    ValueFxp valueOf();

    double getScalingLSB();

    double getScalingOffset();

    String doubleToString(final double value);

}
