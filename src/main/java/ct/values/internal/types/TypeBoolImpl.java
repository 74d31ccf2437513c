/*
 * Models a one-bit unsigned boolean type whose factories sort any input into exact, overflow,
 * imprecise, uninterpreted or undefined boolean values. Text is tried first as a decimal integer,
 * then as a float, and is otherwise kept uninterpreted. Integral numbers reach valueOf(long),
 * where only 0 and 1 are exact, while non-integral doubles are judged by fromDouble. decode reads
 * the kind tag and rebuilds the matching value class.
 */
package ct.values.internal.types;

import ct.values.Value;
import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.bl.VBLEX;
import ct.values.internal.values.bl.VBLOF;
import ct.values.internal.values.bl.VBLPR;
import ct.values.internal.values.bl.VBLUD;
import ct.values.internal.values.bl.VBLUI;
import ct.values.types.TypeBool;

public class TypeBoolImpl extends AbstractType implements TypeBool {
    
    private static final long serialVersionUID = -7570351306929037949L;
    public static final TypeBoolImpl INSTANCE = new TypeBoolImpl();
    
    
    @Override
    public boolean isBoolean() {
        return true;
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
    public int bits() {
        return 1;
    }
    
    @Override
    public boolean isSigned() {
        return false;
    }
    
    @Override
    public ValueBool valueOf(long value) {
        // Only 0 and 1 are exact; for example 2 or -1 become overflow values carrying the text "2"
        // or "-1".
        if (value == 0L || value == 1L)
            return VBLEX.create(value != 0L);
        return VBLOF.create(Long.toString(value));
    }
    
    /**
     * Handles doubles that are not exact integers. Values from 0.0 to 1.0, such as 0.5, are
     * imprecise, while 1.5 or -0.25 overflow. NaN fails both comparisons and so counts as
     * imprecise.
     */
    private ValueBool fromDouble(double value, String strval) {
        if (value < 0.0 || value > 1.0)
            return VBLOF.create(strval);
        return VBLPR.create(strval);
    }
    
    @Override
    public ValueBool valueOf(double value) {
        Long longval = MathUtil.toLongExact(value);
        if (longval != null)                  // exact, full safe conversion
            return valueOf(longval.longValue());
        return fromDouble(value, Double.toString(value));
    }
    
    @Override
    public ValueBool valueOf(String value) {
        if (value != null) {
            DecimalValueParser parser = new DecimalValueParser(value);
            if (parser.isValidNumber())
                return valueOf(parser.longValue());
            
            Float64ValueParser fltParser = new Float64ValueParser(value);
            if (fltParser.isValidNumber()) {
                // Well-formed float text goes through valueOf(double), so the stored text is
                // regenerated from the number; otherwise the original string is kept.
                if (fltParser.isWellformed())
                    return valueOf(fltParser.doubleValue());
                return fromDouble(fltParser.doubleValue(), value);
            }
            return VBLUI.create(value);
        }
        return VBLUD.create();
    }
    
    @Override
    public ValueBool valueOf(Value value) {
        if (value.isInterpreted()) {
            // Double-based sources (float and fixed-point) go through double so fractional values
            // are classified as imprecise instead of truncated.
            if (value.getType().isDoubleBased())
                return valueOf(value.doubleValue());
            // Long-based sources pass their long value, so any integer other than 0 or 1 becomes
            // an overflow value.
            return valueOf(value.longValue());
        }
        if (value.isDefined())
            return valueOf(value.toString());
        return valueOf();
    }
    
    @Override
    public VBLUD valueOf() {
        return VBLUD.create();
    }
    
    @Override
    public void encodeToBuffer(StringBuffer out) {
        out.append("BL");
    }
    
    @Override
    public String toString() {
        return "Boolean";
    }
    
    @Override
    public ValueBool decode(Scanner scanner) {
        EncodingValueKind kind = scanner.nextValueKind();
        switch (kind) {
            case EX:
                return VBLEX.create(scanner.nextBoolean());
            case OF: {
                // Overflow and imprecise encodings store a boolean before the text; it is read and
                // discarded so the scanner reaches the string.
                scanner.nextBoolean();
                return VBLOF.create(scanner.nextString());
            }
            case PR: {
                scanner.nextBoolean();
                return VBLPR.create(scanner.nextString());
            }
            case UD:
                return VBLUD.create();
            default:
                return VBLUI.create(scanner.nextString());
        }
    }
    
    
    @Override
    public int hashCode() {
        return -2053857917;
    }
    
    @Override
    public ValueBool getMinimum() {
        return VBLEX.create(false);
    }
    
    @Override
    public ValueBool getMaximum() {
        return VBLEX.create(true);
    }
    
    /**
     * The encoded type "BL" has no parameters, so nothing is read from the scanner.
     */
    public static TypeBoolImpl decodeType(Scanner scanner) {
        return INSTANCE;
    }
    
    
}
