/*
 * Holds one static test for inline markup scanning; it looks only at the character just before a
 * delimiter.
 */
package unnamed;

/**
 * Character tests of the inline markdown parser.
 */
public final class CharClassifier {
    // A delimiter right after a letter or digit is text, e.g. the "=" in "a=b".
    public static boolean preventsOpening(char previous) {
        return Character.isLetterOrDigit(previous);
    }
}
