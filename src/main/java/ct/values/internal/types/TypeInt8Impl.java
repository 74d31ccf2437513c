/*
 * Turns longs, doubles and text into 8-bit signed values of the VS1 kinds: EX when the byte is
 * exact, OF for out-of-range input (which keeps its text), PR for doubles that are not whole
 * numbers, UI for unparseable text and UD for null. String input tries the decimal parser, then
 * the float parser. The numeric results then pass through valueOf(long) or fromDouble, which hold
 * the byte range checks.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.s1.VS1EX;
import ct.values.internal.values.s1.VS1OF;
import ct.values.internal.values.s1.VS1PR;
import ct.values.internal.values.s1.VS1UD;
import ct.values.internal.values.s1.VS1UI;
import ct.values.types.TypeInt8;

public class TypeInt8Impl extends AbstractTypeInteger implements TypeInt8 {
  
  private static final long serialVersionUID = -7908733085870895157L;
  
  /**
   * These are doubles so that fromDouble can test a double against -128..127 without casting it
   * first.
   */
  private static final double DMIN = Byte.MIN_VALUE;
  private static final double DMAX = Byte.MAX_VALUE;
  
  public static final TypeInt8Impl INSTANCE = new TypeInt8Impl();

  @Override
  public ValueInt8 valueOf(long value) {
    // Narrowing keeps the low 8 bits, and a round trip detects loss. For example, 200 narrows to
    // -56, which differs, so it becomes OF with the text "200".
    byte intVal = (byte)value;
    if (value == intVal) {
      return VS1EX.create(intVal);
    } else {
      return VS1OF.create(intVal, Long.toString(value));
    }
  }
  
  private ValueInt8 fromDouble(double value, String strval) {
    if (value<DMIN || value>DMAX) {
      // The cast goes through long first, so huge doubles saturate before the low 8 bits are
      // taken.
      return VS1OF.create((byte)(long)value, strval);
    } else {
      // An in-range fraction truncates toward zero. For example, -3.7 is stored as -3 and marked
      // imprecise.
      return VS1PR.create((byte)(long)value, strval);
    }
  }

  @Override
  public ValueInt8 valueOf(double value) {
    // A non-null Long routes the double through the exact long path.
    Long longval = MathUtil.toLongExact(value);
    if (longval != null) {
      return valueOf(longval.longValue());
    } else {
      return fromDouble(value, Double.toString(value));
    }
  }
  
  @Override
  public ValueInt8 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        // Text that fits only as an unsigned long overflows, like in Int64.
        if (parser.isLongUnsigned()) {
          return VS1OF.create((byte)parser.longValue(), value);
        }
        return valueOf(parser.longValue());
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          // The caller's original text is kept, because this form is not well formed.
          return fromDouble(fltParser.doubleValue(), value);
        }
      }
      return VS1UI.create(value);
    }    
    return VS1UD.create();
  }
  
  @Override
  public VS1UD valueOf() {
    return VS1UD.create();
  }

  @Override
  public int bits() {
    return 8;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("S1");
  }

  @Override
  public ValueInt8 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    // After the kind tag, OF and PR read the byte before the text. Unlisted kinds read one text.
    switch(kind) {
      case UD:
        return VS1UD.create();
      case EX:
        return VS1EX.create(scanner.nextByte());
      case OF:
        return VS1OF.create(scanner.nextByte(), scanner.nextString());
      case PR:
        return VS1PR.create(scanner.nextByte(), scanner.nextString());
      default:
        return VS1UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int hashCode() {
    // A fixed hash, independent of instance identity.
    return 558452683;
  }

  @Override
  public ValueInt8 getMinimum() {
    return VS1EX.create(Byte.MIN_VALUE);
  }

  @Override
  public ValueInt8 getMaximum() {
    return VS1EX.create(Byte.MAX_VALUE);
  }
  
  public static TypeInt8Impl decodeType(Scanner scanner) {
    // The scanner is not read, because the type has no parameters.
    return INSTANCE;
  }

}
