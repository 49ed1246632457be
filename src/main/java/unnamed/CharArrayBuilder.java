/*
 * Keeps chars in a growable array whose first length slots are in use, and build copies out
 * exactly those.
 */
package unnamed;

import java.util.Arrays;

public final class CharArrayBuilder extends CharSequenceBuilder {
    public char[] chars;
    public int length;

    @Override
    public final Object build() {
        return Arrays.copyOf(this.chars, this.length);
    }

    @Override
    public final void ensureCapacity(int i) {
        char[] current = this.chars;
        // Grows to the larger of the request and twice the current size, so 16 slots needing 20
        // become 32.
        if (current.length < i) {
            int length = current.length * 2;
            if (i < length) {
                i = length;
            }
            this.chars = Arrays.copyOf(current, i);
        }
    }

    @Override
    public final int length() {
        return this.length;
    }
}
