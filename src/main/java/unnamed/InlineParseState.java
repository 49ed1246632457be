/*
 * Holds the mutable cursor and frame stack of one inline markdown parse, plus static tables of
 * extra syntax. Plain text is tracked as the range from runStart onward and flushed into the top
 * frame before anything else is added. Delimiters open frames at index 0; a frame either closes
 * into an element or, left unmatched, spills back into its parent as text through closeFrames. A
 * frame owned by a pattern has a matching entry on patternStack, which closeFrames pops in step.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * The state of AppUtils.parseMarkdown over one text, and the inline syntax it knows besides
 * stars: characters that open and close a tag ("~~del~~", "==mark=="), openers closed by a
 * pattern ("[text](url)") and rules that read a whole element ("`code`").
 */
public final class InlineParseState {
    public static final HashMap<Character, String> delimiterTags = new HashMap<>();
    public static final HashMap<Character, DelimiterFactory> delimiterFactories = new HashMap<>();
    public static final HashMap<Character, InlineRule> inlineRules = new HashMap<>();

    static {
        delimiterTags.put('~', "del");
        delimiterTags.put('=', "mark");
        Pattern linkClose = Pattern.compile("^\\]\\([^)\\s]*\\)");
        delimiterFactories.put('[', (position, text) ->
                text.indexOf("](", position) < 0 ? null : new PatternDelimiter("[", position + 1, linkClose, "a", "]"));
        // Code is taken as it stands, up to the next backtick.
        inlineRules.put('`', (state, text, position) -> {
            // For example, in "a `b` c" at position 2 the close is 4, the child text is "b" and
            // parsing resumes at 5. With no later backtick, the rule returns null.
            int close = text.indexOf('`', position + 1);
            if (close < 0) {
                return null;
            }
            ArrayList children = new ArrayList();
            children.add(new PlainTextNode(text.substring(position + 1, close)));
            return new ParseResult(new MarkdownElement("code", children), close + 1);
        });
    }

    public final String text;
    public final int length;
    public int position;
    // Start of the plain text not yet flushed.
    public int runStart;
    // Open frames, top at index 0, the root frame last.
    public final ArrayList<ContentFrame> frames = new ArrayList<>();
    /**
     * Holds one entry for each open frame that has an owner; push and pop both work at the front.
     */
    public final ArrayDeque<PatternDelimiter> patternStack = new ArrayDeque<>();
    // Plain text already taken before an escape, waiting for the next flush.
    public final StringBuilder textBuffer = new StringBuilder();

    public InlineParseState(String text) {
        this.text = text;
        this.length = text.length();
        // The root frame, with no delimiter and no owner, collects the top-level nodes.
        frames.add(new ContentFrame(null, null));
    }

    /**
     * Index of the nearest open frame whose delimiter is a or b (with both null: a run of stars),
     * or -1. A pattern's frame ends the search unless it is the one sought.
     */
    public int findFrame(String a, String b) {
        // Stopping at size - 1 skips the root frame, which has no delimiter to compare.
        for (int i = 0; i < frames.size() - 1; i++) {
            ContentFrame frame = frames.get(i);
            // A star run matches only a frame without an owner whose delimiter starts with '*';
            // any other delimiter must equal a or b exactly.
            if (a == null ? frame.owner == null && frame.delimiter.charAt(0) == '*' : frame.delimiter.equals(a) || frame.delimiter.equals(b)) {
                return i;
            }
            // A closer therefore never matches a frame opened outside an unclosed pattern, such as
            // the text of a link.
            if (frame.owner != null) {
                return -1;
            }
        }
        return -1;
    }

    // Adds the pending text up to end to the top frame.
    public void flushText(int end) {
        // textBuffer may already hold escaped text, so the range is appended behind it and both go
        // out as one text node.
        if (runStart < end) {
            textBuffer.append(text, runStart, end);
        }
        if (textBuffer.length() > 0) {
            addText(textBuffer.toString());
            textBuffer.setLength(0);
        }
    }

    /**
     * Closes the frames above index as unmatched: each one's delimiter, as text, and its children
     * go back into the frame below.
     */
    public void closeFrames(int index) {
        // index counts the frames removed. For example, closeFrames(2) on [F0, F1, root] moves
        // F0's delimiter and children into F1, then moves F1's delimiter and its now larger child
        // list into root.
        for (; index > 0; index--) {
            ContentFrame frame = frames.remove(0);
            if (frame.owner != null) {
                // A pattern's frame and its PatternDelimiter leave together, so the two stacks
                // stay in step.
                patternStack.pop();
            }
            ArrayList parent = frames.get(0).children;
            parent.add(new PlainTextNode(frame.delimiter));
            parent.addAll(frame.children);
        }
    }

    public void addElement(MarkdownElement element) {
        frames.get(0).children.add(element);
    }

    public void addText(String s) {
        frames.get(0).children.add(new PlainTextNode(s));
    }
}
