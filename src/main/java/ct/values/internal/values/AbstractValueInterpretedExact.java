package ct.values.internal.values;

import ct.values.internal.types.AbstractType;

/**
 * An abstract class representing a value that has been created from a valid string representation
 * (i.e. exactly interpreted).
 */
public abstract class AbstractValueInterpretedExact extends AbstractValueInterpreted
{
  @Override
  public boolean isExact()
  {
    return true;
  }


  /**
   * Format is type code, "|EX|", then toString(); unlike OF and PR the text is not passed through
   * encodeString.
   */
  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    final AbstractType type = (AbstractType)getType();
    type.encodeToBuffer(out);
    final String value = toString();
    out.append("|EX|").append(value);
  }
}
