/*
 * Parses text into a double with flags for validity, overflow to infinity, and well-formedness
 * against Double.toString. A lone "Infinity", optionally with one leading sign, bypasses
 * Double.parseDouble so it does not count as overflow. On a NumberFormatException from either
 * parsing or the BigDecimal check, the value is reset to 0 and both flags cleared.
 */
package ct.values.internal.parsers;

import java.math.BigDecimal;

public class Float64ValueParser {

  private String strval;
  private boolean isValidNumber;
  private boolean isWellFormed;
  private boolean isOverflown;
  private double value;

  public Float64ValueParser(String str) {
    parse(str);
  }

  public boolean isValidNumber() {
    return isValidNumber;
  }

  public boolean isOverflown() {
    return isOverflown;
  }

  public double doubleValue() {
    return value;
  }

  public boolean isWellformed() {
    return isWellFormed;
  }

  /**
   * The length must be exactly 8 after the offset, so only one sign character is allowed.
   * "--Infinity" gives 0 and is left to Double.parseDouble.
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
   * Text that differs from Double.toString counts as well-formed only if its decimal value equals
   * that of Double.toString, so "0.50" is well-formed like "0.5".
   */
  private boolean isWellFormed() {
    String valueString = Double.toString(value);

    // "NaN" equals Double.toString(NaN) and counts as well-formed. "+NaN" differs, so
    // BigDecimal.valueOf throws and the number ends up invalid.
    if (!valueString.equals(strval)) {
      BigDecimal b1 = BigDecimal.valueOf(value);
      BigDecimal b2 = new BigDecimal(strval.trim());

      return b1.compareTo(b2) == 0;
    }

    return true;
  }

  private void parseString() {
    try {
      value = Double.parseDouble(strval);
      isValidNumber = true;
      // Text such as "1e400" parses to infinity and is flagged overflown and not well-formed.
      isOverflown = Double.isInfinite(value);

      if (isOverflown) {
        isWellFormed = false;
      } else {
        isWellFormed = isWellFormed();
      }
    } catch (NumberFormatException exception) {
      value = 0.0;
      isValidNumber = false;
      isWellFormed = false;
    }
  }

  public void parse(String strval) {
    this.strval = strval;

    switch (checkInfinity()) {
      case -1:
        value = Double.NEGATIVE_INFINITY;
        isValidNumber = true;
        isOverflown = false;
        break;

      case 1:
        value = Double.POSITIVE_INFINITY;
        isValidNumber = true;
        isOverflown = false;
        break;

      // Every flag is reset here because a parser can be reused through parse, and stale values
      // must not survive into parseString.
      default:
        value = 0;
        isValidNumber = false;
        isWellFormed = false;
        isOverflown = false;
        parseString();
    }
  }
}
