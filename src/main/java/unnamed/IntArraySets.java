package unnamed;

import java.util.Set;

/**
 * Offers one factory method that returns a new Set of int arrays, with creation delegated to
 * SetFactory.
 */
public abstract class IntArraySets {
    public static Set<int[]> newIntArraySet() {
        return SetFactory.create();
    }
}
