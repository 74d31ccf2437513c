/*
 * Turns longs, doubles and text into 64-bit signed values of the VS8 kinds EX, OF, PR, UI and UD.
 * Every long fits, so valueOf(long) needs no check. Doubles that are not exact longs go to
 * fromDouble, which compares them against the long bounds. Text tries the decimal parser first,
 * then the float parser, and ends as UI when neither accepts it.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.s8.VS8EX;
import ct.values.internal.values.s8.VS8OF;
import ct.values.internal.values.s8.VS8PR;
import ct.values.internal.values.s8.VS8UD;
import ct.values.internal.values.s8.VS8UI;
import ct.values.types.TypeInt64;

public class TypeInt64Impl extends AbstractTypeInteger implements TypeInt64 {
  
  private static final long serialVersionUID = 2766251775605528802L;
  
  /**
   * (double)Long.MAX_VALUE rounds up to 2^63, so only doubles above 2^63 count as overflow here.
   */
  private static final double DMIN = Long.MIN_VALUE;
  private static final double DMAX = Long.MAX_VALUE;
  
  public static final TypeInt64Impl INSTANCE = new TypeInt64Impl();

  @Override
  public ValueInt64 valueOf(long value) {
    return VS8EX.create(value);
  }
  
  private ValueInt64 fromDouble(double value, String strval) {
    if (value<DMIN || value>DMAX) {
      // The cast saturates, so 1e19, for example, is stored as Long.MAX_VALUE next to its text.
      return VS8OF.create((long)value, strval);
    } else {
      // Inside the range the cast truncates toward zero. For example, 2.5 is stored as 2 and
      // marked imprecise with the text "2.5".
      return VS8PR.create((long)value, strval);
    }
  }

  @Override
  public ValueInt64 valueOf(double value) {
    // A non-null Long means the double is exact and goes to valueOf(long) as EX.
    Long longval = MathUtil.toLongExact(value);
    if (longval != null) {
      return valueOf(longval.longValue());
    } else {
      return fromDouble(value, Double.toString(value));
    }
  }
  
  @Override
  public ValueInt64 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        if (!parser.isLongUnsigned()) {
          return valueOf(parser.longValue());
        } else {
          // Value only fits as unsigned long, so it overflows the signed range
          return VS8OF.create(parser.longValue(), value);
        }
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          // Text that parses but is not well formed keeps the caller's spelling rather than
          // Double.toString.
          return fromDouble(fltParser.doubleValue(), value);
        }
      }
      // This is reached only when neither parser accepts the text.
      return VS8UI.create(value);
    }    
    return VS8UD.create();
  }
  
  @Override
  public VS8UD valueOf() {
    return VS8UD.create();
  }

  @Override
  public int bits() {
    return 64;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("S8");
  }

  @Override
  public ValueInt64 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    // After the kind tag, OF and PR read the long and then the text. Any unlisted kind reads one
    // text.
    switch(kind) {
      case UD:
        return VS8UD.create();
      case EX:
        return VS8EX.create(scanner.nextLong());
      case OF:
        return VS8OF.create(scanner.nextLong(), scanner.nextString());
      case PR:
        return VS8PR.create(scanner.nextLong(), scanner.nextString());
      default:
        return VS8UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int getConversionRank() {
    // The shown ranks rise from Int32 1 through UInt32 2 and Int64 3 to UInt64 4.
    return 3;
  }

  @Override
  public int hashCode() {
    // The constant hash is the same for every instance.
    return 1816320226;
  }

  @Override
  public ValueInt64 getMinimum() {
    return VS8EX.create(Long.MIN_VALUE);
  }

  @Override
  public ValueInt64 getMaximum() {
    return VS8EX.create(Long.MAX_VALUE);
  }
  
  public static TypeInt64Impl decodeType(Scanner scanner) {
    // The type has no parameters, so nothing is consumed from the scanner.
    return INSTANCE;
  }

}
