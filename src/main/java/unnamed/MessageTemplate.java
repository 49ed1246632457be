/*
 * Fills a parsed message by walking its pieces and argument names in turn. A name can point at
 * another message of the same table, which is formatted recursively with the same args.
 */
package unnamed;

import java.util.Map;

/**
 * One message of a translation table: text pieces with argument names between them, so there is
 * always one piece more than there are names.
 */
public final class MessageTemplate {
    public final String[] pieces;
    public final String[] names;

    public MessageTemplate(String[] pieces, String[] names) {
        this.pieces = pieces;
        this.names = names;
    }

    /**
     * Joins pieces and argument values in turn. A name the args do not hold but that is another
     * key of the table takes that key's text; any other missing name adds nothing.
     */
    public String format(Map args, Map<String, MessageTemplate> table) {
        // For example, pieces ["Hi ", "!"] and names ["user"] with user=Ann give "Hi Ann!".
        StringBuilder sb = new StringBuilder(pieces[0]);
        for (int i = 0; i < names.length; i++) {
            Object value = args.get(names[i]);
            // An argument that is present wins over a table key of the same name.
            if (value == null && table.containsKey(names[i])) {
                value = table.get(names[i]).format(args, table);
            }
            sb.append(value == null ? "" : value).append(pieces[i + 1]);
        }
        return sb.toString();
    }
}
