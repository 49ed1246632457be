/*
 * Delivers a credential response later: when it runs, it passes the stored callback and action to
 * a handler chosen by kind. Because it is a Runnable, it can be posted to an executor or handler
 * thread.
 */
package unnamed;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.blockstore.getrestorecredential.CredentialProviderGetRestoreCredentialController;

public final class CredentialCallbackRunnable implements Runnable {
    public final int kind;
    public final ResponseAction action;
    public final ResponseCallback callback;

    /**
     * The callback comes first and the action second, while kind is the last argument.
     */
    public CredentialCallbackRunnable(ResponseCallback responseCallback, ResponseAction responseAction, int i) {
        this.kind = i;
        this.callback = responseCallback;
        this.action = responseAction;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 passes the callback and action to a static handler on the
                // restore-credential controller.
                CredentialProviderGetRestoreCredentialController.$r8$lambda$KOrOLiyOLszXzFVEX7PEtuFvb7E(this.callback, this.action);
                break;
            default:
                ((ResponseUtils.Companion) null).$r8$lambda$JE_GM6T_V8V7e_XFAqAqKCqwbUo(this.callback, this.action);
                break;
        }
    }
}
