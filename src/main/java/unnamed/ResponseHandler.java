/*
 * Turns a stage's outcome, success or failure, into a single value for handle.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * For CompletableFuture.handle: the result, or the root cause of the failure as the value, so the
 * next step can tell the two apart. kind is kept as the callers give it (2 for uploads).
 */
public final class ResponseHandler implements BiFunction<Object, Throwable, Object> {
    public final int kind;

    public ResponseHandler() {
        // The form without arguments uses kind 0.
        this(0);
    }

    public ResponseHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result, Throwable error) {
        // The stage this returns never fails: a failure becomes its root cause as a normal value,
        // which the next step can recognise as a Throwable.
        return error != null ? AppUtils.getRootCause(error) : result;
    }
}
