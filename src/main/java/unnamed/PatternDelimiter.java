/*
 * Describes an inline construct that opens with a fixed text and closes where a pattern matches,
 * and builds the element for it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * An opener whose end is found by a pattern (anchored at the current position), e.g. the "](url)"
 * that ends a link's text. end is the index after the opener.
 */
public final class PatternDelimiter {
    public final String opener;
    public final int end;
    public final Pattern closePattern;
    public final String tag;
    // Characters a backslash may escape inside this delimiter.
    public final String escapable;

    public PatternDelimiter(String opener, int end, Pattern closePattern, String tag, String escapable) {
        this.opener = opener;
        this.end = end;
        this.closePattern = closePattern;
        this.tag = tag;
        this.escapable = escapable;
    }

    /**
     * The element takes this delimiter's tag and the children as given.
     */
    public MarkdownElement createElement(InlineParseState state, ArrayList children) {
        return new MarkdownElement(tag, children);
    }

    public boolean isEscapable(char c) {
        // True when c appears anywhere in escapable; for example, with escapable "]" a backslash
        // escapes only ].
        return escapable.indexOf(c) >= 0;
    }
}
