/*
 * Stand-in for the maker's core math library (ct.core.math), which no registry serves. It holds
 * only the one member this library calls.
 */
package ct.core.math;

import java.math.BigDecimal;
import java.math.MathContext;

public class MathCT {

    /**
     * Returns base raised to exponent as the double nearest to the exact power, e.g. pow(10.0, -5)
     * is 1.0E-5, where StrictMath.pow is one ulp off.
     */
    public static double pow(double base, int exponent) {
        BigDecimal power = BigDecimal.valueOf(base).pow(Math.abs(exponent));
        if (exponent >= 0)
            return power.doubleValue();
        return BigDecimal.ONE.divide(power, MathContext.DECIMAL128).doubleValue();
    }

}
