package ct.values.internal.values;

import ct.values.Value;
import ct.values.types.TypeInteger;

/**
 * A marker interface of an integer value.
 */
public interface ValueInteger extends Value
{
  /**
   * Gets the underlying integer type of this value that implements this interface.
   *
   * @return the integer type.
   */
  @Override
  TypeInteger getType();
}
