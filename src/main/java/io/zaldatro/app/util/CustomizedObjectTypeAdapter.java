/*
 * Parses arbitrary JSON into LinkedHashMap, ArrayList, String, Boolean and number values with one
 * recursive read that hands each value the name of the member holding it, so the type chosen for a
 * whole number can depend on its key. Writing skips all of this and goes straight to a plain Gson
 * Object adapter.
 */
package io.zaldatro.app.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads any JSON into maps, lists, strings, booleans and numbers, with whole numbers kept whole
 * (Gson's own adapter makes them Double): Long under the keys that hold revisions and epoch-ms
 * dates, Integer elsewhere (Long when too big for an int). Writes like Gson, sets as arrays.
 */
public final class CustomizedObjectTypeAdapter extends TypeAdapter<Object> {
    /**
     * Member names whose whole numbers always stay Long, however small; only the immediate member
     * name counts, at any depth.
     */
    static final Set<String> LONG_KEYS = new HashSet<>(Arrays.asList("revision", "due", "start"));
    /**
     * A default Gson instance's Object adapter, used only for writing.
     */
    private final TypeAdapter<Object> delegate = new Gson().getAdapter(Object.class);

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return read(in, null);
    }

    /**
     * key is the member name of the value being read: null at the top level and for array
     * elements.
     */
    private Object read(JsonReader in, String key) throws IOException {
        switch (in.peek()) {
            case BEGIN_ARRAY:
                List<Object> list = new ArrayList<>();
                in.beginArray();
                while (in.hasNext()) {
                    // Elements get no key, so a whole number inside an array under "due" still
                    // becomes Integer when it fits.
                    list.add(read(in, null));
                }
                in.endArray();
                return list;
            case BEGIN_OBJECT:
                // LinkedHashMap keeps the members in document order.
                Map<String, Object> map = new LinkedHashMap<>();
                in.beginObject();
                while (in.hasNext()) {
                    String name = in.nextName();
                    map.put(name, read(in, name));
                }
                in.endObject();
                return map;
            case STRING:
                return in.nextString();
            case NUMBER:
                // nextString returns the number's literal text, so the digits are parsed here
                // without passing through a double.
                String number = in.nextString();
                // A decimal point or exponent always gives Double, even for a whole value such as
                // 1.0 or 1e3.
                if (number.contains(".") || number.contains("e") || number.contains("E")) {
                    return Double.parseDouble(number);
                }
                long value = Long.parseLong(number);
                // The cast test keeps Long when the value does not fit an int: 3000000000 casts to
                // -1294967296, which differs, so it stays Long, while 42 becomes Integer unless
                // the key is in LONG_KEYS.
                if (LONG_KEYS.contains(key) || value != (int) value) {
                    return value;
                }
                return (int) value;
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;
            default:
                // Only an end, a name or the document end can reach here, and none of these starts
                // a value.
                throw new IllegalStateException();
        }
    }
}
