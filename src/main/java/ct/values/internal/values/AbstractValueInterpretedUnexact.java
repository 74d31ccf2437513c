package ct.values.internal.values;

/**
 * An abstract base class to represent an unexact interpreted value that keeps the string it was
 * initialized from.
 */
public abstract class AbstractValueInterpretedUnexact extends AbstractValueInterpreted
{
  /**
   * The initial string is kept apart from the stored value because the two differ when the
   * conversion is not exact.
   */
  protected final String strval;

  protected AbstractValueInterpretedUnexact(String strval)
  {
    this.strval = strval;
  }


  @Override
  public String getInitialAsString()
  {
    return strval;
  }
}
