/*
 * Turns longs, doubles and text into 32-bit signed values, picking one VS4 kind: EX for an exact
 * in-range int, OF for out-of-range input (which keeps its text), PR for a double that is not a
 * whole number, UI for unparseable text and UD for null. Text goes to the decimal parser first and
 * then to the float parser. Both paths end in valueOf(long) or fromDouble, so the range checks sit
 * in two places only.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.s4.VS4EX;
import ct.values.internal.values.s4.VS4OF;
import ct.values.internal.values.s4.VS4PR;
import ct.values.internal.values.s4.VS4UD;
import ct.values.internal.values.s4.VS4UI;
import ct.values.types.TypeInt32;

public class TypeInt32Impl extends AbstractTypeInteger implements TypeInt32 {
  
  private static final long serialVersionUID = -1563137943022953905L;
  
  /**
   * These are doubles so that fromDouble can compare a double against the int range before any
   * cast.
   */
  private static final double DMIN = Integer.MIN_VALUE;
  private static final double DMAX = Integer.MAX_VALUE;
  
  public static final TypeInt32Impl INSTANCE = new TypeInt32Impl();

  @Override
  public ValueInt32 valueOf(long value) {
    // Narrowing keeps the low 32 bits, so the value fits only if widening gives back the same
    // long. For example, 3000000000 narrows to -1294967296, which differs, so it becomes OF with
    // the text "3000000000".
    int intVal = (int)value;
    if (value == intVal) {
      return VS4EX.create(intVal);
    } else {
      return VS4OF.create(intVal, Long.toString(value));
    }
  }
  
  private ValueInt32 fromDouble(double value, String strval) {
    if (value<DMIN || value>DMAX) {
      // Casting through long first saturates huge doubles at the long limits, and only then takes
      // the low 32 bits.
      return VS4OF.create((int)(long)value, strval);
    } else {
      return VS4PR.create((int)(long)value, strval);
    }
  }

  @Override
  public ValueInt32 valueOf(double value) {
    // A non-null Long sends the double down the exact long path; otherwise fromDouble keeps
    // Double.toString as the text.
    Long longval = MathUtil.toLongExact(value);
    if (longval != null) {
      return valueOf(longval.longValue());
    } else {
      return fromDouble(value, Double.toString(value));
    }
  }
  
  @Override
  public ValueInt32 valueOf(String value) {
    if (value != null) {
      DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber()) {
        // Text that fits only as an unsigned long overflows, like in Int64.
        if (parser.isLongUnsigned()) {
          return VS4OF.create((int)parser.longValue(), value);
        }
        // Any other decimal goes through valueOf(long), which does the int range check.
        return valueOf(parser.longValue());
      }
      Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber()) {
        // Well-formed text is re-rendered by valueOf(double), while other accepted forms keep the
        // caller's own text.
        if (fltParser.isWellformed()) {
          return valueOf(fltParser.doubleValue());
        } else {
          return fromDouble(fltParser.doubleValue(), value);
        }
      }
      return VS4UI.create(value);
    }    
    return VS4UD.create();
  }
  
  @Override
  public VS4UD valueOf() {
    return VS4UD.create();
  }

  @Override
  public int bits() {
    return 32;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("S4");
  }

  @Override
  public ValueInt32 decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    // The kind tag comes first. For OF and PR the int is read before the text, so the stream must
    // hold them in that order. Any kind not listed, UI included, reads one text.
    switch(kind) {
      case UD:
        return VS4UD.create();
      case EX:
        return VS4EX.create(scanner.nextInteger());
      case OF:
        return VS4OF.create(scanner.nextInteger(), scanner.nextString());
      case PR:
        return VS4PR.create(scanner.nextInteger(), scanner.nextString());
      default:
        return VS4UI.create(scanner.nextString());
    }
  }
  
  @Override
  public int hashCode() {
    // The hash is a fixed constant, so it does not depend on which instance is hashed.
    return -1691444657;
  }
  
  @Override
  public int getConversionRank() {
    return 1;
  }

  @Override
  public ValueInt32 getMinimum() {
    return VS4EX.create(Integer.MIN_VALUE);
  }

  @Override
  public ValueInt32 getMaximum() {
    return VS4EX.create(Integer.MAX_VALUE);
  }
  
  public static TypeInt32Impl decodeType(Scanner scanner) {
    // This reads nothing from the scanner, because the type has no parameters.
    return INSTANCE;
  }

}
