/*
 * Converts longs, doubles and text to 16-bit signed integer values of the VS2 kinds through one
 * shared instance. Integral inputs funnel into valueOf(long), which narrows to a short and marks
 * anything outside the range as VS2OF. Fractional doubles are truncated by fromDouble and kept as
 * VS2PR or VS2OF with their text.
 */
package ct.values.internal.types;

import ct.values.internal.MathUtil;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.values.s2.VS2EX;
import ct.values.internal.values.s2.VS2OF;
import ct.values.internal.values.s2.VS2PR;
import ct.values.internal.values.s2.VS2UD;
import ct.values.internal.values.s2.VS2UI;
import ct.values.types.TypeInt16;

public class TypeInt16Impl extends AbstractTypeInteger implements TypeInt16 {

	private static final long serialVersionUID = -1244273760811865765L;

	/**
	 * Minimum value represented as double
	 */
	private static final double DMIN = Short.MIN_VALUE;

	/**
	 * Maximum value represented as double
	 */
	private static final double DMAX = Short.MAX_VALUE;

	/**
	 * Default/only instance of the type
	 */
	public static final TypeInt16Impl INSTANCE = new TypeInt16Impl();

	@Override
	public ValueInt16 valueOf(final long value) {

		final short shortval = (short) value;

		// Example: 40000 casts to -25536, which differs from the input, so it becomes VS2OF
		// holding -25536 and the text 40000.
		if (value == shortval) {
			return VS2EX.create(shortval);
		}

		return VS2OF.create(shortval, Long.toString(value));
	}

	/**
	 * The double is truncated toward zero through long before narrowing. So 3.7 becomes VS2PR of 3
	 * with its text, while a value past the short range wraps and is marked as overflow.
	 */
	private ValueInt16 fromDouble(final double value, final String strval) {

		if ((value < DMIN) || (value > DMAX)) {
			return VS2OF.create((short) (long) value, strval);
		}
		return VS2PR.create((short) (long) value, strval);
	}

	@Override
	public ValueInt16 valueOf(final double value) {
		// Integral doubles reuse the long path, so 5.0 is exact and 70000.0 overflows exactly as
		// 70000 does.
		final Long longval = MathUtil.toLongExact(value);
		if (longval != null) { // no need in normalization as double value is integer
			return valueOf(longval.longValue());
		}

		return fromDouble(value, Double.toString(value));

	}

	@Override
	public ValueInt16 valueOf(final String value) {

		if (value != null) {
			final DecimalValueParser parser = new DecimalValueParser(value);
			if (parser.isValidNumber()) {
				// Text that fits only as an unsigned long overflows, like in Int64.
				if (parser.isLongUnsigned())
					return VS2OF.create((short) parser.longValue(), value);
				// Integer text ends in valueOf(long), so an overflow records the decimal form of
				// the long rather than the caller's exact text.
				return valueOf(parser.longValue());
			}

			final Float64ValueParser fltParser = new Float64ValueParser(value);
			if (fltParser.isValidNumber()) {
				// Well-formed float text takes the double path and loses its string. Other float
				// text keeps it for VS2PR or VS2OF.
				if (fltParser.isWellformed())
					return valueOf(fltParser.doubleValue());

				return fromDouble(fltParser.doubleValue(), value);
			}

			return VS2UI.create(value);
		}
		return VS2UD.create();
	}

	@Override
	public VS2UD valueOf() {
		return VS2UD.create();
	}

	@Override
	public int bits() {
		return 16;
	}

	@Override
	public void encodeToBuffer(final StringBuffer out) {
		out.append("S2");
	}

	@Override
	public ValueInt16 decode(final Scanner scanner) {
		final EncodingValueKind kind = scanner.nextValueKind();
		switch (kind) {
		case EX:

			// Each kind reads the same fields valueOf stores: a short for EX, a short and a text
			// for OF and PR, nothing for UD, and a text otherwise.
			return VS2EX.create(scanner.nextShort());

		case OF:

			return VS2OF.create(scanner.nextShort(), scanner.nextString());

		case PR:

			return VS2PR.create(scanner.nextShort(), scanner.nextString());

		case UD:

			return VS2UD.create();

		default: // UI

			return VS2UI.create(scanner.nextString());
		}
	}

	@Override
	public int hashCode() {
		return 0x6378295B;
	}

	@Override
	public ValueInt16 getMinimum() {
		return VS2EX.create(Short.MIN_VALUE);
	}

	@Override
	public ValueInt16 getMaximum() {
		return VS2EX.create(Short.MAX_VALUE);
	}

	public static TypeInt16Impl decodeType(final Scanner scanner) {
		return INSTANCE;
	}

}
