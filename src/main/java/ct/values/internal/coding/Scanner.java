/*
 * Splits an encoded string into '|'-separated tokens and converts each one into a primitive, a
 * type or a value kind. Every reader calls next, which moves startIndex past the token it returns,
 * so the calls must follow the order of fields in the encoding. nextString and the readers built
 * on it unescape tokens through Decoder.decodeString, while type codes, kind codes and nextChecked
 * compare the raw token. A parse failure becomes a DecodingException.
 */
package ct.values.internal.coding;

import ct.values.internal.types.AbstractType;
import ct.values.types.TypeInteger;

import java.util.function.Function;

public class Scanner {
	private String input;

	private int current;
	/**
	 * Start of the next unread token; after the last token has been read it becomes input.length()
	 * + 1.
	 */
	private int startIndex;

	public Scanner(String value) {
		input = value;
		current = 0;
		startIndex = 0;
	}

	protected boolean hasNext() {
		// Using <= lets a trailing empty token be read: "a|" yields "a", then "", then End of
		// tokens, and an empty input yields one empty token.
		return startIndex <= input.length();
	}

	public boolean nextBoolean() {
		String token = nextString();
		if ("0".equals(token))
			return false;
		if ("1".equals(token))
			return true;
		throw DecodingException.create("Expected boolean value not found in '"
				+ token + "' .");
	}

	public byte nextByte() {
		String token = nextString();
		try {
			// The parsed long is narrowed by a cast that keeps only its low bits, so "300" gives
			// the byte 44.
			return (byte) Long.parseLong(token);
		} catch (NumberFormatException exception) {
			throw DecodingException.create("Expected byte value not found in '"
					+ token + "' .");
		}
	}

	public short nextShort() {
		String token = nextString();
		try {
			return (short) Long.parseLong(token);
		} catch (NumberFormatException exception) {
			throw DecodingException
					.create("Expected short value not found in '" + token
							+ "' .");
		}
	}

	public int nextInteger() {
		String token = nextString();
		try {
			return (int) Long.parseLong(token);
		} catch (NumberFormatException exception) {
			throw DecodingException
					.create("Expected integer value not found in '" + token
							+ "' .");
		}
	}

	public long nextLong() {
		String token = nextString();
		try {
			return Long.parseLong(token);
		} catch (NumberFormatException exception) {
			throw DecodingException.create("Expected long value not found in '"
					+ token + "' .");
		}
	}
	
	public long nextUnsignedLong() {
		String token = nextString();
		try {
			// Accepts values up to 2^64 - 1 and stores them as the same bit pattern, so
			// "18446744073709551615" gives -1.
			return Long.parseUnsignedLong(token);
		} catch (NumberFormatException exception) {
			throw DecodingException.create("Expected long value not found in '"
					+ token + "' .");
		}
	}

	public float nextFloat() {
		String token = nextString();
		try {
			return Float.parseFloat(token);
		} catch (NumberFormatException exception) {
			throw DecodingException.create("Expected float value not found in '"
					+ token + "' .");
		}
	}

	public double nextDouble() {
		String token = nextString();
		try {
			return Double.parseDouble(token);
		} catch (NumberFormatException exception) {
			throw DecodingException.create("Expected double value not found in '"
					+ token + "' .");
		}
	}

	public String nextString() { 
		String strval = next();
		return Decoder.decodeString(strval);
	}

	public AbstractType nextType() {
		String scanString = next();
		Function<Scanner, AbstractType> func = Decoder.typeDecoders
				.get(scanString);
		if (func != null) {
			return func.apply(this);
		} else {
			throw DecodingException.create("Unexpected type code "
					+ scanString + " found in encoded value.");
		}
	}

	public TypeInteger nextTypeInteger() {
		AbstractType type = nextType();
		// The type has already consumed its tokens by the time it is rejected.
		if (type instanceof TypeInteger) {
			return (TypeInteger) type;
		} else {
			throw DecodingException.create("Unexpected type "
					+ type.getClass().getSimpleName() + " found. "
					+ "Integer type was expected.");
		}
	}

	public EncodingValueKind nextValueKind() {
		String scanString = next();
		EncodingValueKind kind = Decoder.kinds.get(scanString);
		if (kind != null) {
			return kind;
		} else {
			throw DecodingException.create("Unrecognized value type "
					+ scanString + ".");
		}
	}

	public String nextChecked(String expected) throws DecodingException {
		String next = next();
		if (!next.equals(expected))
			throw DecodingException.create("Unexpected encoding " + next + ". "
					+ "Expected was " + expected + ".");
		return next;
	}

	protected String next() {
		if (!hasNext())
			throw DecodingException.create("End of tokens.");
		// Scans from startIndex to the next unescaped '|', returns the text before it and moves
		// startIndex past the separator.
		current = startIndex;
		while (current < input.length()) {
			char ch = input.charAt(current++);
			// Escapes stay in the token for decodeString to remove; skipping the next character
			// keeps an escaped '|' from ending the token.
			if (ch == '\\') {
				// skip the escaped character
				current++;
			} else if (ch == '|') {
				String next = input.substring(startIndex, current - 1);
				startIndex = current;
				return next;
			}
		}
		// With no separator left, the rest of the input is the last token: in "S4|7" the second
		// call returns "7" and sets startIndex to 5, after which hasNext is false.
		String next = input.substring(startIndex, current);
		startIndex = current + 1;
		return next;
	}
}
