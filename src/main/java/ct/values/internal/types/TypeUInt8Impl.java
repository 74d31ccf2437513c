/*
 * Maps longs, doubles and strings onto 8-bit unsigned values, choosing an exact, overflow,
 * precision-loss, uninterpreted or undefined variant. Strings try a decimal parse first and then a
 * floating-point parse. Whole-number doubles go through the long path, and other doubles through
 * fromDouble, which keeps their text.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.u1.VU1EX;
import ct.values.internal.values.u1.VU1OF;
import ct.values.internal.values.u1.VU1PR;
import ct.values.internal.values.u1.VU1UD;
import ct.values.internal.values.u1.VU1UI;
import ct.values.types.TypeUInt8;

public class TypeUInt8Impl extends AbstractTypeInteger implements TypeUInt8
{
  private static final long serialVersionUID = -1940683722671109890L;

  private static final long MIN = 0L;
  private static final long MAX = 255L;

  private static final double DMIN = MIN;
  private static final double DMAX = MAX;

  public static final TypeUInt8Impl INSTANCE = new TypeUInt8Impl();


  @Override
  public ValueUInt8 valueOf(long value)
  {
    // The byte is cast before the range check, so an out-of-range input keeps its truncated bits.
    // For example, 256 becomes byte 0, stored as an overflow value with the text "256".
    final byte byteval = (byte)value;
    if (value < MIN || value > MAX)
    {
      return VU1OF.create(byteval, Long.toString(value));
    }
    return VU1EX.create(byteval);
  }


  private ValueUInt8 fromDouble(double value,
                                String strval)
  {
    // An in-range fraction such as 3.7 becomes byte 3 as a precision value. An out-of-range 300.5
    // truncates to 300, then to byte 44, and is marked as overflow.
    if (value < DMIN || value > DMAX)
    {
      return VU1OF.create((byte)(long)value, strval);
    }
    return VU1PR.create((byte)(long)value, strval);
  }


  @Override
  public ValueUInt8 valueOf(double value)
  {
    // A non-null result is routed through valueOf(long), so 5.0 yields an exact value rather than
    // a precision one.
    final Long longval = MathUtil.toLongExact(value);
    if (longval != null)
    {
      return valueOf(longval.longValue());
    }

    return fromDouble(value, Double.toString(value));
  }


  /**
   * Creates a new 8-bit unsigned integer value from the given string representation.
   *
   * @see TypeUInt8#valueOf(String)
   */
  @Override
  public ValueUInt8 valueOf(String value)
  {
    if (value != null)
    {
      final DecimalValueParser parser = new DecimalValueParser(value);
      if (parser.isValidNumber())
      {
        return valueOf(parser.longValue());
      }
      final Float64ValueParser fltParser = new Float64ValueParser(value);
      if (fltParser.isValidNumber())
      {
        // A well-formed float string is rebuilt through valueOf(double), which replaces the input
        // text with Double.toString. Otherwise the original string is kept.
        if (fltParser.isWellformed())
        {
          return valueOf(fltParser.doubleValue());
        }
        return fromDouble(fltParser.doubleValue(), value);
      }
      return VU1UI.create(value);
    }

    return VU1UD.create();
  }


  @Override
  public VU1UD valueOf()
  {
    return VU1UD.create();
  }


  @Override
  public int bits()
  {
    return 8;
  }


  @Override
  public boolean isSigned()
  {
    return false;
  }


  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    out.append("U1");
  }


  @Override
  public ValueUInt8 decode(Scanner scanner)
  {
    // Fields are read after the kind, in the same order the value classes write them: the byte
    // first, then the initial string.
    switch (scanner.nextValueKind())
    {
    case EX:
      return VU1EX.create(scanner.nextByte());
    case OF:
      return VU1OF.create(scanner.nextByte(), scanner.nextString());
    case PR:
      return VU1PR.create(scanner.nextByte(), scanner.nextString());
    case UD:
      return VU1UD.create();
    default:
      return VU1UI.create(scanner.nextString());
    }
  }


  @Override
  public int hashCode()
  {
    return -1194440450;
  }


  @Override
  public ValueUInt8 getMinimum()
  {
    return VU1EX.create((byte)MIN);
  }


  @Override
  public ValueUInt8 getMaximum()
  {
    return VU1EX.create((byte)MAX);
  }


  /**
   * Returns the shared instance without reading anything from the scanner.
   */
  public static TypeUInt8Impl decodeType(Scanner scanner)
  {
    return INSTANCE;
  }

}
