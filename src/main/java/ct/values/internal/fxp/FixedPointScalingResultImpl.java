/*
 * Holds the outcome of one scaling: an error with a message, a precision warning with the
 * requested and represented values, or a success with the fixed-point number and its represented
 * value. The constructor used fixes the status. Fields that do not apply stay null or 0.0, and the
 * warning message is built only when first requested.
 */
package ct.values.internal.fxp;

import ct.values.fxp.FixedPointNumber;
import ct.values.fxp.FixedPointUtils.FixedPointScalingResult;

public class FixedPointScalingResultImpl implements FixedPointScalingResult {

  public static final String ERR_MATH_CONTEXT = "Scaling can not be performed for given math context.";
  
  public static final String ERR_LSB_MUST_NOT_BE_ZERO = "Scaling factor must not be 0.0.";
  public static final String ERR_LSB_MUST_NOT_BE_NAN = "Scaling factor must not be NaN.";
  public static final String ERR_LSB_MUST_NOT_BE_INF = "Scaling factor must not be infinte.";
  
  public static final String ERR_OFF_MUST_NOT_BE_ZERO = "Scaling offset must not be 0.0.";
  public static final String ERR_OFF_MUST_NOT_BE_NAN = "Scaling offset must not be NaN.";
  public static final String ERR_OFF_MUST_NOT_BE_INF = "Scaling offset must not be infinte.";
  
  /**
   * The warning text is assembled from these parts around the two values, giving for 1.3 and 1.5:
   * Value 1.3 can not be represented exactly under the given scaling. The exactly represented
   * value is 1.5.
   */
  public static final String WRN_PRECISION_1 = "Value ";
  public static final String WRN_PRECISION_2 = " can not be represented exactly under the given scaling. The exactly represented value is ";
  public static final String WRN_PRECISION_3 = ".";
  
  private final FixedPointScalingResult.Status status;
  private String message;
  private FixedPointNumber fxpVal;
  private double value;
  /**
   * Boxed so that error results report null from getRepresentedValue.
   */
  private Double exact;
  
  public FixedPointScalingResultImpl(String errMsg) {
    status = Status.ERROR;
    message = errMsg;
  }
  
  public FixedPointScalingResultImpl(double value, double exact, FixedPointNumber fxpVal) {
    status = Status.PRECISION_WARNING;
    this.fxpVal = fxpVal;
    this.value = value;
    this.exact = exact;
  }
  
  public FixedPointScalingResultImpl(double exact, FixedPointNumber fxpVal) {
    status = Status.SUCCESS;
    this.fxpVal = fxpVal;
    this.exact = exact;
  }
  
  private String computeMessage() {
    return WRN_PRECISION_1 + value + WRN_PRECISION_2 + exact + WRN_PRECISION_3;
  }
  
  @Override
  public String getMessage() {
    // The message is built lazily and cached in message; success results return null, and error
    // results return the message passed in.
    if(Status.PRECISION_WARNING.equals(status) && (message == null)) {
      message = computeMessage();
    }
    
    return message;
  }
  
  @Override
  public FixedPointNumber getFixedPointNumber() {
    return fxpVal;
  }

  @Override
  public Status getStatus() {
    return status;
  }

  @Override
  public Double getRepresentedValue() {
    return exact;
  }
  
}
