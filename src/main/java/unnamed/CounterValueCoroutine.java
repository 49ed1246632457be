/*
 * A two-argument coroutine body that reads a native counter through the repository's counter
 * store. Kind 0 returns the current value, and kind 1 increments the counter and returns the new
 * value. Each invoke first calls create to make a fresh instance of the matching kind, then runs
 * its invokeSuspend with Unit. Neither branch suspends, so the boxed Integer comes back straight
 * away as the result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CounterValueCoroutine extends ContinuationBase implements CoroutineFunction {
    public final int kind;
    public final CounterRepository owner;

    public CounterValueCoroutine(CounterRepository counterRepository, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = counterRepository;
    }

    @Override // unnamed.ContinuationBase
    public final Continuation create(Object obj, Continuation continuation) {
        // Kind 0 produces kind 0, and any other kind produces kind 1. The owner is carried over so
        // the new instance reads the same repository.
        switch (this.kind) {
            case 0:
                return new CounterValueCoroutine(this.owner, continuation, 0);
            default:
                return new CounterValueCoroutine(this.owner, continuation, 1);
        }
    }

    @Override // unnamed.CoroutineFunction
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((CounterValueCoroutine) create((CoroutineScopeLike) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CounterValueCoroutine) create((CoroutineScopeLike) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // unnamed.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
                // If the resumed value is a failed Result, this throws at once, before the native
                // store is touched.
                ResultKt.throwOnFailure(obj);
                // The value held in the owner's counter field must be a NativeCounterStore; any
                // other CounterStore fails here with a ClassCastException.
                NativeCounterStore counter = (NativeCounterStore) ((CounterStore) this.owner.counter.getValue());
                // The store's handle tells the native bridge which counter to read. The int is
                // boxed as a new Integer, the return type of invokeSuspend.
                return new Integer(counter.bridge.nativeGetCounterValue(counter.handle));
            default:
                CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(obj);
                NativeCounterStore counter2 = (NativeCounterStore) ((CounterStore) this.owner.counter.getValue());
                // Increments and reads back in a single native call, so the caller gets the value
                // after its own increment.
                return new Integer(counter2.bridge.nativeIncrementAndGetCounterValue(counter2.handle));
        }
    }
}
