/*
 * Common parent of the float types, narrowing every valueOf overload to ValueFloat; it does not
 * declare narrowed minimum or maximum methods.
 */
package ct.values.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.values.ValueFloat;

public interface TypeFloat extends Type {

    @Override
    ValueFloat valueOf(final double value);

    @Override
    ValueFloat valueOf(final long value);

    @Override
    ValueFloat valueOf(final Value value);

    @Override
    ValueFloat valueOf(final String value);

    @Override
    ValueFloat valueOf();

}
