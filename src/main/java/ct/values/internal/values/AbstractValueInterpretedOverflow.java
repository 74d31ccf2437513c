package ct.values.internal.values;

import ct.values.internal.coding.Encoder;
import ct.values.internal.types.AbstractType;

/**
 * An abstract class representing a value whose initial value lies outside the range of the type
 * (i.e. overflow).
 */
public abstract class AbstractValueInterpretedOverflow extends AbstractValueInterpretedUnexact
{
  /**
   * strval is the text the value was created from, kept even though it cannot be represented in
   * the type.
   */
  protected AbstractValueInterpretedOverflow(String strval)
  {
    super(strval);
  }


  @Override
  public boolean isOverflown()
  {
    return true;
  }


  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    // Format is type code, "|OF|", the encoded stored value, '|', then the encoded initial string;
    // decoding reads them in this order.
    final AbstractType type = (AbstractType)getType();
    type.encodeToBuffer(out);
    final String encodedValue = Encoder.encodeString(toString());
    final String initializer = Encoder.encodeString(getInitialAsString());
    out.append("|OF|").append(encodedValue).append('|').append(initializer);
  }

}
