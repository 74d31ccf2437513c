/*
 * Maps the two-letter codes of a '|'-separated text encoding to value kinds and type factories,
 * and turns an encoded string back into a Value. decodeValue gives the text to a Scanner, which
 * reads the leading type code and looks it up in typeDecoders; the resulting type then reads its
 * value from the following tokens. Scanner also resolves kind codes through kinds and unescapes
 * tokens with decodeString. Both tables are filled once, in the static initializer.
 */
package ct.values.internal.coding;

import ct.values.Value;
import ct.values.internal.types.AbstractType;
import ct.values.internal.types.TypeBitfieldImpl;
import ct.values.internal.types.TypeBoolImpl;
import ct.values.internal.types.TypeEnumImpl;
import ct.values.internal.types.TypeFixedPointImpl;
import ct.values.internal.types.TypeFloat32Impl;
import ct.values.internal.types.TypeFloat64Impl;
import ct.values.internal.types.TypeInt16Impl;
import ct.values.internal.types.TypeInt32Impl;
import ct.values.internal.types.TypeInt64Impl;
import ct.values.internal.types.TypeInt8Impl;
import ct.values.internal.types.TypeStringImpl;
import ct.values.internal.types.TypeUInt16Impl;
import ct.values.internal.types.TypeUInt32Impl;
import ct.values.internal.types.TypeUInt64Impl;
import ct.values.internal.types.TypeUInt8Impl;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class Decoder {

	/**
	 * Two-letter value-kind codes, read by Scanner.nextValueKind.
	 */
	static Map<String, EncodingValueKind> kinds;
	/**
	 * Type codes mapped to factories; each factory receives the Scanner positioned after the code
	 * and continues reading from it.
	 */
	static Map<String, Function<Scanner, AbstractType>> typeDecoders;

	static {
		kinds = new HashMap<>();
		kinds.put("EX", EncodingValueKind.EX);
		kinds.put("PR", EncodingValueKind.PR);
		kinds.put("OF", EncodingValueKind.OF);
		kinds.put("UI", EncodingValueKind.UI);
		kinds.put("UD", EncodingValueKind.UD);

		typeDecoders = new HashMap<>();
		typeDecoders.put(
				"ST",
				(scanner) -> TypeStringImpl.decodeType(scanner));
		typeDecoders.put(
				"BL",
				(scanner) -> TypeBoolImpl.decodeType(scanner));

		typeDecoders.put(
				"S1",
				(scanner) -> TypeInt8Impl.decodeType(scanner));
		typeDecoders.put(
				"S2",
				(scanner) -> TypeInt16Impl.decodeType(scanner));
		typeDecoders.put(
				"S4",
				(scanner) -> TypeInt32Impl.decodeType(scanner));
		typeDecoders.put(
				"S8",
				(scanner) -> TypeInt64Impl.decodeType(scanner));

		typeDecoders.put(
				"U1",
				(scanner) -> TypeUInt8Impl.decodeType(scanner));
		typeDecoders.put(
				"U2",
				(scanner) -> TypeUInt16Impl.decodeType(scanner));
		typeDecoders.put(
				"U4",
				(scanner) -> TypeUInt32Impl.decodeType(scanner));
		typeDecoders.put(
				"U8",
				(scanner) -> TypeUInt64Impl.decodeType(scanner));

		typeDecoders.put(
				"F4",
				(scanner) -> TypeFloat32Impl.decodeType(scanner));
		typeDecoders.put(
				"F8",
				(scanner) -> TypeFloat64Impl.decodeType(scanner));

		typeDecoders.put(
				"BF",
				(scanner) -> TypeBitfieldImpl.decodeType(scanner));

		typeDecoders.put(
				"FX",
				(scanner) -> TypeFixedPointImpl.decodeType(scanner));

		typeDecoders.put(
				"EN",
				(scanner) -> TypeEnumImpl.decodeType(scanner));
	}

	protected static String decodeString(String str) {
		if (str == null)
			return null;
		// A string without a backslash is returned as it is, with no copy.
		int index = str.indexOf('\\');
		if (index == -1)
			return str;
		StringBuilder builder = new StringBuilder(str.length() * 2);
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			// A backslash is dropped and the character after it is kept literally: a\|b becomes
			// a|b, and a doubled backslash becomes a single one.
			if (ch == '\\') {
				i++;
				ch = str.charAt(i);
			}
			builder.append(ch);
		}
		return builder.toString();
	}

	/**
	 * The first token must be a type code, such as S4 for TypeInt32Impl; the decoded type then
	 * reads the value from the tokens that follow.
	 */
	public static Value decodeValue(String encoded) {
		Scanner scanner = new Scanner(encoded);
		AbstractType type = scanner.nextType();
		return type.decode(scanner);
	}

}
