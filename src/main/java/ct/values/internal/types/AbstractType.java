package ct.values.internal.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.coding.Scanner;

import java.io.Serializable;

/**
 * Base class of all type implementations. Holds the defaults for the type flags, which each type
 * family overrides for itself, and declares the encoding members that Encoder, Decoder and Scanner
 * use.
 */
public abstract class AbstractType implements Type, Serializable {
    
    /**
     * A fixed serialVersionUID keeps serialized types readable after compatible class changes.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Every type counts as signed unless its family overrides this, so unsigned families must
     * return false.
     */
    @Override
    public boolean isSigned() {
        return true;
    }
    
    @Override
    public boolean isFloat() {
        return false;
    }
    
    @Override
    public boolean isInteger() {
        return false;
    }
    
    @Override
    public boolean isBitfield() {
        return false;
    }
    
    @Override
    public boolean isBoolean() {
        return false;
    }
    
    @Override
    public boolean isFixedPoint() {
        return false;
    }
    
    @Override
    public boolean isEnumeration() {
        return false;
    }
    
    /**
     * Arithmetic converts both operands to the type of higher rank: Int32 1, UInt32 2, Int64 3,
     * UInt64 4, fixed-point 5, Float32 6, Float64 7. All other types rank 0.
     */
    public int getConversionRank() {
        // Types not in the list above keep rank 0. In ArithmeticTest, Int8 + Int8 still comes out
        // as Int32.
        return 0;
    }
    
    /**
     * Writes the type code and the type's parameters, as read back by the type's decodeType.
     */
    public abstract void encodeToBuffer(StringBuffer out);
    
    /**
     * Reads a value of this type: the value kind, then the fields that kind holds.
     */
    public abstract Value decode(Scanner scanner);
    
}
