package ct.values.internal.fxp;

import ct.values.fxp.FixedPointNumber;
import ct.values.internal.MathUtil;

import java.math.BigDecimal;

/**
 * Provides creation and usage of unscalers.
 */
public abstract class FxpUnscaler {

  /**
   * 2^52 is within the 2^53 range where every long converts to a double without rounding.
   */
  private static final long MAX52BIT = 1l << 52;
  private static final long MIN52BIT = -MAX52BIT;
  
  static final double[] POWS = new double[] {
      1e-20,
      1e-19,
      1e-18,
      1e-17,
      1e-16,
      1e-15,
      1e-14,
      1e-13,
      1e-12,
      1e-11,
      1e-10,
      1e-9,
      1e-8,
      1e-7,
      1e-6,
      1e-5,
      0.0001,
      0.001,
      0.01,
      0.1
  };
  
  /**
   * Computes the original value for a given fixed-point input. The original value is an
   * arbitrary floating point number.
   * 
   * @param value The fixed-point input.
   * @return The original floating point value.
   */
  public abstract double unscale(long value);
  
  /**
   * General form value*lsb+offset, computed in BigDecimal so that large integers and decimal LSBs
   * do not pick up double rounding error before the final conversion.
   */
  public static class FxpBiasedUnscaler extends FxpUnscaler {

    private BigDecimal lsb;
    private BigDecimal offset;
    boolean isLongUnsigned;
    
    protected FxpBiasedUnscaler(final double lsb, final double offset, boolean isLongUnsigned) {
      super();
      this.lsb = BigDecimal.valueOf(lsb);
      this.offset = BigDecimal.valueOf(offset);
      this.isLongUnsigned = isLongUnsigned;
    }
    
    @Override
    public double unscale(long value) {
      BigDecimal bigval;
      // A negative long stands for a value of 2^63 or more when flagged as unsigned, so it is read
      // through its unsigned decimal string.
      if (isLongUnsigned && (value < 0)) {
        bigval = new BigDecimal(Long.toUnsignedString(value));
      } else {
        bigval = BigDecimal.valueOf(value);
      }
      return bigval.multiply(lsb).add(offset).doubleValue();
    }
    
  }
  
  public static class FxpUnbiasedUnscaler extends FxpUnscaler {

    private BigDecimal lsb;
    boolean isLongUnsigned;
    
    protected FxpUnbiasedUnscaler(final double lsb, boolean isLongUnsigned) {
      super();
      this.lsb = BigDecimal.valueOf(lsb);
      this.isLongUnsigned = isLongUnsigned;
    }
    
    @Override
    public double unscale(long value) {
      BigDecimal bigval;
      if (isLongUnsigned && (value < 0)) {
        bigval = new BigDecimal(Long.toUnsignedString(value));
      } else {
        bigval = BigDecimal.valueOf(value);
      }
      return bigval.multiply(lsb).doubleValue();
    }
    
  }
  
  public static class FxpUnbiasedPowerOf2Unscaler extends FxpUnscaler {

    private double lsb;
    private BigDecimal lsbRational;
    
    protected FxpUnbiasedPowerOf2Unscaler(final double lsb) {
      super();
      this.lsb = lsb;
      lsbRational = BigDecimal.valueOf(lsb);
    }
    
    @Override
    public double unscale(long value) {
      
      // Multiplying by a power of two only changes the exponent, so once the integer itself is
      // exact, the product is exact unless it underflows or overflows.
      if (value >= MIN52BIT && value <= MAX52BIT) {
        // value can be represented by double exactly
        return value * lsb;
      } else {
        return BigDecimal.valueOf(value).multiply(lsbRational).doubleValue();
      }
    }
    
  }
  
  public static class FxpUnbiasedPowerOf10Unscaler extends FxpUnscaler {

    /**
     * Every entry up to 10^22 is exactly representable as a double, which is why the factory caps
     * the exponent at -21.
     */
    private static final double[] DOUBLE10POW = new double[] {
        1,
        10,
        100,
        1000,
        10000,
        100000,
        1000000,
        10000000,
        100000000,
        1000000000,
        10000000000l,
        100000000000l,
        1000000000000l,
        10000000000000l,
        100000000000000l,
        1000000000000000l,
        10000000000000000l,
        100000000000000000l,
        1000000000000000000l,
        10000000000000000000d,
        100000000000000000000d,
        1000000000000000000000d,
        10000000000000000000000d,
    };
    
    int exponent;
    
    protected FxpUnbiasedPowerOf10Unscaler(final int exponent) {
      super();
      this.exponent = exponent;
    }

    @Override
    public double unscale(long value) {
      
      // Dividing an exact integer by an exact power of ten rounds only once, which matches the
      // BigDecimal result.
      if (value > MIN52BIT && value < MAX52BIT) {
        // value can be represented by double exactly
        return value / DOUBLE10POW[-exponent];
      } else {
        BigDecimal bigval = BigDecimal.valueOf(value);
        return bigval.scaleByPowerOfTen(exponent).doubleValue();
      }
    }
    
  }
  
  /**
   * Creates an unscaler.
   * 
   * @param lsb The values LSB.
   * @param offset The values offset.
   * @param isLongUnsigned Determines if the values long representation is unsigned.
   * @return The unscaler instance.
   */
  public static FxpUnscaler createUnscaler(final double lsb, final double offset, boolean isLongUnsigned) {
    // The specialised paths require a zero offset and signed input, because they neither add an
    // offset nor handle unsigned longs.
    if(offset == 0.D) {
      if(!isLongUnsigned) {
        Integer exp2 = MathUtil.getExponentIfPowerOf2(lsb);
        if (exp2 != null) {
          return new FxpUnbiasedPowerOf2Unscaler(lsb);
        }
        Integer exp10 = MathUtil.getExponentIfPowerOf10(lsb);
        // The bound keeps -exponent inside DOUBLE10POW, and only negative exponents are allowed
        // because unscale divides by 10^-exponent.
        if(exp10 != null && exp10 > -22 && exp10 < 0) {
          return new FxpUnbiasedPowerOf10Unscaler(exp10);
        }
      }
      return new FxpUnbiasedUnscaler(lsb, isLongUnsigned);
    } else {
      return new FxpBiasedUnscaler(lsb, offset, isLongUnsigned);
    }
  }
  
  /**
   * Computes the corresponding floating point value for a fixed-point input.
   * 
   * @param value The fixed-point input.
   * @param lsb The LSB of the original values scaling.
   * @param offset The offset of the original values scaling.
   * @return The floating point number.
   */
  public static double unscale(FixedPointNumber value, final double lsb, final double offset) {
    // A new unscaler is built on every call. Reuse createUnscaler to convert many values with the
    // same scaling.
    return createUnscaler(lsb, offset, value.isLongUnsigned()).unscale(value.longValue());
  }
}
