/*
 * Holds the continuation state for a suspending setDouble on the shared-preferences API registrar.
 * On resume it stores the result and sets label's sign bit to mark re-entry. It then calls
 * setDouble again with null, 0.0 and itself, so state kept in this object decides where execution
 * continues.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetDoubleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SharedPreferencesApiRegistrar registrar;

    public SetDoubleContinuation(SharedPreferencesApiRegistrar $receiver, Continuation $completion) {
        super($completion);
        this.registrar = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setDouble(null, 0.0d, this);
    }
}
