/*
 * Suspended state for the registrar's clear call; resuming re-enters clear with this object as its
 * continuation.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class ClearPreferencesContinuation extends SuspendContinuation {

    public Object result;
    public int label;
    public final SharedPreferencesApiRegistrar registrar;

    public ClearPreferencesContinuation(SharedPreferencesApiRegistrar sharedPreferencesApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the low bits of label, so the re-entered clear can tell
        // this call is a resume.
        this.label |= Integer.MIN_VALUE;
        return this.registrar.clear(null, null, this);
    }
}
