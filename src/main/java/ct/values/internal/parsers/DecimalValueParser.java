package ct.values.internal.parsers;

/**
 * Checks whether the given string is an integer number (decimal, hexadecimal with "0x" prefix or
 * octal with "0" prefix) that fits into 64 bits. Positive values up to the unsigned 64-bit maximum
 * and negative values down to {@code Long.MIN_VALUE} are accepted. If the string stops at an
 * invalid character, the number is not considered valid.
 */
public class DecimalValueParser {

  /**
   * Digits of the unsigned 64-bit maximum in each radix, most significant first; their length caps
   * the digit count.
   */
  private static final byte[] ULONG_MAX_OCTAL = {1, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7,
      7, 7, 7, 7, 7, 7, 7};
  private static final byte[] ULONG_MAX_DECIMAL = {1, 8, 4, 4, 6, 7, 4, 4, 0, 7, 3, 7, 0, 9, 5,
      5, 1, 6, 1, 5};
  private static final byte[] ULONG_MAX_HEXADECIMAL = {15, 15, 15, 15, 15, 15, 15, 15, 15, 15, 15,
      15, 15, 15, 15, 15};

  private char[] str;
  private int length;
  private int idx;
  private boolean isNegative;
  private int radix;
  private long val;
  private boolean isValidNumber;
  private boolean isOverflown;
  private boolean isLongUnsigned;
  private byte[] maxUnsignedValue;

  public DecimalValueParser(String str) {
    parse(str);
  }

  private boolean readSign(boolean isFirst) {
    boolean doContinue = false;

    if (idx < length) {
      char c = str[idx];

      if (c == '-') {
        // Every '-' toggles the sign, so "--5" parses as positive 5.
        isNegative = !isNegative;
        idx++;
        doContinue = true;
      } else if (c == '+') {
        idx++;
        doContinue = true;
      }
    }

    return doContinue;
  }

  private void parseSign() {
    isNegative = false;

    // Note: the minimum length check gets omitted as readSign
    // handles the end of the string gracefully.
    if (readSign(true)) {
      while (readSign(false)) {
        // nothing to do
      }
    }
  }

  private byte getDigitValue(char c) {
    if (c >= '0') {
      // Digits 8 and 9 are rejected only in octal.
      if ((c <= '7') || ((c <= '9') && (radix != 8))) {
        return (byte) (c - '0');
      }

      if (radix == 16) {
        int charValue = c & ~0x20; // make lowercase to uppercase to reduce test effort

        if ((charValue >= 'A') && (charValue <= 'F')) {
          return (byte) (charValue - 'A' + 10);
        }
      }
    }

    return -1;
  }

  private boolean parseRadix() {
    radix = 10;
    maxUnsignedValue = ULONG_MAX_DECIMAL;

    // A leading '0' followed by 'x' selects hex and by 0 to 7 selects octal; any other following
    // character makes the number invalid.
    if ((idx < length) && (str[idx] == '0')) {
      isValidNumber = true;

      if (idx + 1 < length) {
        idx++;

        char nextChar = str[idx];

        if ((nextChar == 'x') || (nextChar == 'X')) {
          idx++;
          radix = 16;
          maxUnsignedValue = ULONG_MAX_HEXADECIMAL;
        } else if ((nextChar < '0') || (nextChar > '7')) {
          isValidNumber = false;
          return false;
        } else {
          maxUnsignedValue = ULONG_MAX_OCTAL;
          radix = 8;
        }
      }
    }

    return true;
  }

  /**
   * Accumulates into a signed long, letting values above Long.MAX_VALUE wrap; the digit-by-digit
   * comparison against the maximum detects real overflow.
   */
  protected void parseDigits() {
    boolean overflowOccurred = false;
    boolean isGreaterUlongMax = false;
    boolean isLessUlongMax = false;
    long value = 0;
    int maxDigits = maxUnsignedValue.length;

    for (int i = 0; idx < str.length; idx++, i++) {
      byte charVal = getDigitValue(str[idx]);

      if (charVal == -1) {
        return;
      } else if (i >= maxDigits) {
        overflowOccurred = true;
      } else {
        // The first digit that differs from the digit at the same position of the unsigned
        // 64-bit maximum decides whether the number is greater or less than it.
        isGreaterUlongMax = isGreaterUlongMax || (!isLessUlongMax && (charVal > maxUnsignedValue[i]));
        isLessUlongMax = isLessUlongMax || (!isGreaterUlongMax && (charVal < maxUnsignedValue[i]));

        // Only a number with as many digits as the maximum can exceed it by its digits.
        if (i == maxDigits - 1) {
          overflowOccurred = isGreaterUlongMax;
        }
      }

      value = value * radix + charVal;
    }

    // A negative result may only wrap to exactly Long.MIN_VALUE; any other wrapped negative input
    // is out of range.
    if (overflowOccurred || (isNegative && (value < 0) && (value != Long.MIN_VALUE))) {
      isOverflown = true;
    } else {
      isValidNumber = true;
      isLongUnsigned = !isNegative && (value < 0);
    }

    val = isNegative ? -value : value;
  }

  private void parseNumber() {
    val = 0;
    isValidNumber = false;
    isOverflown = false;
    isLongUnsigned = false;

    if (idx < str.length) {
      parseDigits();
    }
  }

  public void parse(String value) {
    length = value.length();
    str = new char[length];
    value.getChars(0, length, str, 0);
    parse();
  }

  private void parse() {
    idx = 0;

    // A lone "0" is accepted directly, because parseRadix would otherwise treat it as an octal
    // prefix.
    isValidNumber = (length == 1) && (str[0] == '0');

    if (!isValidNumber) {
      parseSign();

      if (parseRadix()) {
        parseNumber();
      }
    }
  }

  public boolean isLongUnsigned() {
    return isLongUnsigned;
  }

  public boolean isValidNumber() {
    return isValidNumber;
  }

  public boolean isOverflown() {
    return isOverflown;
  }

  public long longValue() {
    return val;
  }
}
