/*
 * Converts doubles, longs and text to 64-bit double values of the VF8 kinds through one shared
 * instance. Every double is stored as VF8EX. Only longs that round, and text that overflows or is
 * not well formed, keep their original text in VF8PR or VF8OF. Text that is not a number becomes
 * VF8UI.
 */
package ct.values.internal.types;

import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.f8.VF8EX;
import ct.values.internal.values.f8.VF8OF;
import ct.values.internal.values.f8.VF8PR;
import ct.values.internal.values.f8.VF8UD;
import ct.values.internal.values.f8.VF8UI;
import ct.values.types.TypeFloat64;

/**
 * Implementation of 64-bit IEEE 754 floating-point type
 */
public class TypeFloat64Impl extends AbstractTypeFloat implements TypeFloat64 {

	private static final long serialVersionUID = -5853462645452406710L;

	/**
	 * Default/only instance of the type
	 */
	public static final TypeFloat64Impl INSTANCE = new TypeFloat64Impl();

	@Override
	public int bits() {
		return Double.SIZE;
	}

	@Override
	public ValueFloat64 valueOf(double value) {

		// Any double, including NaN and the infinities, is taken as its own exact value, with no
		// range or precision check.
		return VF8EX.create(value);
	}

	/**
	 * Longs above 2^53 in magnitude may round, for example 9007199254740993. They are then kept as
	 * imprecise with their decimal text. Long.MAX_VALUE rounds to 2^63, where the cast back
	 * saturates to the same long, so it is excluded.
	 */
	@Override
	public ValueFloat64 valueOf(long value) {

		final double dValue = value;

		if ((long) dValue == value && value != Long.MAX_VALUE)
			return VF8EX.create(dValue);

		return VF8PR.create(dValue, Long.toString(value));
	}

	@Override
	public ValueFloat64 valueOf(String value) {
		if (value != null) {
			final Float64ValueParser parser = new Float64ValueParser(value);
			if (parser.isValidNumber()) {
				// Well-formed text goes through valueOf(double) and loses its string. Other valid
				// text keeps it beside the parsed double.
				if (parser.isWellformed())
					return valueOf(parser.doubleValue());

				if (parser.isOverflown())
					return VF8OF.create(parser.doubleValue(), value);

				return VF8PR.create(parser.doubleValue(), value);
			}

			return VF8UI.create(value);
		}

		return VF8UD.create();
	}

	@Override
	public VF8UD valueOf() {
		return VF8UD.create();
	}

	@Override
	public void encodeToBuffer(StringBuffer out) {
		out.append("F8");
	}

	@Override
	public ValueFloat64 decode(Scanner scanner) {

		// Each kind reads the same fields valueOf stores: a double for EX, a double and a text for
		// OF and PR, nothing for UD, and a text otherwise.
		final EncodingValueKind kind = scanner.nextValueKind();
		switch (kind) {
		case EX:

			return VF8EX.create(scanner.nextDouble());

		case OF:

			return VF8OF.create(scanner.nextDouble(), scanner.nextString());

		case PR:

			return VF8PR.create(scanner.nextDouble(), scanner.nextString());

		case UD:

			return VF8UD.create();

		default: // UI

			return VF8UI.create(scanner.nextString());
		}
	}

	@Override
	public int getConversionRank() {
		return 7;
	}

	@Override
	public int hashCode() {
		return 0xA7CA804A;
	}

	@Override
	public ValueFloat64 getMinimum() {
		// The minimum is the most negative finite double, not negative infinity.
		return VF8EX.create(-Double.MAX_VALUE);
	}

	@Override
	public ValueFloat64 getMaximum() {
		return VF8EX.create(Double.MAX_VALUE);
	}

	public static TypeFloat64Impl decodeType(Scanner scanner) {
		return INSTANCE;
	}
}
