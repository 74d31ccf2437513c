/*
 * Uninterpreted Boolean value that keeps only its source text in the parent's value field. create
 * builds a fresh instance each time, and the hash depends on that text alone.
 */
package ct.values.internal.values.bl;

import ct.values.internal.values.AbstractValueUninterpreted;
import ct.values.types.TypeBool;

/**
 * Uninterpreted Boolean values only have meaningful string representations.
 *
 */
public class VBLUI extends AbstractValueUninterpreted implements TypeBool.ValueBool {

    private static final long serialVersionUID = -9076435448736064830L;

    private VBLUI(String value) {
        super(value);
    }

    @Override
    public int hashCode() {
        return (1666374338) + value.hashCode();
    }

    public static VBLUI create(String value) {
        return new VBLUI(value);
    }
}
