package util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Turns a JSON object string into a map: nested objects become maps, arrays lists, and integers
 * stay integers.
 */
public class JsoToMap {

    public Map<String, Object> JsoToMap(String jsonStr) {
        try {
            return new ObjectMapper().readValue(jsonStr, new TypeReference<Map<String, Object>>() {});
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
