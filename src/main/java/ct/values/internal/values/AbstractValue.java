package ct.values.internal.values;

import ct.values.Type;
import ct.values.Value;
import ct.values.internal.MathUtil;
import ct.values.internal.coding.Decoder;
import ct.values.internal.coding.Encoder;
import ct.values.internal.compute.Computation;
import ct.values.internal.parsers.BestMatcher;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;

/**
 * The basic abstract class of all values, from which the value hierarchy derives.
 * <p>
 * A defined value is an instance of {@link AbstractValueDefined}. These values are either
 * <i>uninterpreted</i> ({@link AbstractValueUninterpreted}) or <i>interpreted</i>, i.e.
 * interpretable as numbers ({@link AbstractValueInterpreted}).
 * <p>
 * An undefined value is an instance of {@link AbstractValueUndefined} (and any of its derivates).
 * </p>
 *
 * @see Value
 * @see AbstractValueUndefined
 * @see AbstractValueDefined
 */
public abstract class AbstractValue implements Value
{
  @Override
  public boolean isDefined()
  {
    return false;
  }


  @Override
  public boolean isInterpreted()
  {
    return false;
  }


  @Override
  public boolean isExact()
  {
    return false;
  }


  @Override
  public boolean isOverflown()
  {
    return false;
  }

  @Override
  public String getInitialAsString()
  {
    return toString();
  }

  @Override
  public Value convertTo(Type type)
  {
    // Converting to the same type returns this instance unchanged rather than a copy.
    return (type == getType()) ? this : type.valueOf(this);
  }


  @Override
  public Value add(Value summand)
  {
    return Computation.operate(this, summand, Computation.Operator.ADD);
  }


  @Override
  public Value sub(Value subtrahend)
  {
    return Computation.operate(this, subtrahend, Computation.Operator.SUB);
  }


  @Override
  public Value mul(Value factor)
  {
    return Computation.operate(this, factor, Computation.Operator.MUL);
  }


  @Override
  public Value div(Value divisor)
  {
    return Computation.operate(this, divisor, Computation.Operator.DIV);
  }

  /**
   * Compares a fixed-point value against a float32 value.
   *
   * @param  valFxp  the fixed-point variant. not <code>null</code>.
   * @param  valFlt32  the float32 variant. not <code>null</code>.
   */
  private int compareFxpValueToFloat32(TypeFixedPoint.ValueFxp valFxp,
                                       TypeFloat32.ValueFloat32 valFlt32)
  {
    double fxpDouble = valFxp.doubleValue();
    // Rounding the fixed-point value to float puts both sides at float32 precision before
    // comparing.
    final double fxpAsFloat = (float)fxpDouble;
    final double flt32Double = valFlt32.doubleValue();
    int cmp = MathUtil.compareDoubles(fxpAsFloat, flt32Double);
    // Equal at float precision is refined: if the exact fixed-point value differs from the float
    // by more than half a scaling LSB, the raw difference decides, e.g. LSB 0.01 and diff 0.006
    // gives nonzero.
    if (cmp == 0)
    {
      final double diff = fxpDouble - flt32Double;
      if (Math.abs(diff) > 0.5 * valFxp.getType().getScalingLSB())
      {
        return (diff > 0.0) ? 1 : -1;
      }
    }
    return cmp;
  }


  @Override
  public int compareTo(Value other)
  {
    if (other.isDefined())
    {
      if (other.isInterpreted())
      {
        final Type thisType = getType();
        final Type otherType = other.getType();
        // Long-based types are compared as longs with signedness, so unsigned 64-bit values are
        // not misread as negative.
        if (thisType.isLongBased())
        {
          if (otherType.isLongBased())
          {
            return Computation.compareToLong(longValue(), thisType.isSigned(),
                                             other.longValue(), otherType.isSigned());
          }
          return Computation.compareToLongDouble(longValue(), thisType.isSigned(), other.doubleValue());
        }
        if (otherType.isLongBased())
        {
          // Operands are swapped for the helper, so its result is negated to keep
          // this-versus-other order.
          return -Computation.compareToLongDouble(other.longValue(), otherType.isSigned(), doubleValue());
        }
        if (TypeFloat32.getInstance().equals(thisType) &&
            otherType.isFixedPoint())
        {
          return -compareFxpValueToFloat32((TypeFixedPoint.ValueFxp)other,
                                           (TypeFloat32.ValueFloat32)this);
        }
        if (thisType.isFixedPoint() &&
            TypeFloat32.getInstance().equals(otherType))
        {
          return compareFxpValueToFloat32((TypeFixedPoint.ValueFxp)this,
                                          (TypeFloat32.ValueFloat32)other);
        }
        return MathUtil.compareDoubles(doubleValue(), other.doubleValue());
      }
      // An uninterpreted other decides the order itself; negating keeps the result from this
      // value's side.
      return -other.compareTo(this);
    }
    // other is undefined. Defined is always greater
    return 1;
  }


  public abstract void encodeToBuffer(StringBuffer out);


  @Override
  public String encode()
  {
    return Encoder.encodeValue(this);
  }

  /**
   * Decodes an encoded value string.
   *
   * @param  encodedValue  the encoded value string (as previously generated by {@link #encode}).
   *
   * @return a new value instance as represented by the encoded value. May be <code>null</code>, if
   *         <code>encodedValue</code> is <code>null</code> or empty.
   */
  public static Value decode(String encodedValue)
  {
    // Null and empty strings give null instead of being passed to the decoder.
    return (encodedValue != null && !encodedValue.isEmpty()) ? Decoder.decodeValue(encodedValue) : null;
  }


  /**
   * Returns a string representation in its best possible precision. By default this returns the
   * same as {@link #toString}.
   *
   * @return a precise string representation.
   */
  @Override
  public String toPreciseString()
  {
    return toString();
  }

  /**
   * Returns a value that matches the given string in the best way possible.
   *
   * @param  strval  the string for which the best match is created. Maybe <code>null</code>.
   *
   * @return the matching value.
   */
  public static Value bestMatch(String strval)
  {
    return BestMatcher.createBestMatch(strval);
  }


}
