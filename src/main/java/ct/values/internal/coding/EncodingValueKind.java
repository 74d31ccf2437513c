/*
 * Value kinds read from encoded text; Decoder.kinds maps each same-named code to its constant.
 */
package ct.values.internal.coding;

public enum EncodingValueKind {
	
	EX, PR, OF, UD, UI;

}
