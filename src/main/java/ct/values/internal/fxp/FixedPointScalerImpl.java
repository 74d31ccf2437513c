/*
 * Converts a floating point value into a fixed-point integer under a scaling where value = fixed *
 * lsb + offset, and reports whether that integer represents the value exactly. Each public scale
 * overload validates lsb and offset, picks the decimal places used for the comparison and hands
 * over to performScalingOnCheckedParameters. That method divides, rounds in the mode of the
 * MathContext given at construction and fits the result into a signed or unsigned long. compute
 * then maps the integer back through FxpUnscaler to judge precision. Failures come back as error
 * results rather than exceptions, except for number strings that do not parse.
 */
package ct.values.internal.fxp;

import ct.values.fxp.FixedPointNumber;
import ct.values.fxp.FixedPointUtils.FixedPointScalingResult;
import ct.values.fxp.FixedPointUtils.Scaler;
import ct.values.internal.MathUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public class FixedPointScalerImpl implements Scaler {

  /**
   * The nearest doubles to these long bounds are -2^63, 2^63 and 2^64, so the range checks below
   * compare against those values.
   */
  private static final double DBLLONGMIN = -9223372036854775808.D;
  private static final double DBLLONGMAX = 9223372036854775807.D;
  private static final double DBLULONGMAX = 18446744073709551615.D;
  
  /**
   * Only its rounding mode is read, and that mode decides how the scaled quotient becomes an
   * integer.
   */
  private final MathContext context;
  
  public FixedPointScalerImpl(MathContext context) {
    this.context = context;
  }
  
  private String checkLsb(final double lsb) {
    if(Double.isNaN(lsb)) {
      return FixedPointScalingResultImpl.ERR_LSB_MUST_NOT_BE_NAN;
    }
    if(Double.isInfinite(lsb)) {
      return FixedPointScalingResultImpl.ERR_LSB_MUST_NOT_BE_INF;
    }
    // Zero is rejected because the scaling divides by lsb.
    if(MathUtil.isZero(lsb)) {
      return FixedPointScalingResultImpl.ERR_LSB_MUST_NOT_BE_ZERO;
    }
    return null;
  }
  
  /**
   * Unlike lsb, the offset may be zero, since it is only subtracted.
   */
  private String checkOff(final double offset) {
    if(Double.isNaN(offset)) {
      return FixedPointScalingResultImpl.ERR_OFF_MUST_NOT_BE_NAN;
    }
    if(Double.isInfinite(offset)) {
      return FixedPointScalingResultImpl.ERR_OFF_MUST_NOT_BE_INF;
    }
    return null;
  }
  
  private double roundNearest(final double val) {
    // Rounds halves away from zero: 2.5 gives 3 and -2.5 gives -floor(3.0) = -3.
    return (val >= 0.D ? Math.floor(val + 0.5D) : -Math.floor(-val + 0.5D));
  }
  
  /**
   * Returns null only for UNNECESSARY when val has a fraction, and the caller turns that into
   * ERR_MATH_CONTEXT.
   */
  protected Double round(double val) {
    Double rounded = null;
    switch (context.getRoundingMode()) {
    case HALF_UP:
      rounded = roundNearest(val);
      break;
    case FLOOR:
      rounded = Math.floor(val);
      break;
    case CEILING:
      rounded = Math.ceil(val);
      break;
    case UNNECESSARY:
      double floorVal = Math.floor(val);
      if(MathUtil.isEqual(floorVal, val)) {
        rounded = val;
      }
      break;
    default:
      // Any other mode, such as HALF_EVEN of the standard decimal contexts, rounds to an integer
      // in that mode.
      rounded = BigDecimal.valueOf(val).setScale(0, context.getRoundingMode()).doubleValue();
      break;
    }
    
    return rounded;
  }
  
  protected boolean valueIsWithinUnsignedLongRange(final double value) {
    // Covers doubles above the signed range that still fit in 64 unsigned bits; it is checked only
    // after valueIsWithinLongRange has failed.
    return value > DBLLONGMAX && value <= DBLULONGMAX;
  }
  
  protected boolean valueIsWithinLongRange(final double value) {
    return value >= DBLLONGMIN && value <= DBLLONGMAX;
  }
  
  protected FixedPointScalingResult compute(FixedPointNumber fxp, double val, double lsb, double off, int decPlaces) {
    double representedValue = FxpUnscaler.unscale(fxp, lsb, off);
    // new BigDecimal keeps the exact binary expansion, and rounding it to decPlaces drops noise
    // below the scaling's precision: 0.30000000000000004 at two places becomes 0.30 and can then
    // match a val of 0.3. The result still carries the unrounded representedValue.
    BigDecimal representedValueBig = new BigDecimal(representedValue);
    representedValueBig = representedValueBig.setScale(decPlaces, RoundingMode.HALF_EVEN);
    
    if(MathUtil.isEqual(val, representedValueBig.doubleValue())) {
      return new FixedPointScalingResultImpl(representedValue, fxp);
    } else {
      return new FixedPointScalingResultImpl(val, representedValue, fxp);
    }
  }
  
  private int getDecimalPlaces(double lsb, double off) {
    return Math.max(MathUtil.getDecimalPlaces(lsb),MathUtil.getDecimalPlaces(off));
  }
  
  private FixedPointScalingResult performScalingOnCheckedParameters(double val, double lsb, double off, int decPlaces) {
    // Inverts value = fixed * lsb + off; a huge val over a tiny lsb can overflow to infinity,
    // which the next check reports.
    final double dfxp = (val-off)/lsb;
    
    if(!Double.isFinite(dfxp)) {
      return new FixedPointScalingResultImpl("Value " + val + " can not be fixed-pointed.");
    }
    
    Double roundedFxp = round(dfxp);
    
    if(roundedFxp == null) {
      return new FixedPointScalingResultImpl(FixedPointScalingResultImpl.ERR_MATH_CONTEXT);
    }
    
    // Example with HALF_UP, val 1.3, lsb 0.5 and off 0: the quotient 2.6 rounds to 3, which fits a
    // signed long, and compute unscales it to 1.5; that differs from 1.3, so a precision warning
    // results.
    if(valueIsWithinLongRange(roundedFxp)) {
      long fxpval = roundedFxp.longValue();
      FixedPointNumber fxpnum = new FixedPointNumber(fxpval,false);
      return compute(fxpnum, val, lsb, off, decPlaces);
    }
    
    if(valueIsWithinUnsignedLongRange(roundedFxp)) {
      // Doubles this large are multiples of 2048, so halving is exact and the half fits a signed
      // long. Doubling it wraps past Long.MAX_VALUE into a negative long whose bits are the
      // unsigned value, marked as unsigned by the true argument.
      double halfFxp = roundedFxp*0.5D;
      long fxpval = 2L*(long)halfFxp;
      FixedPointNumber fxpnum = new FixedPointNumber(fxpval,true);
      return compute(fxpnum, val, lsb, off, decPlaces);
    }
    
    // Quotients below the signed minimum or above the unsigned maximum end here.
    return new FixedPointScalingResultImpl("Can not computed fixed-point value. Value is not within 64 bit integer range.");
  }
  
  @Override
  public FixedPointScalingResult scale(double value, double lsb, double off) {
    String errMsg = checkLsb(lsb);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    errMsg = checkOff(off);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    // The comparison precision is the larger of the decimal places of lsb and offset.
    int decimalPlaces = getDecimalPlaces(lsb, off);
    
    return performScalingOnCheckedParameters(value, lsb, off, decimalPlaces);
  }
  
  /**
   * Same as the three-argument overload, except that the caller chooses decimalPlaces for the
   * exactness comparison.
   */
  @Override
  public FixedPointScalingResult scale(double value, double lsb, double off, int decimalPlaces) {
    String errMsg = checkLsb(lsb);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    errMsg = checkOff(off);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    return performScalingOnCheckedParameters(value,  lsb, off, decimalPlaces);
  }

  @Override
  public FixedPointScalingResult scale(String value, String lsb, String off) {
    // Throws NumberFormatException for text that is not a number. The offset is parsed only after
    // lsb passes, and the value only after both pass, so a bad lsb yields an error result even
    // when later strings would not parse.
    final double dLsb = Double.parseDouble(lsb);
    String errMsg = checkLsb(dLsb);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    final double dOff = Double.parseDouble(off);
    errMsg = checkOff(dOff);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    int decimalPlaces = getDecimalPlaces(dLsb, dOff);
    
    final double dVal = Double.parseDouble(value);
    
    return performScalingOnCheckedParameters(dVal,  dLsb, dOff, decimalPlaces);
  }

  @Override
  public FixedPointScalingResult scale(String value, double lsb, double off) {
    String errMsg = checkLsb(lsb);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    errMsg = checkOff(off);
    
    if(errMsg != null) {
      return new FixedPointScalingResultImpl(errMsg);
    }
    
    int decimalPlaces = getDecimalPlaces(lsb, off);
    
    // Double.valueOf parses the text and the result is unboxed; unparsable text throws
    // NumberFormatException, but only after lsb and offset have passed.
    return performScalingOnCheckedParameters(Double.valueOf(value),  lsb, off, decimalPlaces);
  }
  
}
