/*
 * Joins strings for callers that want a method reference.
 */
package unnamed;

/**
 * Small string helpers.
 */
public final class StringHelpers {
    public static String concat(String a, String b) {
        // A null a or a null b throws NullPointerException.
        return a.concat(b);
    }
}
