/*
 * Parser stack entry: delimiter can change while owner is fixed, and children collects nodes in
 * the order they are parsed.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An open delimiter and the nodes parsed since it opened. owner is the PatternDelimiter that
 * opened it, or null for a delimiter character run.
 */
public final class ContentFrame {
    public String delimiter;
    public final PatternDelimiter owner;
    /**
     * Every frame starts with its own empty list, so frames never share children.
     */
    public ArrayList children = new ArrayList();

    public ContentFrame(String delimiter, PatternDelimiter owner) {
        this.delimiter = delimiter;
        this.owner = owner;
    }
}
