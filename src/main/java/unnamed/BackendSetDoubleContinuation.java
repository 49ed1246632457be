/*
 * Resume point of the suspending PreferencesBackend.setDouble: it records the value it was resumed
 * with and calls setDouble again, passing itself so the call can read result and label back from
 * it.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class BackendSetDoubleContinuation extends ResumableContinuation {
    /**
     * The value this continuation was resumed with, read back by setDouble.
     */
    public Object result;
    public int label;
    public final PreferencesBackend receiver;

    public BackendSetDoubleContinuation(PreferencesBackend backend, Continuation continuation) {
        super(continuation);
        this.receiver = backend;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so setDouble continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return this.receiver.setDouble(null, 0.0d, null, this);
    }
}
