package ct.values.internal.values;

/**
 * This class represents a defined value that can be evaluated (<i>interpreted</i>) according to
 * its value type. {@link #longValue} and {@link #doubleValue} are each derived from the other by
 * default, so subclasses override at least one of them.
 */
public abstract class AbstractValueInterpreted extends AbstractValueDefined
{

  /**
   * Subclasses must override longValue or doubleValue, since each default calls the other and
   * would recurse without end.
   */
  @Override
  public boolean isInterpreted()
  {
    return true;
  }


  @Override
  public long longValue()
  {
    // The cast truncates toward zero, e.g. 2.9 gives 2.
    return (long)doubleValue();
  }


  @Override
  public double doubleValue()
  {
    return longValue();
  }
}
