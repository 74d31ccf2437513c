/*
 * Checks the scaler that turns a real value into a raw fixed-point count for a given lsb and
 * offset. It reports success, a precision warning with the represented value, or an error, and its
 * MathContext picks the rounding.
 */
package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ct.values.fxp.FixedPointNumber;
import ct.values.fxp.FixedPointUtils;
import ct.values.fxp.FixedPointUtils.FixedPointScalingResult;
import ct.values.fxp.FixedPointUtils.FixedPointScalingResult.Status;
import java.math.MathContext;
import java.math.RoundingMode;
import org.junit.jupiter.api.Test;

class FixedPointScalerTest {

    /**
     * Checks the status, the raw count as text, and the real value that the count stands for.
     */
    private static void assertScaled(Status status, String number, double represented, FixedPointScalingResult result) {
        assertEquals(status, result.getStatus());
        assertEquals(number, result.getFixedPointNumber().toString());
        assertEquals(represented, result.getRepresentedValue());
    }

    @Test
    void scalingSucceedsOrWarnsAboutPrecision() {
        FixedPointUtils.Scaler scaler = FixedPointUtils.getScaler();
        FixedPointScalingResult result = scaler.scale(1.5, 0.1, 0.0);
        assertScaled(Status.SUCCESS, "15", 1.5, result);
        assertNull(result.getMessage());
        // (12.5 - 10) / 0.5 = 5 steps.
        assertScaled(Status.SUCCESS, "5", 12.5, scaler.scale(12.5, 0.5, 10.0));
        assertScaled(Status.SUCCESS, "-15", -1.5, scaler.scale("-1.5", 0.1, 0.0));

        result = scaler.scale("1.55", "0.1", "0");
        // 1.55 / 0.1 gives 15.5 steps, rounded to 16, which stands for 1.6.
        assertScaled(Status.PRECISION_WARNING, "16", 1.6, result);
        assertEquals("Value 1.55 can not be represented exactly under the given scaling. "
                + "The exactly represented value is 1.6.", result.getMessage());
    }

    @Test
    void unsignedNumbersAboveTheLongRange() {
        // 1e19 is above Long.MAX_VALUE but below 2^64, so the count is held as an unsigned long.
        FixedPointScalingResult result = FixedPointUtils.getScaler().scale(1.0E19, 1.0, 0.0);
        assertScaled(Status.SUCCESS, "10000000000000000000", 1.0E19, result);
        assertTrue(result.getFixedPointNumber().isLongUnsigned());
        assertEquals(1.0E19, result.getFixedPointNumber().doubleValue());
        // A count of 5 flagged unsigned reads back as 5.0.
        assertEquals(5.0, new FixedPointNumber(5, true).doubleValue());
    }

    @Test
    void invalidScalingGivesAnError() {
        FixedPointUtils.Scaler scaler = FixedPointUtils.getScaler();
        // A zero, NaN or infinite lsb gives ERROR and no number.
        for (double lsb : new double[] {0.0, Double.NaN, Double.POSITIVE_INFINITY}) {
            FixedPointScalingResult result = scaler.scale(1.5, lsb, 0.0);
            assertEquals(Status.ERROR, result.getStatus());
            assertNull(result.getFixedPointNumber());
        }
        assertEquals("Scaling factor must not be 0.0.", scaler.scale(1.5, 0.0, 0.0).getMessage());
        assertEquals("Scaling offset must not be NaN.", scaler.scale(1.5, 0.1, Double.NaN).getMessage());
        // 1e30 steps of 1 exceed even the unsigned 64-bit range.
        assertEquals(Status.ERROR, scaler.scale(1e30, 1.0, 0.0).getStatus());
        // With UNNECESSARY, the 15.5 steps cannot be rounded, which ends in ERROR instead of a
        // warning.
        assertEquals(Status.ERROR, FixedPointUtils.getScaler(new MathContext(16, RoundingMode.UNNECESSARY))
                .scale(1.55, 0.1, 0.0).getStatus());
    }

    @Test
    void theMathContextChoosesTheRounding() {
        // FLOOR takes 15.9 down to 15, and CEILING takes 15.1 up to 16.
        assertScaled(Status.PRECISION_WARNING, "15", 1.5,
                FixedPointUtils.getScaler(new MathContext(16, RoundingMode.FLOOR)).scale(1.59, 0.1, 0.0));
        assertScaled(Status.PRECISION_WARNING, "16", 1.6,
                FixedPointUtils.getScaler(new MathContext(16, RoundingMode.CEILING)).scale(1.51, 0.1, 0.0));
        // FLOOR rounds toward negative infinity, so -15.1 becomes -16, not -15.
        assertScaled(Status.PRECISION_WARNING, "-16", -1.6,
                FixedPointUtils.getScaler(new MathContext(16, RoundingMode.FLOOR)).scale(-1.51, 0.1, 0.0));
        // DECIMAL64 rounds half to even, so 3.5 becomes 4.
        assertScaled(Status.PRECISION_WARNING, "4", 4.0,
                FixedPointUtils.getScaler(MathContext.DECIMAL64).scale(3.5, 1.0, 0.0));
    }
}
