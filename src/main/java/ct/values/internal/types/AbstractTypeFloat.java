package ct.values.internal.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.values.ValueFloat;
import ct.values.types.TypeFloat;

/**
 * Base class for floating-point types based on {@code double} values.<br/>
 * Values of other types are converted via {@code double}. Large unsigned 64-bit integer values, which are
 * negative as {@code long}, are converted via their {@link String} representation instead.
 */
public abstract class AbstractTypeFloat extends AbstractType implements TypeFloat {
    
    @Override
    public abstract ValueFloat valueOf(long value);
    
    @Override
    public abstract ValueFloat valueOf(double value);
    
    @Override
    public abstract ValueFloat valueOf(String value);
    
    @Override
    public abstract ValueFloat valueOf();
    
    
    @Override
    public ValueFloat valueOf(Value sourceValue) {
        // Interpreted values carry a numeric reading; others keep only their text, or nothing when
        // undefined.
        if (sourceValue.isInterpreted()) {
            Type sourceType = sourceValue.getType();
            if (sourceType.isDoubleBased())
                return valueOf(sourceValue.doubleValue());
            // A 64-bit unsigned value at or above 2^63 reads as a negative long, so going through
            // doubleValue could give a negative number; its string form keeps the unsigned
            // magnitude.
            boolean isLargeUint64Value = sourceType.isInteger() && !sourceType.isSigned() &&
                    sourceType.bits() == 64 && sourceValue.longValue() < 0L;
            if (isLargeUint64Value) {
                return valueOf(sourceValue.toString());
            }
            return valueOf(sourceValue.doubleValue());
        }
        // Defined but uninterpreted values are reparsed from their text so the new type classifies
        // them itself.
        if (sourceValue.isDefined())
            return valueOf(sourceValue.toString());
        return valueOf();
    }
    
    @Override
    public boolean isFloat() {
        return true;
    }
    
    @Override
    public boolean isLongBased() {
        return false;
    }
    
    @Override
    public boolean isDoubleBased() {
        return true;
    }
    
    @Override
    public String toString() {
        return "Floating-point bits=" + bits();
    }
}
