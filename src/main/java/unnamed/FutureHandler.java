/*
 * Passes a stage's result through and turns any failure into a null result, so later stages check
 * for null instead of catching.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * For CompletableFuture.handle: kind 1 gives the result, or null when the call failed (the
 * failure was already reported by RemoteApi).
 */
public final class FutureHandler implements BiFunction<Object, Throwable, Object> {
    public final int kind;

    public FutureHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result, Throwable error) {
        // A successful stage whose result is null looks the same as a failure to the next stage.
        return error != null ? null : result;
    }
}
