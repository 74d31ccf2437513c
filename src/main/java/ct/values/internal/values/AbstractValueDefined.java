package ct.values.internal.values;

/**
 * This abstract class represents a defined value, one that has been successfully created from a
 * serialized string representation. Values of this type are either uninterpreted or interpreted.
 */
public abstract class AbstractValueDefined extends AbstractValue
{

  /**
   * All subclasses of this class, uninterpreted or interpreted, report themselves as defined.
   */
  @Override
  public boolean isDefined()
  {
    return true;
  }

}
