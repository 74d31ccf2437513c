/*
 * Wraps every input as text. Numbers, strings and other values all become UI string values, and
 * null or no argument becomes UD. Decoding distinguishes only UD from everything else. The numeric
 * queries report no width, no sign and no number base, and the bounds are the undefined value.
 */
package ct.values.internal.types;

import ct.values.Value;
import ct.values.internal.coding.EncodingValueKind;
import ct.values.internal.coding.Scanner;
import ct.values.internal.values.st.VSTUD;
import ct.values.internal.values.st.VSTUI;
import ct.values.types.TypeString;

public class TypeStringImpl extends AbstractType implements TypeString {
  
  private static final long serialVersionUID = 8758817507766959138L;
  
  public static final TypeStringImpl INSTANCE = new TypeStringImpl();
  
  @Override
  public ValueString valueOf(double value) {
    // Even a number is kept as UI, the string-type kind for any defined content.
    return VSTUI.create(value);
  }
  
  @Override
  public ValueString valueOf(long value) {
    return VSTUI.create(value);
  }

  @Override
  public ValueString valueOf(String value) {
    if (value != null) {
      return VSTUI.create(value);
    }
    return VSTUD.create();
  }
  
  @Override
  public ValueString valueOf(Value value) {
    // This delegates through value.toString(), so the result holds the value's text form.
    return valueOf(value.toString());
  }

  @Override
  public ValueString valueOf() {
    return VSTUD.create();
  }
  
  @Override
  public boolean isLongBased() {
    return false;
  }

  @Override
  public boolean isDoubleBased() {
    return false;
  }

  @Override
  public int bits() {
    // Zero, because a string has no fixed bit width.
    return 0;
  }

  @Override
  public boolean isSigned() {
    return false;
  }

  @Override
  public void encodeToBuffer(StringBuffer out) {
    out.append("ST");
  }

  @Override
  public String toString() {
    return "String";
  }
  
  @Override
  public ValueString decode(Scanner scanner) {
    EncodingValueKind kind = scanner.nextValueKind();
    switch(kind) {
      case UD:
        return VSTUD.create();
      default:
        return VSTUI.create(scanner.nextString());
    }
  }
  
  @Override
  public int hashCode() {
    return -85197790;
  }

  @Override
  public ValueString getMinimum() {
    // Strings have no numeric bounds, so both the minimum and the maximum are the undefined value.
    return VSTUD.create();
  }

  @Override
  public ValueString getMaximum() {
    return VSTUD.create();
  }
  
  public static TypeStringImpl decodeType(Scanner scanner) {
    // Nothing is read from the scanner.
    return INSTANCE;
  }

}
