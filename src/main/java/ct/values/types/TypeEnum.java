/*
 * Integer type for named enumerations, built by calling withName, then add for each name and int
 * pair, then create. Its valueOf overloads and bounds narrow their results to ValueEnum. values
 * lists the elements, which are comparable, serializable, and carry an ordinal, a name and a
 * qualified name.
 */
package ct.values.types;

import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.values.ValueInteger;

import java.io.Serializable;

public interface TypeEnum extends TypeInteger {

    interface ValueEnum extends ValueInteger {

        @Override
        TypeEnum getType();

    }

    interface TypeEnumBuilder {

        TypeEnumBuilder add(final String name, final int value);

        TypeEnum create();

    }

    interface EnumerationElement extends Comparable<EnumerationElement>, Serializable {

        int ordinal();

        String getName();

        String getQualifiedName();

    }

    @Override
    ValueEnum valueOf(final double value);

    @Override
    ValueEnum valueOf(final long value);

    @Override
    ValueEnum valueOf(final String value);

    @Override
    ValueEnum valueOf();

    @Override
    ValueEnum getMinimum();

    @Override
    ValueEnum getMaximum();

    String getName();

    EnumerationElement[] values();

    static TypeEnumBuilder withName(final String name) {
        return new TypeEnumImpl.TypeEnumBuilderImpl(name);
    }

}
