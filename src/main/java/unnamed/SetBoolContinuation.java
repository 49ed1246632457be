/*
 * Holds the continuation state for a suspending setBool on PreferencesStore. On resume it records
 * the result, sets label's sign bit to mark re-entry, and calls setBool again with null and false
 * arguments and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SetBoolContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PreferencesStore setter;

    public SetBoolContinuation(PreferencesStore setter, Continuation $completion) {
        super($completion);
        this.setter = setter;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.setter.setBool(null, false, null, this);
    }
}
