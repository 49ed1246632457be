/*
 * Describes a node spanning a start and end index, with a map of children and a link to a next
 * node. The constructor rejects a start greater than the end. toString shows the node's identity
 * hash.
 */
package unnamed;

import java.util.HashMap;

public final class RangeNode {
    public final HashMap children = new HashMap(0);
    public int start;
    public final int end;
    public RangeNode next;

    public RangeNode(int startIndex, int endIndex) {
        super();
        if (startIndex > endIndex) {
            Requirements.fail();
            throw null;
        }
        this.start = startIndex;
        this.end = endIndex;
        this.next = null;
    }

    @Override
    public final String toString() {
        int identityHashCode = System.identityHashCode(this);
        int length = String.valueOf(identityHashCode).length();
        return TextUtil.prefixInt(identityHashCode, "Node", new StringBuilder(length + 4));
    }
}
