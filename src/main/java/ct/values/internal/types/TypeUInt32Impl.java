/*
 * Turns longs, doubles and text into unsigned 32-bit values of the VU4 kinds. The number lives in
 * a Java int bit pattern, while the checks use long and double against 0..4294967295. Text tries
 * the decimal parser and then the float parser. Results pass through valueOf(long) or fromDouble,
 * which return EX, OF or PR, and otherwise the result is UI or UD.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.u4.VU4EX;
import ct.values.internal.values.u4.VU4OF;
import ct.values.internal.values.u4.VU4PR;
import ct.values.internal.values.u4.VU4UD;
import ct.values.internal.values.u4.VU4UI;
import ct.values.types.TypeUInt32;

public class TypeUInt32Impl extends AbstractTypeInteger implements TypeUInt32 {
  
  private static final long serialVersionUID = 6886339425165359545L;
  
  private static final long MIN = 0l;
  /**
   * The maximum needs a long, because int tops out at 2^31-1.
   */
  private static final long MAX = 0xFFFFFFFFl;
  private static final double DMIN = MIN;
  private static final double DMAX = MAX;

  public static final TypeUInt32Impl INSTANCE = new TypeUInt32Impl();  

  @Override
  public ValueUInt32 valueOf(long value) {
    // The range is checked on the long, because int is signed. For example, 4294967295 narrows to
    // -1 and is EX, while 4294967296 narrows to 0 and is OF.
    int intVal = (int)value;
    if (value>=MIN && value<=MAX) {
      return VU4EX.create(intVal);
    } else {
      return VU4OF.create(intVal, Long.toString(value));
    }
  }
  
  private ValueUInt32 fromDouble(double value, String strval) {
    if (value<DMIN || value>DMAX) {
      // The long cast saturates huge doubles before the low 32 bits are kept.
      return VU4OF.create((int)(long)value, strval);
    } else {
      // An in-range fraction is truncated toward zero and marked imprecise. For example, 7.5 is
      // stored as 7.
      return VU4PR.create((int)(long)value, strval);
    }
  }

  @Override
  public ValueUInt32 valueOf(double value) {
    // A non-null Long sends the double to valueOf(long) for the range check.
    Long longval = MathUtil.toLongExact(value);
    if (longval != null) {
      return valueOf(longval.longValue());
    } else {
      return fromDouble(value, Double.toString(value));
    }
  }
  
  @Override
  public ValueUInt32 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        // All valid decimals, negatives included, go through the range check in valueOf(long).
        return valueOf(parser.longValue());
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          // The original text survives when the float form is not well formed.
          return fromDouble(fltParser.doubleValue(), value);
        }
      }
      return VU4UI.create(value);
    }    
    return VU4UD.create();
  }

  @Override
  public VU4UD valueOf() {
    return VU4UD.create();
  }
  
  @Override
  public int bits() {
    return 32;
  }
  
  @Override
  public boolean isSigned() {
    return false;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("U4");
  }
  
  @Override
  public ValueUInt32 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    // OF and PR read the int first and then the text. Unlisted kinds read a text.
    switch(kind) {
      case UD:
        return VU4UD.create();
      case EX:
        return VU4EX.create(scanner.nextInteger());
      case OF:
        return VU4OF.create(scanner.nextInteger(), scanner.nextString());
      case PR:
        return VU4PR.create(scanner.nextInteger(), scanner.nextString());
      default:
        return VU4UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int getConversionRank() {
    // This rank sits between Int32 (1) and Int64 (3) among the shown types.
    return 2;
  }
  
  @Override
  public int hashCode() {
    return -943736391;
  }

  @Override
  public ValueUInt32 getMinimum() {
    return VU4EX.create((int)MIN);
  }

  @Override
  public ValueUInt32 getMaximum() {
    // (int)MAX is -1, the bit pattern of 4294967295.
    return VU4EX.create((int)MAX);
  }
  
  public static TypeUInt32Impl decodeType(Scanner scanner) {
    return INSTANCE;
  }

}
