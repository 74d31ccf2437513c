/*
 * Turns longs, doubles and text into unsigned 16-bit values of the VU2 kinds. The number is stored
 * as a Java short bit pattern, while the range checks run on long or double against 0..65535. Text
 * tries the decimal parser and then the float parser. Everything passes through valueOf(long) or
 * fromDouble, and the result is EX, OF, PR, UI or UD.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.u2.VU2EX;
import ct.values.internal.values.u2.VU2OF;
import ct.values.internal.values.u2.VU2PR;
import ct.values.internal.values.u2.VU2UD;
import ct.values.internal.values.u2.VU2UI;
import ct.values.types.TypeUInt16;

public class TypeUInt16Impl extends AbstractTypeInteger implements TypeUInt16 {
  
  private static final long serialVersionUID = 4490660267313115739L;
  
  private static final long MIN = 0l;
  /**
   * The unsigned bounds are kept as longs, because a short cannot hold 65535.
   */
  private static final long MAX = 0xFFFFl;
  private static final double DMIN = MIN;
  private static final double DMAX = MAX;

  public static final TypeUInt16Impl INSTANCE = new TypeUInt16Impl();  

  @Override
  public ValueUInt16 valueOf(long value) {
    // The check compares the long with 0..65535, not a round trip, because short is signed. For
    // example, 65535 narrows to -1 but is EX. 70000 narrows to 4464 and is OF with the text
    // "70000".
    short intVal = (short)value;
    if (value>=MIN && value<=MAX) {
      return VU2EX.create(intVal);
    } else {
      // Negative input also lands here. For example, -1 is stored as short -1 with the text "-1".
      return VU2OF.create(intVal, Long.toString(value));
    }
  }
  
  private ValueUInt16 fromDouble(double value, String strval) {
    if (value<DMIN || value>DMAX) {
      return VU2OF.create((short)(long)value, strval);
    } else {
      // In range, the fraction is truncated. For example, 12.9 is stored as 12 and marked
      // imprecise.
      return VU2PR.create((short)(long)value, strval);
    }
  }

  @Override
  public ValueUInt16 valueOf(double value) {
    Long longval = MathUtil.toLongExact(value);
    if (longval != null) {
      return valueOf(longval.longValue());
    } else {
      return fromDouble(value, Double.toString(value));
    }
  }
  
  @Override
  public ValueUInt16 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        // Every valid decimal goes through valueOf(long) for the 0..65535 check.
        return valueOf(parser.longValue());
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          // The caller's own text is kept for accepted forms that are not well formed.
          return fromDouble(fltParser.doubleValue(), value);
        }
      }
      return VU2UI.create(value);
    }    
    return VU2UD.create();
  }

  @Override
  public VU2UD valueOf() {
    return VU2UD.create();
  }
  
  @Override
  public int bits() {
    return 16;
  }
  
  @Override
  public boolean isSigned() {
    return false;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("U2");
  }
  
  @Override
  public ValueUInt16 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    // The short is read before the text for OF and PR. Unlisted kinds read one text.
    switch(kind) {
      case UD:
        return VU2UD.create();
      case EX:
        return VU2EX.create(scanner.nextShort());
      case OF:
        return VU2OF.create(scanner.nextShort(), scanner.nextString());
      case PR:
        return VU2PR.create(scanner.nextShort(), scanner.nextString());
      default:
        return VU2UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int hashCode() {
    return 2015933019;
  }
  
  @Override
  public ValueUInt16 getMinimum() {
    // (short)MAX is -1, which is the bit pattern of 65535.
    return VU2EX.create((short)MIN);
  }

  @Override
  public ValueUInt16 getMaximum() {
    return VU2EX.create((short)MAX);
  }
  
  public static TypeUInt16Impl decodeType(Scanner scanner) {
    // Nothing is read, because the type has no parameters.
    return INSTANCE;
  }

}
