/*
 * Parses text into a float and records three flags: whether it parsed, whether it overflowed to
 * infinity, and whether it is well-formed, meaning its decimal value equals that of
 * Float.toString. Exact "Infinity" with at most one sign is caught before Float.parseFloat. All
 * other text goes through the parse, and a failure leaves the value 0 with both flags false.
 */
package ct.values.internal.parsers;

import java.math.BigDecimal;

public class Float32ValueParser {

  private String strval;
  private boolean isValidNumber;
  private boolean isWellFormed;
  private boolean isOverflown;
  private float value;

  public Float32ValueParser(String str) {
    parse(str);
  }

  public boolean isValidNumber() {
    return isValidNumber;
  }

  public boolean isOverflown() {
    return isOverflown;
  }

  public float floatValue() {
    return value;
  }

  public boolean isWellformed() {
    return isWellFormed;
  }

  /**
   * Returns 1 only when the text from offset is exactly "Infinity". "Inf" or "+Infinityx" give 0
   * and fall through to the general parse.
   */
  private int checkInfinityString(int offset) {
    int len = strval.length() - offset;

    if (len == 8) {
      String strvalCopy = (offset == 0) ? strval : strval.substring(offset);

      if ("Infinity".equals(strvalCopy)) {
        isWellFormed = true;
        return 1;
      }
    }

    return 0;
  }

  private int checkInfinity() {
    if (strval.length() >= 8) {
      char firstChar = strval.charAt(0);

      switch (firstChar) {
        case '+':
          return 1 * checkInfinityString(1);

        case '-':
          return -1 * checkInfinityString(1);

        default:
          return checkInfinityString(0);
      }
    }

    return 0;
  }

  /**
   * A string that does not match Float.toString counts as well-formed only if its decimal value
   * equals that of Float.toString, so "0.10" is well-formed like "0.1".
   */
  private boolean isWellFormed() {
    String valueString = Float.toString(value);

    if (!valueString.equals(strval)) {
      BigDecimal b1 = new BigDecimal(valueString);
      // Text that parseFloat accepts but BigDecimal rejects, such as "1.5f", throws
      // NumberFormatException here. parseString catches it and marks the number invalid.
      BigDecimal b2 = new BigDecimal(strval.trim());

      return b1.compareTo(b2) == 0;
    }

    return true;
  }

  private void parseString() {
    try {
      value = Float.parseFloat(strval);
      isValidNumber = true;
      // "1e40" exceeds the float range and parses to infinity, so it is flagged overflown and not
      // well-formed.
      isOverflown = Double.isInfinite(value);

      if (isOverflown) {
        isWellFormed = false;
      } else {
        isWellFormed = isWellFormed();
      }
    } catch (NumberFormatException exception) {
      value = 0.0f;
      isValidNumber = false;
      isWellFormed = false;
    }
  }

  public void parse(String strval) {
    this.strval = strval;

    // The early match keeps explicit infinity valid, well-formed and not overflown, where
    // parseString would flag it as overflown.
    switch (checkInfinity()) {
      case -1:
        value = Float.NEGATIVE_INFINITY;
        isValidNumber = true;
        isOverflown = false;
        break;

      case 1:
        value = Float.POSITIVE_INFINITY;
        isValidNumber = true;
        isOverflown = false;
        break;

      default:
        value = 0f;
        isValidNumber = false;
        isWellFormed = false;
        isOverflown = false;
        parseString();
    }
  }
}
