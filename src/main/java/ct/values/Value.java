/*
 * Defines the contract every typed value meets: state flags, long and double views, conversion,
 * arithmetic and ordering. Static decode and bestMatch pass strings to AbstractValue.
 */
package ct.values;

import ct.values.internal.values.AbstractValue;

public interface Value extends Comparable<Value> {
    boolean isDefined();

    boolean isInterpreted();

    boolean isExact();

    boolean isOverflown();

    long longValue();

    double doubleValue();

    String toString();

    String toPreciseString();

    String getInitialAsString();

    Type getType();

    Value convertTo(Type newType);

    Value add(Value other);

    Value sub(Value other);

    Value mul(Value other);

    Value div(Value other);

    int compareTo(Value other);

    /**
     * encode gives the string form that the static decode takes back in.
     */
    String encode();

    static Value decode(String encodedValue) {
        return AbstractValue.decode(encodedValue);
    }

    static Value bestMatch(String strval) {
        return AbstractValue.bestMatch(strval);
    }
}
