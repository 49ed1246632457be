/*
 * Folds several priorities into one for a reduce.
 */
package unnamed;

import java.util.function.BinaryOperator;

/**
 * Several "!n" markers in one title: the highest priority wins.
 */
public final class PriorityReducer implements BinaryOperator<Integer> {
    @Override
    public Integer apply(Integer a, Integer b) {
        // For example, markers !1 and !3 give 3; a null value throws when unboxed.
        return Math.max(a, b);
    }
}
