/*
 * Collects request fields in insertion order and hands out a copy, so later puts leave maps
 * already built unchanged.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the JSON object of a request in the order the fields are put.
 */
public final class JsonMap {
    public final LinkedHashMap<String, Object> map = new LinkedHashMap<>();

    public JsonMap put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public JsonMap putAll(JsonMap other) {
        // Keys already present keep their position but take the other map's values.
        map.putAll(other.map);
        return this;
    }

    public Map<String, Object> build() {
        return new LinkedHashMap<>(map);
    }
}
