package ct.values.internal.values;

import ct.values.Value;
import ct.values.internal.coding.Encoder;
import ct.values.internal.types.AbstractType;

/**
 * An abstract base class representing an <i>uninterpreted</i> value that has been determined by its
 * string value.
 * Lexical ordering is performed over the string value; and equality as well.
 */
public abstract class AbstractValueUninterpreted extends AbstractValueDefined
{
  /**
   * The internal string representation of this value.
   */
  protected final String value;

  /**
   * Instantiates a new value.
   *
   * @param value internal string representation of the value.
   */
  protected AbstractValueUninterpreted(String value)
  {
    this.value = value;
  }


  /**
   * Gets this value represented as signed 8-byte long. Always returns <code>0</code>.
   */
  @Override
  public long longValue()
  {
    return 0;
  }


  /**
   * Gets this value represented as 8-byte signed floating point number. Always returns <code>0</code>.
   */
  @Override
  public double doubleValue()
  {
    return 0.0;
  }


  /**
   * Compares this value with another. Order is ascending. This is determined by the string
   * representation that has been used to generate this value.
   *
   * @param other the other value.
   * @return -1, 0 or 1 by string order; 1 if the other value has no string representation.
   * @see #value
   */
  @Override
  public int compareTo(Value other)
  {
    // Ordering is lexical on the strings, so "10" sorts before "9"; a null string from an
    // undefined value makes this value greater.
    final String otherString = other.toString();
    if (otherString != null)
    {
      final int strCompareResult = value.compareTo(otherString);
      // signum limits the result to -1, 0 or 1 as documented.
      return Integer.signum(strCompareResult);
    }
    return 1;
  }


  /**
   * Gets a string representation of this value (internal string representation).
   *
   * @see #value
   */
  @Override
  public String toString()
  {
    return value;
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
    final Class<?> clazz = getClass();
    // Only the exact same class can be equal, so equal text in different value types is not equal.
    if (clazz.equals(other.getClass()))
    {
      return value.equals(((AbstractValueUninterpreted)other).value);
    }
    return false;
  }


  @Override
  public void encodeToBuffer(StringBuffer out)
  {
    final AbstractType type = (AbstractType)getType();
    type.encodeToBuffer(out);
    // The text is string-encoded so separator characters in it cannot break the "|UI|" layout.
    final String encodedValue = Encoder.encodeString(value);
    out.append("|UI|").append(encodedValue);
  }

}
