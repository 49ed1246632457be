/*
 * A BiFunction that ignores its first argument and returns the second byte array when its contents
 * equal the stored fallback, otherwise the fallback itself.
 */
package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

public final class ArrayEqualityMerger implements BiFunction {
    public final byte[] fallback;

    public ArrayEqualityMerger(byte[] fallback) {
        this.fallback = fallback;
    }

    @Override
    public final Object apply(Object first, Object second) {
        byte[] current = (byte[]) second;
        byte[] fallback = this.fallback;
        if (Arrays.equals(current, fallback)) {
            return current;
        }
        return fallback;
    }
}
