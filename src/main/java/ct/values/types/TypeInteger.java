/*
 * Common parent of the integer types, narrowing every valueOf overload and both bounds to
 * ValueInteger so callers get integer results without casting.
 */
package ct.values.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.values.ValueInteger;

public interface TypeInteger extends Type {

    @Override
    ValueInteger valueOf(final double value);

    @Override
    ValueInteger valueOf(final long value);

    @Override
    ValueInteger valueOf(final Value value);

    @Override
    ValueInteger valueOf(final String value);

    @Override
    ValueInteger valueOf();

    @Override
    ValueInteger getMinimum();

    @Override
    ValueInteger getMaximum();

}
