/*
 * Passes a chain's final value on to a plain Consumer callback.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * The last step of a remote call chain: hands the result to the callback. The kind names the
 * chain (3: MainActivity's leftover uploads, 1: AppActionsActivity's new task); both forward.
 */
public final class ResultConsumer implements Consumer {
    public final int kind;
    public final Consumer callback;

    public ResultConsumer(int kind, Consumer callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void accept(Object result) {
        // The value is passed on unchanged, whatever kind is.
        callback.accept(result);
    }
}
