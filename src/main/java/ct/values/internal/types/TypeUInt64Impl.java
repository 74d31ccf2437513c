/*
 * Turns longs, doubles and text into unsigned 64-bit values of the VU8 kinds. The whole 0..2^64-1
 * range is stored in a long's bit pattern, so numbers at 2^63 and above appear as negative longs.
 * Doubles and wide text reach that upper half through BigDecimal and BigInteger, keeping the low
 * 64 bits. Text tries the decimal parser, then its overflow flag, then the float parser, and ends
 * as UI when none accepts it.
 */
package ct.values.internal.types;

import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.u8.VU8EX;
import ct.values.internal.values.u8.VU8OF;
import ct.values.internal.values.u8.VU8PR;
import ct.values.internal.values.u8.VU8UD;
import ct.values.internal.values.u8.VU8UI;
import ct.values.types.TypeUInt64;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

public class TypeUInt64Impl extends AbstractTypeInteger implements TypeUInt64 {
  
  private static final long serialVersionUID = 2190977942075352227L;
  
  public static final TypeUInt64Impl INSTANCE = new TypeUInt64Impl();  

  @Override
  public ValueUInt64 valueOf(long value) {
    // Any long is taken as EX. A negative long is read as its unsigned bit pattern.
    return VU8EX.create(value);
  }

  @Override
  public ValueUInt64 valueOf(double value) {
    // Below 2^63 a plain cast is enough; a cast that changes the value marks it imprecise.
    // (double)Long.MAX_VALUE is 2^63, so the bounds below are 2^63 and 2^64.
    if (value >= 0.0 && value < Long.MAX_VALUE) {
      long longValue = (long)value;
      if (longValue == value) {
        return VU8EX.create(longValue);
      } else {
        // For example, 2.5 casts to 2 and is marked imprecise with the text "2.5".
        return VU8PR.create(longValue, Double.toString(value));
      }
    } else if (value >= Long.MAX_VALUE && value < 1.8446744073709552E19) {
      // Upper half of the unsigned range is stored in the long's bit pattern; new BigDecimal
      // keeps the double's exact integer value, where BigDecimal.valueOf would round it.
      BigDecimal bigval = new BigDecimal(value);
      BigInteger bigInt = bigval.toBigInteger();
      long lngVal = bigInt.longValue();
      // For example, the double 2^63 becomes BigInteger 9223372036854775808, whose longValue is
      // Long.MIN_VALUE, the unsigned bit pattern of 2^63.
      return VU8EX.create(lngVal);  
    } 
    // Negatives, NaN and values from 2^64 up land here; the cast saturates or yields 0 for NaN.
    return VU8OF.create((long)value, Double.toString(value));
  }
  
  @Override
  public ValueUInt64 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        long lval = parser.longValue();
        // A negative long is an overflow unless isLongUnsigned is true, in which case it is kept
        // as the upper-half bit pattern. For example, text "-5" gives OF.
        if (lval < 0 && !parser.isLongUnsigned()) {
          return VU8OF.create(lval, value);
        } else {
          return VU8EX.create(lval);
        }
      } else if (parser.isOverflown()) {
        // An overflown decimal is still kept, as OF with the parser's longValue and the original
        // text.
        return VU8OF.create(parser.longValue(), value);
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          double dblval = fltParser.doubleValue();
          // Unlike valueOf(double), this range includes 2^63 itself. The cast there saturates to
          // Long.MAX_VALUE.
          if (dblval >= 0.0 && dblval <= Long.MAX_VALUE) {
            return VU8PR.create((long)dblval, value);
          } else if (dblval > Long.MAX_VALUE && dblval <= 1.8446744073709552E19) {
            // The original text is parsed instead of the double, so rounding works on the exact
            // digits. HALF_UP to scale 0 picks the nearest whole number, and longValue then keeps
            // the low 64 bits.
            BigDecimal bigval = new BigDecimal(value).setScale(0, RoundingMode.HALF_UP);
            BigInteger bigInt = bigval.toBigInteger();
            long lngVal = bigInt.longValue();
            return VU8PR.create(lngVal, value);  
          } 
          // This covers negatives and values above 2^64, where the cast saturates.
          return VU8OF.create((long)dblval, value);
        }
      }
      return VU8UI.create(value);
    }    
    return VU8UD.create();
  }
  
  @Override
  public VU8UD valueOf() {
    return VU8UD.create();
  }

  @Override
  public int bits() {
    return 64;
  }
  
  @Override
  public boolean isSigned() {
    return false;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("U8");
  }
  
  @Override
  public ValueUInt64 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    switch(kind) {
      case UD:
        return VU8UD.create();
      case EX:
        // nextUnsignedLong is used so that the upper-half values come back as their bit patterns.
        return VU8EX.create(scanner.nextUnsignedLong());
      case OF:
        return VU8OF.create(scanner.nextUnsignedLong(), scanner.nextString());
      case PR:
        return VU8PR.create(scanner.nextUnsignedLong(), scanner.nextString());
      default:
        return VU8UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int getConversionRank() {
    // This is the highest rank among the shown types.
    return 4;
  }
  
  @Override
  public int hashCode() {
    return 2082350243;
  }

  @Override
  public ValueUInt64 getMinimum() {
    return VU8EX.create(0L);
  }

  @Override
  public ValueUInt64 getMaximum() {
    // -1L has all 64 bits set, which read unsigned is 2^64-1.
    return VU8EX.create(-1L);
  }
  
  public static TypeUInt64Impl decodeType(Scanner scanner) {
    // The scanner is not consumed, because the type has no parameters.
    return INSTANCE;
  }

}
