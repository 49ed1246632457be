/*
 * Lets InlineParseState map a character to a parser for a whole element; the result holds the
 * element and where parsing continues.
 */
package unnamed;

/**
 * Parses a whole element starting at position, or returns null when nothing matches there.
 */
public interface InlineRule {
    ParseResult parse(InlineParseState state, String text, int position);
}
