/*
 * A single-method interface, so implementations can be lambdas; position is an index into text.
 */
package unnamed;

/**
 * Opens a PatternDelimiter at position, or returns null when the text there does not start one.
 */
public interface DelimiterFactory {
    PatternDelimiter tryCreate(int position, String text);
}
