package ct.values.internal.coding;

import ct.values.internal.values.AbstractValue;

/**
 * Counterpart of Decoder: writes values in the text format that Decoder and Scanner read.
 */
public class Encoder {

	/**
	 * Puts a backslash before every '|' and '\', so the text cannot end a token early; the inverse
	 * of Decoder.decodeString.
	 */
	public static String encodeString(String str) {
		if (str == null)
			return null;
		// Twice the length covers the worst case, where every character gets a backslash.
		StringBuilder builder = new StringBuilder(str.length() * 2);
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (ch == '|' || ch == '\\')
				builder.append('\\');
			builder.append(ch);
		}
		return builder.toString();
	}

	/**
	 * Writes the type code, the value kind and the fields, for example "ST|UI|a\|b\\c" for the
	 * string a|b\c.
	 */
	public static String encodeValue(AbstractValue value) {
		StringBuffer out = new StringBuffer();
		value.encodeToBuffer(out);
		return out.toString();
	}

}
