/*
 * Coroutine continuation for setEncodedStringList: it stores the resumed result and calls back
 * into that method with itself.
 */
package unnamed;

import io.flutter.plugins.sharedpreferences.SharedPreferencesApiRegistrar;

import kotlin.coroutines.Continuation;

public final class SetEncodedStringListContinuation extends ResumableContinuation {
    public Object result;
    public int label;
    public final SharedPreferencesApiRegistrar registrar;

    public SetEncodedStringListContinuation(SharedPreferencesApiRegistrar sharedPreferencesApiRegistrar, Continuation continuation) {
        super(continuation);
        this.registrar = sharedPreferencesApiRegistrar;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label follows the Kotlin convention that tells the suspend
        // function it is being resumed with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.registrar.setEncodedStringList(null, null, this);
    }
}
