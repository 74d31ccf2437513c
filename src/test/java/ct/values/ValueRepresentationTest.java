/*
 * Checks that representations are found by case-insensitive name and that an unknown name yields
 * null.
 */
package ct.values;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ValueRepresentationTest {

    @Test
    void representationsAreFoundByNameIgnoringCase() {
        assertEquals(ValueRepresentation.PHYSICAL, ValueRepresentation.getRepresentation("physical"));
        assertEquals(ValueRepresentation.INTEGER, ValueRepresentation.getRepresentation("INTEGER"));
        assertNull(ValueRepresentation.getRepresentation("raw"));
    }
}
