/*
 * Checks that nested JSON becomes maps, lists, Integers, Strings and Booleans, and that malformed
 * input fails unchecked.
 */
package util;

import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class JsoToMapTest {

    @Test
    void nestedObjectBecomesJavaValuesAndMalformedThrows() {
        Map<String, Object> map = new JsoToMap().JsoToMap("{\"o\":{\"s\":\"x\",\"n\":7,\"b\":true,\"a\":[1,\"y\"]}}");
        assertEquals(Map.of("o", Map.of("s", "x", "n", 7, "b", true, "a", List.of(1, "y"))), map);

        // The truncated object cannot parse.
        assertThrows(RuntimeException.class, () -> new JsoToMap().JsoToMap("{\"s\":"));
    }
}
