package ct.values.internal.parsers;

import java.math.BigInteger;

/**
 * Normalizes an integer string with leading zeros (octal, hexadecimal with "0x" or binary with
 * "0b" notation) to its decimal representation without losing accuracy. If the string cannot be
 * converted, it is returned unchanged.
 */
public class IntegerNormalizer {

  /**
   * Returns null if the digits are invalid for the base, and never gives a minus sign to zero.
   */
  private static String normBaseTo10(String str, int sign, int base) {
    try {
      BigInteger val = new BigInteger(str, base);
      String decstr = val.toString();

      if ((sign != -1) || "0".equals(decstr)) {
        return decstr;
      }

      return "-" + decstr;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * Only an 'x' or 'b' that is followed by digits, or an octal digit 1 to 7, is converted; an
   * input of only zeros becomes "0".
   */
  private static String normalize(String str, int startPos, int len, int sign) {
    String norm = null;

    if (startPos == len) {
      norm = "0";
    } else {
      char c = str.charAt(startPos);
      int nextPos = startPos + 1;

      if (((c == 'x') || (c == 'X')) && (nextPos < len)) {
        norm = normBaseTo10(str.substring(nextPos), sign, 16);
      } else if ((c >= '1') && (c <= '7')) {
        // The substring starts at nextPos - 1 so that the first octal digit is kept.
        norm = normBaseTo10(str.substring(nextPos - 1), sign, 8);
      } else if (((c == 'b') || (c == 'B')) && (nextPos < len)) {
        norm = normBaseTo10(str.substring(nextPos), sign, 2);
      }
    }

    return norm;
  }

  /**
   * Only strings with at least one leading zero after the signs are converted; for example "-0x1F"
   * gives "-31" and "-017" gives "-15".
   */
  public static String normalize(String str) {
    String norm = null;

    if ((str != null) && !str.isEmpty()) {
      int x = 0;
      int len = str.length();
      int sign = 1;

      for (; x < len; x++) {
        char c = str.charAt(x);

        if (c == '-') {
          // Every '-' flips the sign, so any number of leading '+' and '-' characters may come
          // first.
          sign = -sign;
        } else if (c != '+') {
          // No further signs to process
          break;
        }
      }

      int zeros = 0;

      // Count the number of zeros and skip them
      for (; x < len; x++) {
        char c = str.charAt(x);

        if (c != '0') {
          break;
        }

        zeros++;
      }

      // Only try to normalize the string if 0s are in front
      if (zeros > 0) {
        norm = normalize(str, x, len, sign);
      }
    }

    return (norm == null) ? str : norm;
  }

}
