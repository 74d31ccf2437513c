/*
 * Maps real numbers onto a base integer type through a linear scale given by lsb and offset,
 * producing fixed-point values of the VFXEX, VFXOF, VFXPR, VFXUD and VFXUI kinds. The static
 * create factory interns types in a shared cache and builds the transient helpers only for a type
 * not already cached: the unscaler, the decimal places, the undefined singleton, and the shared
 * minimum, maximum and zero. Doubles go through create(String, double), which scales them,
 * converts the raw result to the base type, and picks the variant from the scaling status and the
 * range. Longs are taken as raw base integers and unscaled. Strings are tried as integers first,
 * then as doubles.
 */
package ct.values.internal.types;

import ct.values.Type;
import ct.values.Value;
import ct.values.fxp.FixedPointNumber;
import ct.values.fxp.FixedPointUtils;
import ct.values.internal.MathUtil;
import ct.values.internal.cache.AttributedTypesCache;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.fxp.FxpUnscaler;
import ct.values.internal.parsers.DecimalValueParser;
import ct.values.internal.parsers.Float64ValueParser;
import ct.values.internal.parsers.IntegerNormalizer;
import ct.values.internal.values.ValueInteger;
import ct.values.internal.values.fx.VFXEX;
import ct.values.internal.values.fx.VFXOF;
import ct.values.internal.values.fx.VFXPR;
import ct.values.internal.values.fx.VFXUD;
import ct.values.internal.values.fx.VFXUI;
import ct.values.types.TypeFixedPoint;
import ct.values.types.TypeInteger;

public class TypeFixedPointImpl extends AbstractType implements TypeFixedPoint {

	private static final long serialVersionUID = 5274526437779615038L;

	protected static final int CACHE_SIZE = 1024;

	/**
	 * Shared by all fixed-point types. create looks up an equal probe here, so an equal type that
	 * is already held is returned instead of a new one.
	 */
	private static AttributedTypesCache<TypeFixedPointImpl> cache = new AttributedTypesCache<TypeFixedPointImpl>(
			CACHE_SIZE);

	private static FixedPointUtils.Scaler scaler = FixedPointUtils.getScaler();

	private final double lsb;
	private final double offset;
	private final TypeInteger baseType;

	/* attributes computed by init() */

	private transient int decimalPlaces;

	/**
	 * Turns a raw base integer back into its real value. Its flag is true only for a 64-bit
	 * unsigned base.
	 */
	private transient FxpUnscaler unscaler;

	private transient VFXUD undefinedValue;

	/**
	 * Shared exact values for the base type's raw extremes and raw zero, which createExact returns
	 * instead of allocating. minimum and maximum also bound the real range that create checks.
	 */
	private transient VFXEX minimum;
	private transient VFXEX maximum;
	private transient VFXEX zero;

	/**
	 * With doInit false the instance is only a cheap probe for the cache lookup. Its transient
	 * fields stay unset, so it must not be used to create values.
	 */
	private TypeFixedPointImpl(double lsb, double offset, TypeInteger baseType, boolean doInit) {
		this.lsb = lsb;
		this.offset = offset;
		this.baseType = baseType;

		if (doInit)
			init();
	}

	private void init() {
		// The larger decimal-place count of lsb and offset, passed to every scaler.scale call.
		decimalPlaces = Math.max(MathUtil.getDecimalPlaces(lsb), MathUtil.getDecimalPlaces(offset));
		unscaler = FxpUnscaler.createUnscaler(lsb, offset, ((baseType.bits() == 64) && (!baseType.isSigned())));
		undefinedValue = VFXUD.create(this);

		// Must run after the unscaler is built, because the extremes are unscaled from the base
		// type's raw minimum and maximum.
		defineOverFlowValues();
	}

	public VFXUD getSingleton() {
		return undefinedValue;
	}

	private void defineOverFlowValues() {
		ValueInteger fxpVal = baseType.getMinimum();
		double realVal = unscaler.unscale(fxpVal.longValue());
		minimum = VFXEX.create(realVal, fxpVal, this);

		fxpVal = baseType.getMaximum();
		realVal = unscaler.unscale(fxpVal.longValue());
		maximum = VFXEX.create(realVal, fxpVal, this);

		// A signed base gets its own value for raw 0, whose real value is the unscaled 0. An
		// unsigned base reuses minimum for that slot.
		if (baseType.isSigned()) {
			fxpVal = baseType.valueOf(0L);
			realVal = unscaler.unscale(0L);
			zero = VFXEX.create(realVal, fxpVal, this);
		} else
			zero = minimum;
	}

	private VFXEX createExact(double realVal, ValueInteger intVal) {
		final long fxpVal = intVal.longValue();
		// Raw zero is tested first, so for an unsigned base the shared minimum instance is what
		// comes back.
		if (fxpVal == 0)
			return zero; // raw value zero
		if (fxpVal == baseType.getMinimum().longValue())
			return minimum; // minimum

		if (fxpVal == baseType.getMaximum().longValue())
			return maximum; // maximum

		return VFXEX.create(realVal, intVal, this); // normal value
	}

	@Override
	public int getConversionRank() {
		return 5;
	}

	@Override
	public double getScalingLSB() {
		return lsb;
	}

	@Override
	public double getScalingOffset() {
		return offset;
	}

	@Override
	public TypeInteger getBaseType() {
		return baseType;
	}

	/**
	 * A number that only fits as unsigned 64-bit goes through its text unless the base is itself
	 * 64-bit unsigned. That way the base type judges the magnitude, not the bit pattern.
	 */
	private ValueInteger toBaseInteger(FixedPointNumber fxpNumber) {
		final long value = fxpNumber.longValue();
		if (fxpNumber.isLongUnsigned()) {
			if ((baseType.bits() == 64) && (!baseType.isSigned()))
				return baseType.valueOf(value);

			return baseType.valueOf(fxpNumber.toString()); // long unsigned value

		}

		// A negative raw value with an unsigned base is also handed over as text, so the base type
		// sees the negative number rather than the long's bits.
		if ((value < 0) && (!baseType.isSigned()))
			return baseType.valueOf(fxpNumber.toString());

		return baseType.valueOf(value);
	}

	/**
	 * Runs when scaling fails. NaN becomes a VFXUI. A value below the real minimum becomes a VFXOF
	 * pinned to the raw minimum, and any other number a VFXOF pinned to the raw maximum. Each
	 * keeps the given text, or the double's text if none was given.
	 */
	private TypeFixedPoint.ValueFxp createForScalingError(String strval, double value) {
		final String initString = strval == null ? Double.toString(value) : strval;

		if (!Double.isNaN(value)) {

			if (value < minimum.doubleValue())
				return VFXOF.create(minimum.doubleValue(), baseType.getMinimum(), initString, this);

			// (value>maximum)
			return VFXOF.create(maximum.doubleValue(), baseType.getMaximum(), initString, this);
		}

		return VFXUI.create(initString, this);
	}

	/**
	 * strval is null when the caller has only a double. A non-null strval is kept and leads to a
	 * VFXPR or VFXOF even when scaling succeeded.
	 */
	private TypeFixedPoint.ValueFxp create(String strval, double value) {

		final FixedPointUtils.FixedPointScalingResult fxpResult = scaler.scale(value, lsb, offset, decimalPlaces);

		final FixedPointUtils.FixedPointScalingResult.Status status = fxpResult.getStatus();

		String initString = strval;

		if (FixedPointUtils.FixedPointScalingResult.Status.ERROR.equals(status)) {
			return createForScalingError(strval, value);
		}

		boolean isExact = FixedPointUtils.FixedPointScalingResult.Status.SUCCESS.equals(status);
		boolean isOverflown = value < minimum.doubleValue() || value > maximum.doubleValue();

		final FixedPointNumber fxpNumber = fxpResult.getFixedPointNumber();

		final ValueInteger fxpVal = toBaseInteger(fxpNumber);

		// A raw result the base type cannot hold exactly is treated as overflow, on top of the
		// real-range test above.
		if (!fxpVal.isExact()) { // Unscaled value can't be expressed in base type because it is not exact
			isExact = false;
			isOverflown = true;
		}

		if (!isExact && (initString == null))
			initString = Double.toString(value);

		// Only a successful scale of a bare double yields an exact value, and it uses the scaler's
		// represented value instead of unscaling again.
		if (isExact && (initString == null)) {
			final double representedValue = fxpResult.getRepresentedValue();

			return createExact(representedValue, fxpVal);
		}

		// Inexact or text-carrying results take their real value from the raw integer actually
		// stored, so the double matches what the base type holds.
		double representedValue = unscaler.unscale(fxpVal.longValue());

		if (isOverflown)
			return VFXOF.create(representedValue, fxpVal, initString, this);

		return VFXPR.create(representedValue, fxpVal, initString, this);
	}

	@Override
	public TypeFixedPoint.ValueFxp valueOf(double value) {
		return create(null, value);
	}

	/**
	 * The long is a raw base integer, not a real value. An out-of-range long keeps the base type's
	 * result and records its own unscaled value as text.
	 */
	@Override
	public TypeFixedPoint.ValueFxp valueOf(long value) {
		final ValueInteger fxpVal = baseType.valueOf(value);

		if (fxpVal.isExact()) { // value fits into the base type
			double realVal = unscaler.unscale(value);
			return createExact(realVal, fxpVal);
		}
		// value is out of the base type range
		double realVal = unscaler.unscale(fxpVal.longValue());
		String initialValue = Double.toString(unscaler.unscale(value));
		return VFXOF.create(realVal, fxpVal, initialValue, this);

	}

	/**
	 * value is the caller's text and normalizedValue the form given to the double parser.
	 * Well-formed numbers drop the text through valueOf(double); other numbers keep it.
	 */
	private TypeFixedPoint.ValueFxp numberToValue(final String value, final String normalizedValue) {
		final Float64ValueParser parser = new Float64ValueParser(normalizedValue);
		if (parser.isValidNumber()) {
			double dValue = parser.doubleValue();
			if (parser.isWellformed())
				return valueOf(dValue);

			return create(value, dValue);
		}

		return VFXUI.create(value, this);

	}

	@Override
	public TypeFixedPoint.ValueFxp valueOf(String value) {
		if (value != null) {
			final DecimalValueParser intparser = new DecimalValueParser(value);
			String normalizedValue = value;
			// Integers too long for a long are normalized before double parsing. In-range integers
			// are rewritten in plain decimal form.
			if (intparser.isOverflown())
				normalizedValue = IntegerNormalizer.normalize(value);
			else if (intparser.isValidNumber()) {
				long lValue = intparser.longValue();
				if (intparser.isLongUnsigned()) {
					normalizedValue = Long.toUnsignedString(lValue);

					// With lsb 1 and offset 0 a raw integer equals its real value, so the text can
					// skip double parsing. An unsigned-range long does this only for a UInt64
					// base.
					if ((lsb == 1.0) && (offset == 0.0) && (baseType == TypeUInt64Impl.INSTANCE))
						return valueOf(lValue);
				} else {
					if ((lsb == 1.0) && (offset == 0.0)) {
						// A negative integer with a UInt64 base is parsed as a double instead. For
						// example, "42" with lsb 1, offset 0 and an Int16 base returns
						// valueOf(42L), while lsb 0.5 sends "42" through numberToValue.
						if ((baseType != TypeUInt64Impl.INSTANCE) || (lValue >= 0))
							return valueOf(lValue);
					}

					normalizedValue = Long.toString(lValue);

				}
			}

			return numberToValue(value, normalizedValue);
		}

		return VFXUD.create(this);
	}

	@Override
	public TypeFixedPoint.ValueFxp valueOf(Value value) {

		final Type valueType = value.getType();

		// Exact interpreted values convert by content: through the double for double-based source
		// types, otherwise through their text. Other defined values are re-read from their initial
		// text.
		if (value.isInterpreted() && value.isExact()) {
			if (valueType.isDoubleBased())
				return valueOf(value.doubleValue());

			return valueOf(value.toString());
		}

		if (value.isDefined()) {
			return valueOf(value.getInitialAsString());
		}

		return valueOf();
	}

	@Override
	public VFXUD valueOf() {
		return undefinedValue;
	}

	@Override
	public boolean isLongBased() {
		return false;
	}

	@Override
	public boolean isDoubleBased() {
		return true;
	}

	@Override
	public boolean isSigned() {
		return baseType.isSigned();
	}

	@Override
	public boolean isFixedPoint() {
		return true;
	}

	@Override
	public int bits() {
		return baseType.bits();
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;

		if (other == this)
			return true;

		if (this.getClass().equals(other.getClass())) {
			TypeFixedPointImpl otherType = (TypeFixedPointImpl) other;

			return (MathUtil.isEqual(lsb, otherType.lsb) && MathUtil.isEqual(offset, otherType.offset)
					&& baseType.equals(otherType.baseType));
		}

		return false;
	}

	@Override
	public int hashCode() {
		return 0x7A42AD3E + (baseType.hashCode() << 11) + (int) (199.9 * lsb) + (int) (599 * offset);
	}

	@Override
	public void encodeToBuffer(StringBuffer out) {
		// Writes FX, then lsb, offset and the base type's own encoding, in the order decodeType
		// reads them back.
		out.append("FX|").append(lsb).append('|').append(offset).append('|');
		((AbstractType) baseType).encodeToBuffer(out);
	}

	@Override
	public String toString() {
		return "Fixed-point lsb=" + lsb + " offset=" + offset + " type=(" + baseType.toString() + ")";
	}

	@Override
	public TypeFixedPoint.ValueFxp decode(Scanner scanner) {

		// An EX entry holds only the real value and is rescaled through valueOf(double). OF and PR
		// entries hold the real value, a raw long and a text. The default branch reads only a
		// text.
		final EncodingValueKind kind = scanner.nextValueKind();
		switch (kind) {
		case EX:

			return valueOf(scanner.nextDouble());

		case OF:

			return VFXOF.create(scanner.nextDouble(), baseType.valueOf(scanner.nextLong()), scanner.nextString(), this);

		case PR:

			return VFXPR.create(scanner.nextDouble(), baseType.valueOf(scanner.nextLong()), scanner.nextString(), this);

		case UD:

			return VFXUD.create(this);

		default: // UI

			return VFXUI.create(scanner.nextString(), this);
		}

	}

	@Override
	public Value getMinimum() {
		return minimum;
	}

	@Override
	public Value getMaximum() {
		return maximum;
	}

	public static TypeFixedPointImpl decodeType(Scanner scanner) {
		final double lsb = scanner.nextDouble();
		final double offset = scanner.nextDouble();
		final TypeInteger baseType = scanner.nextTypeInteger();

		return TypeFixedPointImpl.create(lsb, offset, baseType);
	}

	@Override
	public String doubleToString(double dblval) {

		return Double.toString(dblval);
	}

	public static TypeFixedPointImpl create(double lsb, double offset, TypeInteger baseType) {

		// The uninitialized probe serves only as the cache key. When no equal type is found, a
		// second, initialized instance is built and cached.
		TypeFixedPointImpl newType = new TypeFixedPointImpl(lsb, offset, baseType, false);
		TypeFixedPointImpl foundType = cache.find(newType);
		if (foundType == null) {
			newType = new TypeFixedPointImpl(lsb, offset, baseType, true);
			cache.add(newType);
			return newType;
		}
		return foundType;
	}
}
