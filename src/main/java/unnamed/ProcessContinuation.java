/*
 * Holds the continuation state for a suspending check on TaskCheck. On resume it stores the
 * result, sets label's sign bit to mark re-entry, and calls check again with itself.
 */
package unnamed;

public final class ProcessContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TaskCheck processor;

    public ProcessContinuation(TaskCheck $receiver, ContinuationImpl $completion) {
        super($completion);
        this.processor = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.processor.check(null, this);
    }
}
