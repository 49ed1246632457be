/*
 * Adapts a cancellation signal, an executor and a credential callback into a one-argument
 * invocable. invoke passes the three stored values and its argument, cast to Void, to a static
 * helper of the Play Services credential provider and returns that helper's result. The argument
 * must be null, since any other object fails the Void cast.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import java.util.concurrent.Executor;

public final class SignalExecutorInvoker implements xd1 {
    public final CancellationSignal cancellationSignal;
    public final Executor executor;
    public final CredentialCallback callback;

    public SignalExecutorInvoker(
            CancellationSignal cancellationSignal,
            Executor executor, CredentialCallback callback) {
        this.cancellationSignal = cancellationSignal;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p) {
        return CredentialProviderPlayServicesImpl.$r8$lambda$CkXA6uyZF5r3Uy4uE_kF2MrG3TY(
                this.cancellationSignal, this.executor, this.callback, (Void) p);
    }
}
