/*
 * Performs +, -, * and / on two Values, and compares raw longs read as signed or unsigned. operate
 * yields an undefined value of the first operand's type when either operand is undefined, and
 * gives that type the expression text when either is uninterpreted. Otherwise it promotes narrow
 * integers and calls checkTypesAndCompute. Two fixed-point operands first try exact raw-integer
 * arithmetic on a common scaling and fall back to doubles; other pairs use the higher-ranked type.
 * The long operations return null instead of wrapping, which turns the result into a double.
 */
package ct.values.internal.compute;

import ct.core.math.MathCT;
import ct.values.Type;
import ct.values.Value;
import ct.values.internal.MathUtil;
import ct.values.internal.types.AbstractType;
import ct.values.internal.values.f8.VF8EX;
import ct.values.internal.values.f8.VF8OF;
import ct.values.internal.values.f8.VF8PR;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeFloat64;
import ct.values.types.TypeInt32;
import ct.values.types.TypeInt64;
import ct.values.types.TypeInteger;

import java.math.BigDecimal;
import java.util.function.BinaryOperator;

public class Computation {

	public static enum Operator {
		/**
		 * Each constant pairs its symbol, used by toString, with a double operation and a long
		 * one; the long one returns null when the exact result does not fit in a long.
		 */
		ADD('+', Operator::addDouble, Operator::addLong),
		SUB('-', Operator::subDouble, Operator::subLong),
		MUL('*', Operator::mulDouble, Operator::mulLong),
		DIV('/', Operator::divDouble, Operator::divLong);

		private final char letter;
		private final BinaryOperator<Double> doubleOperation;
		private final BinaryOperator<Long> longOperation;

		private Operator(char letter, BinaryOperator<Double> doubleOperation,
				BinaryOperator<Long> longOperation) {
			this.letter = letter;
			this.doubleOperation = doubleOperation;
			this.longOperation = longOperation;
		}

		private static double addDouble(final double v1, final double v2) {
			return v1 + v2;
		}

		private static double subDouble(final double v1, final double v2) {
			return v1 - v2;
		}

		private static double mulDouble(final double v1, final double v2) {
			return v1 * v2;
		}

		private static double divDouble(final double v1, final double v2) {
			return v1 / v2;
		}

		private static Long addLong(final long v1, final long v2) {
			long r = v1 + v2;
			// Overflow occurs exactly when the result's sign differs from both operands' signs:
			// Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and gives null.
			if (((v1 ^ r) & (v2 ^ r)) < 0)
				return null;
			return r;
		}

		private static Long subLong(final long v1, final long v2) {
			long r = v1 - v2;
			// Subtraction overflows only when the operands differ in sign and the result's sign
			// differs from v1, so Long.MIN_VALUE - 1 gives null.
			if (((v1 ^ v2) & (v1 ^ r)) < 0)
				return null;
			return r;
		}

		private static Long mulLong(final long v1, final long v2) {
			long r = v1 * v2;
			long ax = StrictMath.abs(v1);
			long ay = StrictMath.abs(v2);
			// When both magnitudes fit in 31 bits the product cannot overflow. Otherwise, dividing
			// back reveals wrapping, and MIN_VALUE * -1 needs its own test because it wraps to
			// MIN_VALUE, which divides back to v1.
			if (((ax | ay) >>> 31 != 0))
				if (((v2 != 0) && (r / v2 != v1))
						|| (v1 == Long.MIN_VALUE && v2 == -1))
					return null;
			return r;
		}

		private static Long divLong(final long v1, final long v2) {
			// Returns null for a zero divisor and for Long.MIN_VALUE / -1, which would wrap; other
			// quotients truncate toward zero, so -7 / 2 gives -3.
			return v2 == 0 ? null
					: (v2 == -1 && v1 == Long.MIN_VALUE ? null : v1 / v2);
		}

		@Override
		public String toString() {
			return String.valueOf(letter);
		}
	}

	static TypeFloat64.ValueFloat64 toFloat64Value(double value, double epsilon) {
		// Exact only when the spacing between adjacent doubles at value is below epsilon, the
		// target resolution; otherwise a finite result is a precision value and a non-finite one
		// is flagged overflown, each with its text.
		if (Double.isFinite(value)
				&& ((value >= 0 && value - StrictMath.nextDown(value) < epsilon)
				|| (value < 0 && StrictMath.nextUp(value) - value < epsilon))) {
			return VF8EX.create(value);
		} else if (Double.isFinite(value)) {
			return VF8PR.create(value, Double.toString(value));
		} else {
			return VF8OF.create(value, Double.toString(value));
		}
	}

	static TypeInteger computeCommonBaseIntegerType(TypeInteger type1,
			TypeInteger type2) {
		// currently all is converted to Int64
		return TypeInt64.getInstance();
	}

	/**
	 * The result has offset 0, so the raw integers of both operands add and subtract like their
	 * values; computeCommonScaling calls it only when both offsets match.
	 */
	protected static TypeFixedPoint computeCommonScalingEqualOffset(
			TypeFixedPoint type1, TypeFixedPoint type2) {
		TypeInteger baseType1 = type1.getBaseType();
		TypeInteger baseType2 = type2.getBaseType();
		TypeInteger baseType = computeCommonBaseIntegerType(baseType1,
				baseType2);
		double offset = 0.0;
		double lsb1 = type1.getScalingLSB();
		double lsb2 = type2.getScalingLSB();
		if (MathUtil.isEqual(lsb1, lsb2)) {
			return TypeFixedPoint.create(lsb1, offset, baseType);
		} else {
			Integer exp1 = MathUtil.getExponentIfPowerOf2(lsb1);
			Integer exp2 = MathUtil.getExponentIfPowerOf2(lsb2);
			if (exp1 != null && exp2 != null) {
				// Both LSBs are powers of two, so the coarser is an integer multiple of the finer,
				// and the finer one is kept: 0.25 and 0.125 give 0.125.
				double lsb = (lsb1 < lsb2) ? lsb1 : lsb2;
				return TypeFixedPoint.create(lsb, offset, baseType);
			} else {
				// we need finite decimal representation
				int decPlaces1 = MathUtil.getDecimalPlaces(lsb1);
				int decPlaces2 = MathUtil.getDecimalPlaces(lsb2);
				int decPlaces = Integer.max(decPlaces1, decPlaces2);
				// The LSB is 10 raised to minus the larger decimal-place count, so counts 1 and 2
				// give 0.01.
				double lsb = MathCT.pow(10.0, -decPlaces);
				return TypeFixedPoint.create(lsb, offset, baseType);
			}
		}
	}

	// works when offsets are equal
	protected static TypeFixedPoint computeCommonScaling(TypeFixedPoint type1,
			TypeFixedPoint type2) {
		double off1 = type1.getScalingOffset();
		double off2 = type2.getScalingOffset();
		if (off1 == off2) {
			return computeCommonScalingEqualOffset(type1, type2);
		} else
			return null;
	}

	@SuppressWarnings("boxing")
	private static Value computeFullFixedPointOperation(
			TypeFixedPoint.ValueFxp value1, TypeFixedPoint.ValueFxp value2,
			Operator operator) {
		TypeFixedPoint type1 = value1.getType();
		TypeFixedPoint type2 = value2.getType();
		double dblval1 = value1.doubleValue();
		double dblval2 = value2.doubleValue();
		double dblval = operator.doubleOperation.apply(dblval1, dblval2);
		// If the double result equals an operand by MathUtil.isEqual, as when adding zero, that
		// operand is returned in its own type.
		if (MathUtil.isEqual(dblval1, dblval)) {
			return value1;
		}
		if (MathUtil.isEqual(dblval2, dblval)) {
			return value2;
		}

		// No gap between adjacent doubles is below Double.MIN_VALUE, so with this epsilon
		// toFloat64Value never returns an exact value; only the cases below raise it.
		double lsb = Double.MIN_VALUE;

		switch (operator) {
		case ADD:
		case SUB:
			TypeFixedPoint type = computeCommonScaling(type1, type2);
			if (type != null) {
				// The common LSB becomes the epsilon, so if a conversion is inexact or the raw
				// operation overflows, the double result is judged against that resolution.
				lsb = type.getScalingLSB();
				Value convVal1 = value1.convertTo(type);
				if (convVal1.isExact()) {
					Value convVal2 = value2.convertTo(type);
					if (convVal2.isExact()) {
						Long fxp = operator.longOperation.apply(
								convVal1.longValue(), convVal2.longValue());
						if (fxp != null) {
							return type.valueOf(fxp.longValue());
						}
					}
				}
			}
			break;
		// BigDecimal holds each double exactly, so 6.0 / 3.0 = 2.0 passes the check while 1.0 /
		// 3.0 does not; an infinite epsilon then makes the finite quotient exact.
		case DIV:
			// A quotient has no resolution of its own: it keeps the smallest double as epsilon
			// unless the double quotient times the divisor gives the dividend exactly.
			if (Double.isFinite(dblval) && new BigDecimal(dblval).multiply(new BigDecimal(dblval2))
					.compareTo(new BigDecimal(dblval1)) == 0)
				lsb = Double.POSITIVE_INFINITY;
			break;
		default:
			// Multiplication results have a resolution equal to the product of both LSBs.
			lsb = type1.getScalingLSB() * type2.getScalingLSB();
		}

		return toFloat64Value(dblval, lsb);
	}

	/**
	 * Keeps the original unless both it and its conversion to type are exact, so an operand that
	 * cannot convert enters the operation through its own longValue or doubleValue.
	 */
	private static Value convertIfExact(Type type, Value value) {
		Value converted = value;
		if (value.isExact()) {
			Value valueToType = value.convertTo(type);
			if (valueToType.isExact())
				converted = valueToType;
		}
		return converted;
	}

	@SuppressWarnings({ "boxing" })
	private static Value checkTypesAndCompute(Value value1, Value value2,
			Operator operator) {
		Type type1 = value1.getType();
		Type type2 = value2.getType();
		Value value;
		if (type1.isFixedPoint() && type2.isFixedPoint()) {
			value = computeFullFixedPointOperation(
					(TypeFixedPoint.ValueFxp) value1,
					(TypeFixedPoint.ValueFxp) value2, operator);
		} else {
			int rank1 = ((AbstractType) type1).getConversionRank();
			int rank2 = ((AbstractType) type2).getConversionRank();
			Type type = (rank1 >= rank2) ? type1 : type2;
			Value op1 = convertIfExact(type, value1);
			Value op2 = convertIfExact(type, value2);
			if (type.isDoubleBased()) {
				double result = operator.doubleOperation.apply(
						op1.doubleValue(), op2.doubleValue());
				value = type.valueOf(result);
				if (value.isOverflown())
					value = VF8PR.create(result, Double.toString(result));
			} else {
				Long result = operator.longOperation.apply(op1.longValue(),
						op2.longValue());
				if (result != null) {
					value = type.valueOf(result.longValue());
				} else {
					double dblres = operator.doubleOperation.apply(
							op1.doubleValue(), op2.doubleValue());
					value = VF8PR.create(dblres, Double.toString(dblres));
				}
			}
		}
		return value;
	}

	private static Value integralPromotion(Value value) {
		Type type = value.getType();
		// Long-based types narrower than 32 bits become Int32 values, so two 8-bit values of 100
		// add to an Int32 of 200.
		if (type.isLongBased() && type.bits() < 32) {
			return TypeInt32.createValue(value.longValue());
		} else {
			return value;
		}
	}

	public static Value operate(Value operand1, Value operand2,
			Operator operator) {
		if (operand1.isDefined() && operand2.isDefined()) {
			if (operand1.isInterpreted() && operand2.isInterpreted()) {
				Value promotedValue1 = integralPromotion(operand1);
				Value promotedValue2 = integralPromotion(operand2);
				return checkTypesAndCompute(promotedValue1, promotedValue2,
						operator);
			} else {
				// No arithmetic is done here: the first operand's type receives text such as
				// (a+b), built from each operand's toString.
				return operand1.getType().valueOf(
						"(" + operand1 + operator + operand2 + ")");
			}
		} else {
			return operand1.getType().valueOf();
		}
	}

	/**
	 * Both longs are raw bit patterns: an unsigned pattern with the top bit set exceeds every
	 * signed value, so signed 5 against unsigned -1 (2^64 - 1) gives -1, and two unsigned patterns
	 * compare unsigned.
	 */
	public static int compareToLong(long value1, boolean isSigned1,
			long value2, boolean isSigned2) {
		if (isSigned1) {
			if (isSigned2) {
				return Long.compare(value1, value2);
			} else {
				if (value2 < 0)
					return -1;
				else
					return Long.compare(value1, value2);
			}
		} else {
			if (isSigned2) {
				if (value1 < 0)
					return 1;
				else
					return Long.compare(value1, value2);
			} else {
				return Long.compareUnsigned(value1, value2);
			}
		}
	}
	
	public static int compareToLongDouble(long value1, boolean isSigned1, double value2) {
		return MathUtil.compareLongToDouble(value1, isSigned1, value2);
	}
}
