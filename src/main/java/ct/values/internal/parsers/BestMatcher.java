/*
 * Converts a string into the most specific value it can stand for, without throwing.
 * createBestMatch scans the characters once to flag the possible kinds.
 * createBestMatchFromPreScanInfo then tries fixed-point, integer and float conversions in that
 * order, and falls back to a string value. Integer values and fixed-point base types share one
 * width rule: unsigned 64-bit when flagged unsigned, 32-bit when the long fits an int, otherwise
 * 64-bit.
 */
package ct.values.internal.parsers;

import ct.core.math.MathCT;
import ct.values.Value;
import ct.values.fxp.FixedPointNumber;
import ct.values.fxp.FixedPointUtils;
import ct.values.internal.MathUtil;
import ct.values.internal.values.ValueFloat;
import ct.values.internal.values.ValueInteger;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInteger;
import ct.values.types.TypeString;
import ct.values.types.TypeUInt64;

import java.math.BigDecimal;

/**
 * Helper class to do the best match of a string to a number without exception.
 */
@SuppressWarnings("deprecation")
public class BestMatcher {

  /**
   * Fetched once at class load and shared by every call of createArbitraryFixedPointValue.
   */
  private static FixedPointUtils.Scaler scaler = FixedPointUtils.getScaler();

  /**
   * Returns null on invalid or overflowing text so the caller can try another kind.
   * "18446744073709551615" parses to the long -1 with the unsigned flag set and becomes a UInt64
   * value.
   */
  protected static ValueInteger createIntegerValue(String strval) {
    DecimalValueParser parser = new DecimalValueParser(strval);

    if (parser.isValidNumber()) {
      long value = parser.longValue();

      if (parser.isLongUnsigned()) {
        return TypeUInt64.createValue(value);
      }

      if ((value >= Integer.MIN_VALUE) && (value <= Integer.MAX_VALUE)) {
        return TypeInt32.createValue(value);
      }

      return TypeInt64.createValue(value);
    }

    return null;
  }

  protected static TypeInteger getBaseType(FixedPointNumber fxpval) {
    if (fxpval.isLongUnsigned()) {
      return TypeUInt64.getInstance();
    }

    long fxp = fxpval.longValue();

    if ((fxp >= Integer.MIN_VALUE) && (fxp <= Integer.MAX_VALUE)) {
      return TypeInt32.getInstance();
    }

    return TypeInt64.getInstance();
  }

  protected static class MultipleOfExponentialScaling {

    protected long factor;
    protected int exponent;
  }

  /**
   * Tests whether value is an exact multiple of 2 to the power of minus the count from
   * MathUtil.getDecimalPlaces. With a count of 2, 0.75 / 0.25 gives 3.0, so the factor is 3 and
   * the exponent -2. A quotient with a fraction yields null.
   */
  protected static MultipleOfExponentialScaling checkForMultipleOfExponentialScaling(double value) {
    MultipleOfExponentialScaling result = null;
    int decimalPoints = MathUtil.getDecimalPlaces(value);
    double lsb = MathCT.pow(2.0, -decimalPoints);
    double div = value / lsb;
    long factor = (long) div;

    if (div == factor) {
      result = new MultipleOfExponentialScaling();
      result.factor = factor;
      result.exponent = -decimalPoints;
    }

    return result;
  }

  /**
   * Uses a decimal step of 10^-decimalPlaces with zero offset, and returns null unless the scaler
   * reports SUCCESS.
   */
  private static TypeFixedPoint.ValueFxp createArbitraryFixedPointValue(double dblval,
          int decimalPlaces) {
    double lsb = MathCT.pow(10.0, -decimalPlaces);
    FixedPointUtils.FixedPointScalingResult fxpResult = scaler.scale(dblval, lsb, 0.0, decimalPlaces);

    if (fxpResult.getStatus() == FixedPointUtils.FixedPointScalingResult.Status.SUCCESS) {
      FixedPointNumber fxpval = fxpResult.getFixedPointNumber();
      TypeInteger baseType = getBaseType(fxpval);
      TypeFixedPoint type = TypeFixedPoint.create(lsb, 0.0, baseType);

      return type.valueOf(fxpval.longValue());
    }

    return null;
  }

  protected static TypeFixedPoint.ValueFxp createFixedPointValue(String strval) {
    Float64ValueParser parser = new Float64ValueParser(strval);

    if (parser.isValidNumber() && parser.isWellformed()) {
      double dblval = parser.doubleValue();

      // Whole numbers take a decimal step derived from their trailing zeros. 100.0 strips to 1E+2
      // with scale -2, giving an LSB of 100, and 7.0 gives scale 0 and LSB 1.
      if (StrictMath.floor(dblval) == dblval) {
        BigDecimal bval = BigDecimal.valueOf(dblval);
        int decimalPlaces = bval.stripTrailingZeros().scale();

        return createArbitraryFixedPointValue(dblval, decimalPlaces);
      }

      MultipleOfExponentialScaling multipleOfExpScal =
              checkForMultipleOfExponentialScaling(dblval);

      if (multipleOfExpScal != null) {
        double lsb = MathCT.pow(2.0, multipleOfExpScal.exponent);
        FixedPointNumber fxpval = new FixedPointNumber(multipleOfExpScal.factor, false);
        TypeInteger baseType = getBaseType(fxpval);
        TypeFixedPoint type = TypeFixedPoint.create(lsb, 0.0, baseType);

        return type.valueOf(fxpval.longValue());
      }

      int decimalPlaces = MathUtil.getDecimalPlaces(dblval);

      return createArbitraryFixedPointValue(dblval, decimalPlaces);
    }

    return null;
  }

  protected static ValueFloat createFloatValue(String strval) {
    Float64ValueParser parser = new Float64ValueParser(strval);

    if (parser.isValidNumber() && parser.isWellformed()) {
      double dblval = parser.doubleValue();

      return TypeFloat64.createValue(dblval);
    }

    return null;
  }

  /**
   * Each attempt that returns null passes control on to the next one, and the raw text becomes a
   * string value when all attempts fail.
   */
  protected static Value createBestMatchFromPreScanInfo(String strval, boolean canBeFxp,
          boolean canBeFloat, boolean canBeInteger) {
    Value value;

    if (canBeFxp) {
      value = createFixedPointValue(strval);

      if (value != null) {
        return value;
      }
    }

    if (canBeInteger) {
      value = createIntegerValue(strval);

      // Text with digits before a '.' or exponent gets here when the fixed-point attempt failed,
      // so a float parse is retried.
      if (value == null) {
        value = createFloatValue(strval);
      }

      if (value != null) {
        return value;
      }
    }

    if (canBeFloat) {
      value = createFloatValue(strval);

      if (value != null) {
        return value;
      }
    }

    return TypeString.createValue(strval);
  }

  public static Value createBestMatch(String strval) {
    if (strval == null) {
      return TypeString.createUndefinedValue();
    }

    boolean canBeFloat = false;
    boolean canBeInteger = false;
    boolean canBeFxp = false;

    // The scan stops at the first '.', 'e' or 'E' (fixed-point candidate) or at 'I' or 'N' (float
    // candidate, covering Infinity and NaN). Only digits seen before the stop mark an integer
    // candidate. So "1.5" flags integer and fixed-point, "NaN" only float, and "abc" nothing,
    // which ends as a string.
    for (int i = 0; i < strval.length(); i++) {
      char c = strval.charAt(i);

      if ((c >= '0') && (c <= '9')) {
        canBeInteger = true;
      } else if ((c == '.') || (c == 'e') || (c == 'E')) {
        canBeFxp = true;
        break;
      } else if ((c == 'I') || (c == 'N')) {
        canBeFloat = true;
        break;
      }
    }

    return createBestMatchFromPreScanInfo(strval, canBeFxp, canBeFloat, canBeInteger);
  }
}
