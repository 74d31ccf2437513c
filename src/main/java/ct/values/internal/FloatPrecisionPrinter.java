/*
 * Prints the exact decimal expansion of the binary number behind float, double and fixed-point
 * values.
 */
package ct.values.internal;

import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat32;
import ct.values.types.TypeFloat64;

import java.math.BigDecimal;

public class FloatPrecisionPrinter {
    private static String toPreciseString(double value) {
        // new BigDecimal(double) expands the exact binary value, so 0.1 prints with all its
        // trailing digits. Whole numbers have no point, so 2.0 turns into "2" and then "2.0".
        String rationalValue = new BigDecimal(value).toString();
        if (rationalValue.indexOf('.') == -1) {
            return rationalValue + ".0";
        }
        return rationalValue;
    }

    public static String toPreciseString(TypeFloat32.ValueFloat32 value) {
        // Narrowing to float first means the float's own exact value is printed. NaN and
        // infinities fall back to toString.
        final float flt = (float) value.doubleValue();
        if (Float.isFinite(flt)) {
            return toPreciseString(flt);
        }
        return value.toString();
    }

    public static String toPreciseString(TypeFloat64.ValueFloat64 value) {
        final double dbl = value.doubleValue();
        if (Double.isFinite(dbl)) {
            return toPreciseString(dbl);
        }
        return value.toString();
    }

    public static String toPreciseString(TypeFixedPoint.ValueFxp value) {
        return toPreciseString(value.doubleValue());
    }
}
