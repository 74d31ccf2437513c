/*
 * Provides shared behaviour for integer types whose values are held as long. Subclasses supply the
 * four valueOf factories, and valueOf(Value) routes a source value to one of them. Exact
 * interpreted sources go through longValue or doubleValue, depending on whether their type is
 * long-based. Other defined sources are re-parsed from their initial text, and undefined sources
 * become the undefined value.
 */
package ct.values.internal.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.values.ValueInteger;
import ct.values.types.TypeInteger;

/**
 * Base class for auto truncating types with long values.
 */
public abstract class AbstractTypeInteger extends AbstractType implements TypeInteger {
    
    @Override
    public abstract ValueInteger valueOf(long value);
    
    @Override
    public abstract ValueInteger valueOf(double value);
    
    @Override
    public abstract ValueInteger valueOf(String value);
    
    @Override
    public abstract ValueInteger valueOf();
    
    
    @Override
    public boolean isInteger() {
        return true;
    }
    
    @Override
    public ValueInteger valueOf(Value value) {
        // Interpreted values that are not exact, such as overflow or imprecise ones, skip the
        // numeric path and are rebuilt from their initial text, so the stored number is not used.
        if (value.isInterpreted() && value.isExact()) {
            Type type = value.getType();
            if (type.isLongBased())
                return valueOf(value.longValue());
            // valueOf(double) classifies fractions as imprecise and values beyond the range as
            // overflow, and never calls NaN exact.
            return valueOf(value.doubleValue());
        }
        if (value.isDefined())
            return valueOf(value.getInitialAsString());
        return valueOf();
    }
    
    @Override
    public boolean isLongBased() {
        return true;
    }
    
    @Override
    public boolean isDoubleBased() {
        return false;
    }
    
    @Override
    public String toString() {
        return "Integer bits=" + bits() + " signed=" + isSigned();
    }
    
}
