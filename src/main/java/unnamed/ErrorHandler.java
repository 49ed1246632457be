/*
 * Acts as a completion handler that passes a successful result through unchanged, and replaces a
 * failure with a ValuePair of Boolean.FALSE and the message of the error's root cause.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * Turns a failed call into (false, message of the innermost cause); a result passes through.
 */
public final class ErrorHandler implements BiFunction<Object, Throwable, Object> {
    public final int kind;

    public ErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object result, Throwable error) {
        // A null error means the stage succeeded, even when the result itself is null.
        if (error == null) {
            return result;
        }
        return new ValuePair(Boolean.FALSE, AppUtils.getRootCause(error).getMessage());
    }
}
