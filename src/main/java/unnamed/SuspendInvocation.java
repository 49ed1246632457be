/*
 * Continuation frame for a suspending emit on a TypedMapCollector: each resumption stores the
 * result, flags label with the sign bit and calls collector.emit again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendInvocation extends ContinuationImpl {
    public Object result;
    public final TypedMapCollector collector;
    public int label;

    public SuspendInvocation(TypedMapCollector typedMapCollector, Continuation continuation) {
        super(continuation);
        this.collector = typedMapCollector;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label | Integer.MIN_VALUE;
        this.label = i;
        return this.collector.emit(null, this);
    }
}
