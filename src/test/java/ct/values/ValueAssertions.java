package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Checks a value's kind (EX exact, PR precision, OF overflow, UI uninterpreted, UD undefined), its
 * text and, for PR and OF, the text it was made from.
 */
final class ValueAssertions {

    private ValueAssertions() {
    }

    /**
     * The checks run in this order, so undefined wins over every other flag, and an inexact value
     * that is not overflown reports PR.
     */
    static String kind(Value value) {
        if (!value.isDefined())
            return "UD";
        if (!value.isInterpreted())
            return "UI";
        if (value.isExact())
            return "EX";
        return value.isOverflown() ? "OF" : "PR";
    }

    static void assertValue(String kind, String text, Value value) {
        assertEquals(kind + " " + text, kind(value) + " " + value, "kind and text");
    }

    static void assertValue(String kind, String text, String initial, Value value) {
        assertValue(kind, text, value);
        assertEquals(initial, value.getInitialAsString(), "initial text");
    }
}
