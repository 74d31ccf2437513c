package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.bf.VBFEX;
import ct.values.internal.values.bf.VBFOF;
import ct.values.internal.values.bf.VBFPR;
import ct.values.internal.values.bf.VBFUD;
import ct.values.internal.values.bf.VBFUI;
import ct.values.types.TypeBitfield;

/**
 * Flyweight implementation for auto truncating types based on bitfields of {@code long} with variable number
 * of bits, from 1 to 64.
 */
public class TypeBitfieldImpl extends AbstractTypeInteger implements TypeBitfield {
    
    private static final long serialVersionUID = -1894670835494024061L;
    
    /**
     * Cache of BF types from 1 to 64 bits, signed or unsigned.
     * Requested types are returned from cache, created and added on first request.<br/>
     * <b>Caution:</b> Access is not synchronized.
     */
    private static transient TypeBitfieldImpl[] cachedType = new TypeBitfieldImpl[130];
    
    
    private boolean isSigned;
    private int bits;
    private transient long bitmask;
    private transient long min;
    private transient long max;
    private transient int hash = 0;
    private transient VBFEX minValue;
    private transient VBFEX maxValue;
    private transient VBFEX zeroValue;        // distinct when min != 0
    private transient VBFEX oneValue;         // distinct when max != 1
    private transient VBFUD undefinedValue;   // never null
    
    
    private TypeBitfieldImpl(int bits, boolean isSigned) {
        this.bits = Math.min(64, Math.max(1, bits));
        this.isSigned = isSigned;
        // A shift by 64 is taken modulo 64 in Java and would give 0 instead of an all-ones mask,
        // hence the special case.
        this.bitmask = (bits == 64) ? -1L : ((1L << bits) - 1L);
        if (isSigned) {
            // Example for 8 signed bits: min is -128 and max, its complement, is 127.
            this.min = (-1L << (bits - 1));
            this.max = ~min;
        }
        else {
            this.min = 0L;
            this.max = (bits == 64) ? -1L : ((1L << bits) - 1L);
        }
        
        this.minValue = VBFEX.create(min, this);
        this.maxValue = VBFEX.create(max, this);
        // Zero and one share the min or max instance when they coincide, so getSingleton returns
        // one instance per number.
        this.zeroValue = (min == 0L) ? minValue : VBFEX.create(0L, this);
        this.oneValue = (max == 1L) ? maxValue : VBFEX.create(1L, this);
        this.undefinedValue = VBFUD.create(this);
        // Shifting an int by 32 is a shift by 0, so this term is just bits.
        this.hash = (-602534781 + (bits << 32)) * (isSigned ? (-3) : (5));
    }
    
    /**
     * Checks if the given long value is within the range of this bitfield type.
     *
     * @param value      the long value to check.
     * @return true if value is within range.
     */
    private boolean isInRange(long value) {
        // A max of -1 only occurs for unsigned 64 bits, where every long is accepted as in range.
        return max == -1L || (value >= min && value <= max);
    }
    
    /**
     * Checks if the given double value is within the range of this bitfield type.
     *
     * @param value      the double value to check.
     * @return true if value is within range.
     */
    private boolean isInRange(double value) {
        if (max == -1L)
            return value >= 0.0 && value <= Math.pow(2, 64); // upper bound 2^64 is valid as well!
        return value >= min && value <= max;
    }
    
    /**
     * Returns the instance of the undefined value for this type.
     *
     * @return the undefined value for this type.
     */
    public VBFUD getSingleton() {
        return undefinedValue;
    }
    
    /**
     * Returns the cached exact value of this type for the given long value (minimum, maximum, zero or one),
     * if available.
     *
     * @param value      the long value.
     * @return the cached exact value for the given long value of this type, or null if none is cached.
     */
    public VBFEX getSingleton(long value) {
        // Checks are ordered min, max, zero, one; for an unsigned 1-bit type zero matches min and
        // one matches max first.
        if (value == min)
            return minValue;
        if (value == max)
            return maxValue;
        if (value == 0L)
            return zeroValue;
        if (value == 1L)
            return oneValue;
        return null;
    }
    
    /**
     * Returns an exact value instance, using a cached singleton instance if one exists.
     *
     * @param value      the long value representing the exact value of this type.
     * @return an exact instance holding the given long value.
     */
    private VBFEX createExactValue(long value) {
        VBFEX newValue = getSingleton(value);
        if (newValue == null)
            return VBFEX.create(value, this);
        return newValue;
    }
    
    /**
     * Truncates the given value to the number of bits of this type.
     * For a signed type the result is sign-extended from its highest bit (two's complement).
     *
     * @param value      the value to cast.
     * @return the long value resulting by truncating the upper bits.
     */
    private long castToBitfield(long value) {
        long interpretedValue = value & bitmask;
        // Sign extension: for 4 signed bits, 0xF masks to 15, the top bit is set, so the result is
        // -1.
        if (isSigned && (interpretedValue & (1L << (bits - 1))) != 0L)
            interpretedValue = (interpretedValue | ~bitmask);
        return interpretedValue;
    }
    
    @Override
    public ValueBitfield valueOf(long value) {
        if (isInRange(value))
            return createExactValue(value);
        
        long bitfieldValue = castToBitfield(value);
        // Out-of-range input keeps the truncated bits plus the original text, so the source number
        // is not lost.
        return VBFOF.create(bitfieldValue, Long.toString(value), this);
    }
    
    @Override
    public ValueBitfield valueOf(double value) {
        Long longval = MathUtil.toLongExact(value);
        if (longval != null) // exact, full safe conversion
            return valueOf(longval.longValue());
        
        // Non-integral doubles are truncated toward zero before masking; in-range ones become
        // imprecise values, out-of-range ones overflow values.
        long bitfieldValue = castToBitfield((long) value);
        if (!isInRange(value))
            return VBFOF.create(bitfieldValue, Double.toString(value), this);
        
        return VBFPR.create(bitfieldValue, Double.toString(value), this);
    }
    
    @Override
    public ValueBitfield valueOf(String value) {
        if (value != null) {
            DecimalValueParser parser = new DecimalValueParser(value);
            if (parser.isValidNumber()) {
                // Text that fits only as an unsigned long overflows a signed bitfield.
                if (isSigned && parser.isLongUnsigned())
                    return VBFOF.create(castToBitfield(parser.longValue()), value, this);
                return valueOf(parser.longValue());
            }
            
            Float64ValueParser fltParser = new Float64ValueParser(value);
            if (fltParser.isValidNumber()) {
                double dblval = fltParser.doubleValue();
                // A well-formed float string goes through the double path, which may turn it into
                // an exact value; otherwise the original text is kept as given.
                if (fltParser.isWellformed())
                    return valueOf(dblval);
                
                long bitfieldValue = castToBitfield((long) dblval);
                if (!isInRange(dblval))
                    return VBFOF.create(bitfieldValue, value, this);
                
                return VBFPR.create(bitfieldValue, value, this);
            }
            // Text that is not a number yields an uninterpretable value holding that text.
            return VBFUI.create(value, this);
        }
        return undefinedValue;
    }
    
    @Override
    public VBFUD valueOf() {
        return undefinedValue;
    }
    
    @Override
    public int bits() {
        return bits;
    }
    
    @Override
    public boolean isSigned() {
        return isSigned;
    }
    
    @Override
    public boolean isBitfield() {
        return true;
    }
    
    @Override
    public boolean equals(Object other) {
        // Identity equality is valid only because create hands out one instance per bits and sign;
        // deserialized instances would not match.
        return other == this; // singleton per bits+sign
    }
    
    @Override
    public int hashCode() {
        return hash;
    }
    
    @Override
    public void encodeToBuffer(StringBuffer out) {
        out.append("BF|").append(bits).append('|').append(isSigned ? '1' : '0');
    }
    
    @Override
    public String toString() {
        return "Bitfield bits=" + bits + " signed=" + isSigned;
    }
    
    
    @Override
    public ValueBitfield decode(Scanner scanner) {
        EncodingValueKind kind = scanner.nextValueKind();
        switch (kind) {
            case EX:
                // Decoded exact values are always new instances, not the cached singletons.
                return VBFEX.create(nextLong(scanner), this);
            case OF:
                return VBFOF.create(nextLong(scanner), scanner.nextString(), this);
            case PR:
                return VBFPR.create(nextLong(scanner), scanner.nextString(), this);
            case UD:
                return VBFUD.create(this);
            default:
                return VBFUI.create(scanner.nextString(), this);
        }
    }
    
    /**
     * Reads a value as toString prints it: unsigned values with Long.toUnsignedString.
     */
    private long nextLong(Scanner scanner) {
        return isSigned ? scanner.nextLong() : scanner.nextUnsignedLong();
    }
    
    @Override
    public VBFEX getMinimum() {
        return minValue;
    }
    
    @Override
    public VBFEX getMaximum() {
        return maxValue;
    }
    
    public static TypeBitfieldImpl create(int bits, boolean isSigned) {
        // Clamped the same way as in the constructor so the cache index stays within the array.
        bits = Math.min(64, Math.max(1, bits));
        int index = 2 * bits + (isSigned ? 1 : 0);
        // Lazy fill without locking; concurrent first calls can create distinct instances, which
        // then differ under identity equality.
        if (cachedType[index] == null)
            cachedType[index] = new TypeBitfieldImpl(bits, isSigned);
        return cachedType[index];
    }
    
    public static TypeBitfieldImpl decodeType(Scanner scanner) {
        int bits = scanner.nextInteger();
        boolean isSigned = scanner.nextBoolean();
        return create(bits, isSigned);
    }
    
}
