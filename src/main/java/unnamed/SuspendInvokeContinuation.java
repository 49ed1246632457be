/*
 * Continuation frame for owner.runSuspending. On resume it stores the result, flags label and
 * calls runSuspending again with itself. The suspension marker is returned as is, and any other
 * outcome is wrapped in a Value.
 */
package unnamed;

public final class SuspendInvokeContinuation extends ContinuationBase
{
    public final CoroutineDispatchers owner;
    public Object result;
    /**
     * Resume point read by runSuspending; the sign bit is set on each resume.
     */
    public int label;

    public  SuspendInvokeContinuation(final CoroutineDispatchers owner, final ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit marks that the call is being resumed
        this.label |= Integer.MIN_VALUE;
        final Object outcome = this.owner.runSuspending(null, 0, 0L, (ContinuationBase)this);
        if (outcome == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            return outcome;
        }
        return new Value(outcome);
    }

}
