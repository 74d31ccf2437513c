package ct.values.internal.values;

import ct.values.Value;
import ct.values.internal.types.AbstractType;

/**
 * An abstract class representing an undefined value, that is a value that could not be created from
 * a valid string representation (even partially).
 */
public abstract class AbstractValueUndefined extends AbstractValue
{

  @Override
  public long longValue()
  {
    return 0;
  }


  @Override
  public double doubleValue()
  {
    return 0.0;
  }


  @Override
  public int compareTo(Value other)
  {
    // Undefined values have a null toString, so two undefined values compare equal and an
    // undefined one is less than any defined one.
    final String otherString = other.toString();
    return (otherString == null) ? 0 : -1;
  }


  @Override
  public boolean equals(Object other)
  {
    if (other == null)
    {
      return false;
    }
    else if (other == this)
    {
      return true;
    }
    // Equality is by class only, since undefined values carry no state.
    return getClass().equals(other.getClass());
  }


  @Override
  public String toString()
  {
    return null;
  }


  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    final AbstractType type = (AbstractType)getType();
    type.encodeToBuffer(out);
    out.append("|UD");
  }

}
