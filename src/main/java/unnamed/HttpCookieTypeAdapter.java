/*
 * Lets Gson turn HttpCookie objects into JSON objects and back for the stored cookie list. write
 * hands off to writeCookie, which always writes all five fields. read accepts the fields in any
 * order, each one optional, and applies only those present on top of HttpCookie's defaults.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.net.HttpCookie;

// Stores a cookie as name, value, maxAge, secure and httpOnly (pref "qCookies"); the path is not kept.
public final class HttpCookieTypeAdapter extends TypeAdapter<HttpCookie> {
    @Override
    public HttpCookie read(JsonReader reader) throws IOException {
        String name = null;
        String value = null;

        // These are boxed so that a field missing from the JSON leaves the cookie's own default
        // instead of forcing false or zero.
        Long maxAge = null;
        Boolean secure = null;
        Boolean httpOnly = null;

        reader.beginObject();

        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("name")) {
                name = reader.nextString();
            } else if (key.equals("value")) {
                value = reader.nextString();
            } else if (key.equals("maxAge")) {
                maxAge = reader.nextLong();
            } else if (key.equals("secure")) {
                secure = reader.nextBoolean();
            } else if (key.equals("httpOnly")) {
                httpOnly = reader.nextBoolean();
            } else {
                // Unknown keys are skipped, so extra fields in stored JSON do not break
                // reading.
                reader.skipValue();
            }
        }

        reader.endObject();

        // A cookie without a name becomes a null element in the resulting list.
        if (name != null) {
            // The HttpCookie constructor throws IllegalArgumentException for a name that is not a
            // valid token or is reserved, and the exception propagates out of read.
            HttpCookie newCookie = new HttpCookie(name, value);
            if (maxAge != null) {
                // HttpCookie's default max age of -1 means a session cookie; a stored value is
                // restored exactly.
                newCookie.setMaxAge(maxAge);
            }
            if (secure != null) {
                newCookie.setSecure(secure);
            }
            if (httpOnly != null) {
                newCookie.setHttpOnly(httpOnly);
            }

            return newCookie;
        } else {
            return null;
        }
    }

    public void writeCookie(JsonWriter writer, HttpCookie cookie) throws IOException {
        writer.beginObject();
        writer.name("name").value(cookie.getName());
        writer.name("value").value(cookie.getValue());
        // getMaxAge is a long, so it round-trips through nextLong without loss.
        writer.name("maxAge").value(cookie.getMaxAge());
        writer.name("secure").value(cookie.getSecure());
        writer.name("httpOnly").value(cookie.isHttpOnly());
        writer.endObject();
    }

    @Override
    public void write(JsonWriter writer, HttpCookie cookie) throws IOException {
        writeCookie(writer, cookie);
    }
}
