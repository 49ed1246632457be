package unnamed;

// Stand-in for Crashlytics' key/value sanitizer: trims, then cuts to at most max characters.
public final class KeySanitizer {
    public static String sanitize(int max, String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > max ? trimmed.substring(0, max) : trimmed;
    }
}
