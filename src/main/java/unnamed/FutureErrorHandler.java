/*
 * Swallows a stage's outcome, result or failure alike, and replaces it with null, whatever kind it
 * was built with.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * Used with handle(): returns null, so a failed stage completes normally and the later stages
 * still run.
 */
public final class FutureErrorHandler implements BiFunction {
    public final int kind;

    public FutureErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result, Object error) {
        return null;
    }
}
