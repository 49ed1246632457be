/*
 * Holds a helper that rejects a bad argument by throwing.
 */
package unnamed;

public final class Errors {
    // Rejects an argument: always throws IllegalArgumentException with the message.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
