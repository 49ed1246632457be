/*
 * Pairs a parsed value with the index after it, so the caller goes on scanning from end.
 */
package unnamed;

/**
 * What an InlineRule parsed, and the index just after it.
 */
public final class ParseResult {
    public final Object value;
    public final int end;

    public ParseResult(Object value, int end) {
        this.value = value;
        this.end = end;
    }
}
