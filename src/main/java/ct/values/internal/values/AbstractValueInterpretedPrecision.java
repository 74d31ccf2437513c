package ct.values.internal.values;

import ct.values.internal.coding.Encoder;
import ct.values.internal.types.AbstractType;

/**
 * An abstract class representing a value that could not be created from a valid string
 * representation due to its precision being out of range of the type, but is representable by
 * the type anyway.
 */
public abstract class AbstractValueInterpretedPrecision extends AbstractValueInterpretedUnexact
{
  /**
   * strval is the initial text whose precision the type cannot keep, e.g. "12.7" stored as 12.
   */
  protected AbstractValueInterpretedPrecision(String strval)
  {
    super(strval);
  }


  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    // Same layout as overflow but tagged "|PR|"; both parts are string-encoded so embedded
    // separators survive.
    final AbstractType type = (AbstractType)getType();
    type.encodeToBuffer(out);
    final String encodedValue = Encoder.encodeString(toString());
    final String initializer = Encoder.encodeString(getInitialAsString());
    out.append("|PR|").append(encodedValue).append('|').append(initializer);
  }

}
