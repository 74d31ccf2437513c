/*
 * Integer type for bit fields whose valueOf overloads and bounds narrow their results to
 * ValueBitfield. Instances come from create, which passes the bit width and signedness straight to
 * the implementation class.
 */
package ct.values.types;

import ct.values.internal.types.TypeBitfieldImpl;
import ct.values.internal.values.ValueInteger;

public interface TypeBitfield extends TypeInteger {

    interface ValueBitfield extends ValueInteger {

        @Override
        TypeBitfield getType();

    }

    @Override
    ValueBitfield valueOf(final double value);

    @Override
    ValueBitfield valueOf(final long value);

    @Override
    ValueBitfield valueOf(final String value);

    @Override
    ValueBitfield valueOf();

    @Override
    ValueBitfield getMinimum();

    @Override
    ValueBitfield getMaximum();

    static TypeBitfield create(final int bits, final boolean isSigned) {
        return TypeBitfieldImpl.create(bits, isSigned);
    }

}
