package unnamed;

import java.util.Locale;

// Stands in for Volley's VolleyLog message formatting.
public final class LogFormat {
    public static String format(String format, Object[] args) {
        // Only the message is formatted, whereas VolleyLog also prefixes the thread id and calling
        // method, and returns the text unformatted when args is null.
        return String.format(Locale.US, format, args);
    }
}
