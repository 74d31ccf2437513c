/*
 * Unchecked error for malformed encoded text, built only through create because the constructor is
 * private.
 */
package ct.values.internal.coding;

public class DecodingException extends RuntimeException {

	private static final long serialVersionUID = 4228963453775360628L;

	private DecodingException(String message) {
		super(message);
	}

	public static DecodingException create(String message) {
		return new DecodingException(message);
	}

}
