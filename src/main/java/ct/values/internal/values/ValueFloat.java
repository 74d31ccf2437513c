package ct.values.internal.values;

import ct.values.Value;
import ct.values.types.TypeFloat;

/**
 * A marker interface of a floating point value.
 */
public interface ValueFloat extends Value
{
  /**
   * Gets the underlying floating point type of this value that implements this interface.
   *
   * @return the floating point type.
   */
  @Override
  TypeFloat getType();
}
