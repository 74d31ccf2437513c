package ct.values.fxp;

import ct.values.internal.fxp.FixedPointScalerImpl;

import java.math.MathContext;
import java.math.RoundingMode;

public class FixedPointUtils {
	
	public static interface Scaler {
		/**
		 * Creates a FixedPointNumber from a given value depending on the LSB of the fixed-point-format.
		 * 
		 * @param value - The value to transform
		 * @param lsb - The LSB of the fixed-point-format
		 * @param offset - The offset of the fixed-point-format
		 * @param digits - The digits after the comma
		 * @return a FixedPointScalingResult which contains information about the result
		 */
		public FixedPointScalingResult scale(double value, double lsb, double offset, int digits);

		/**
		 * Creates a FixedPointNumber from a given value depending on the LSB of the fixed-point-format.
		 * 
		 * @param value - The value to transform
		 * @param lsb - The LSB of the fixed-point-format
		 * @param offset - The offset of the fixed-point-format
		 * @return a FixedPointScalingResult which contains information about the result
		 */
        public FixedPointScalingResult scale(double value, double lsb, double offset);
        
        /**
		 * Creates a FixedPointNumber from a given value depending on the LSB of the fixed-point-format.
		 * 
		 * @param value - The value to transform as String
		 * @param lsb - The LSB of the fixed-point-format
		 * @param offset - The offset of the fixed-point-format
		 * @return a FixedPointScalingResult which contains information about the result
		 */
        public FixedPointScalingResult scale(String value, double lsb, double offset);
        
        /**
		 * Creates a FixedPointNumber from a given value depending on the LSB of the fixed-point-format.
		 * 
		 * @param value - The value to transform as String
		 * @param lsb - The LSB of the fixed-point-format as String
		 * @param offset - The offset of the fixed-point-format as String
		 * @return a FixedPointScalingResult which contains information about the result
		 */
        public FixedPointScalingResult scale(String value, String lsb, String offset);
	}
	
	/**
	 * Interface which contains all required informations about a fixed-point-calculation.
	 */
	public static interface FixedPointScalingResult {
		/**
		 * Only ERROR marks a result as unusable; PRECISION_WARNING still carries a usable number.
		 */
		public static enum Status{
			/**
			 * All values are fine and double-value will be represented exactly.
			 */
			SUCCESS,
			/**
			 * Result can be used, but precision could be lower than expected.
			 */
			PRECISION_WARNING,
			/**
			 * Error occurred while calculating the value.
			 */
			ERROR
		}
		
		/**
		 * Returns the status of the result.
		 * 
		 * @return the status of the result (success, precision-warning, error)
		 */
		public Status getStatus();
		
		/**
		 * Returns any information about the current status of the result.
		 * 
		 * @return message of the result
		 */
		public String getMessage();
		
		/**
		 * Returns the fixed-point-number that represents the result as closely as possible.
		 * 
		 * @return fixed-point-number as result
		 */
		public FixedPointNumber getFixedPointNumber();
		
		/**
		 * Returns the double value which represents the calculated fixed-point-number.
		 * 
		 * @return the double value which represents the calculated fixed-point-number
		 */
		public Double getRepresentedValue();
	}
	
	/**
	 * Sixteen significant digits with half-up rounding is the precision of the shared scaler
	 * returned by getScaler().
	 */
	private static MathContext context = new MathContext(16, RoundingMode.HALF_UP);
	private static Scaler scaler = new FixedPointScalerImpl(context);

	/**
	 * Returns the shared {@link Scaler} with the default settings regarding precision. (<i>MathContext(16, RoundingMode.HALF_UP)</i>).
	 * 
	 * @return a {@link Scaler} with the default settings
	 */
	public static Scaler getScaler(){
		return scaler;
	}
	
	/**
	 * Creates a new {@link Scaler} with the given {@link MathContext} settings regarding precision of the calculation.
	 * 
	 * @param context - {@link MathContext} settings for the scaler
	 * @return a {@link Scaler} with the given settings in {@link MathContext}
	 */
	public static Scaler getScaler(MathContext context){
		// Each call builds a new scaler, unlike the no-argument form which always returns the same
		// shared instance.
		return new FixedPointScalerImpl(context);
	}
}
