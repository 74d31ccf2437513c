/*
 * Converts doubles, longs and text to 32-bit float values of the VF4 kinds through one shared
 * instance. VF4EX is chosen when the float keeps the number; otherwise VF4OF or VF4PR carries the
 * original text, and text that is not a number becomes VF4UI. decode rebuilds each kind from the
 * fields the scanner yields for it.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.Float32ValueParser;
import ct.values.internal.values.f4.VF4EX;
import ct.values.internal.values.f4.VF4OF;
import ct.values.internal.values.f4.VF4PR;
import ct.values.internal.values.f4.VF4UD;
import ct.values.internal.values.f4.VF4UI;
import ct.values.types.TypeFloat32;

/**
 * Implementation of 32-bit IEEE 754 floating-point type
 */
public class TypeFloat32Impl extends AbstractTypeFloat implements TypeFloat32 {

	private static final long serialVersionUID = 8288006824593797524L;

	/**
	 * Minimum value represented as double
	 */
	private static final double DMIN = -Float.MAX_VALUE;

	/**
	 * Maximum value represented as double
	 */
	private static final double DMAX = Float.MAX_VALUE;

	/**
	 * Default/only instance of the type
	 */
	public static final TypeFloat32Impl INSTANCE = new TypeFloat32Impl();

	@Override
	public int bits() {
		return Float.SIZE;
	}

	@Override
	public ValueFloat32 valueOf(double value) {

		// Narrowing to float rounds, and magnitudes beyond Float.MAX_VALUE become infinity.
		// Comparing back with the original double picks the exact case.
		final float floatVal = (float) value;

		if (MathUtil.isEqual(value, floatVal))
			return VF4EX.create(floatVal);

		// NaN needs its own test because every comparison with NaN is false, so the range checks
		// below would send it to VF4PR.
		if (Double.isNaN(value))
			return VF4EX.create(Float.NaN);

		// Example: 1e39 is above DMAX and its float cast is Infinity, so it is kept as VF4OF with
		// the text 1.0E39.
		if (value < DMIN || value > DMAX)
			return VF4OF.create(floatVal, Double.toString(value));

		return VF4PR.create(floatVal, Double.toString(value));
	}

	/**
	 * Exact only when the float converts back to the same long. For example, 16777217 (2^24+1)
	 * rounds and is kept as imprecise with its decimal text. Long.MAX_VALUE rounds to 2^63, where
	 * the cast back saturates to the same long, so it is excluded.
	 */
	@Override
	public ValueFloat32 valueOf(long value) {

		final float fValue = value;

		if ((long) fValue == value && value != Long.MAX_VALUE)
			return VF4EX.create(fValue);

		return VF4PR.create(value, Long.toString(value));
	}

	@Override
	public ValueFloat32 valueOf(String value) {
		if (value != null) {
			final Float32ValueParser parser = new Float32ValueParser(value);
			if (parser.isValidNumber()) {
				// Well-formed text drops the string. Overflowing or imprecise text keeps it next
				// to the parsed float.
				if (parser.isWellformed())
					return VF4EX.create(parser.floatValue());

				if (parser.isOverflown())
					return VF4OF.create(parser.floatValue(), value);

				return VF4PR.create(parser.floatValue(), value);
			}

			return VF4UI.create(value);
		}

		return VF4UD.create();
	}

	@Override
	public VF4UD valueOf() {
		return VF4UD.create();
	}

	@Override
	public void encodeToBuffer(StringBuffer out) {
		out.append("F4");
	}

	@Override
	public ValueFloat32 decode(Scanner scanner) {
		final EncodingValueKind kind = scanner.nextValueKind();
		switch (kind) {
		case EX:

			// Each kind reads the same fields valueOf stores: a float for EX, a float and a text
			// for OF and PR, nothing for UD, and a text otherwise.
			return VF4EX.create(scanner.nextFloat());

		case OF:

			return VF4OF.create(scanner.nextFloat(), scanner.nextString());

		case PR:

			return VF4PR.create(scanner.nextFloat(), scanner.nextString());

		case UD:

			return VF4UD.create();

		default: // UI

			return VF4UI.create(scanner.nextString());
		}
	}

	@Override
	public int getConversionRank() {
		return 6;
	}

	@Override
	public int hashCode() {
		return 0x93ED3194;
	}

	/**
	 * The minimum is the most negative finite float, not negative infinity.
	 */
	@Override
	public ValueFloat32 getMinimum() {
		return VF4EX.create(-Float.MAX_VALUE);
	}

	@Override
	public ValueFloat32 getMaximum() {
		return VF4EX.create(Float.MAX_VALUE);
	}

	public static TypeFloat32Impl decodeType(Scanner scanner) {
		return INSTANCE;
	}

}
