/*
 * Runnable that passes a stored credential callback and failure to one of three static handlers,
 * chosen by id, so the delivery can be posted and run later.
 */
package unnamed;

import androidx.credentials.playservices.controllers.ResponseUtils;
import androidx.credentials.playservices.controllers.identitycredentials.getdigitalcredential.CredentialProviderGetDigitalCredentialController;

public final class CallbackRunnable implements Runnable {
    public final CredentialCallback target;
    public final CredentialFailure arg;
    public final int id;

    public CallbackRunnable(CredentialCallback callback, CredentialFailure failure, int i) {
        this.id = i;
        this.target = callback;
        this.arg = failure;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.id;
        CredentialFailure failure = this.arg;
        CredentialCallback callback = this.target;
        // id 0 goes to the digital-credential controller's handler, id 1 to the first
        // ResponseUtils handler, and any other id to the second ResponseUtils handler.
        switch (i) {
            case 0:
                CredentialProviderGetDigitalCredentialController.$r8$lambda$dEhfUFOIs3S_6RwWyT9DxgprdBU(callback, failure);
                return;
            case 1:
                ResponseUtils.Companion.$r8$lambda$u7ojyQKDmKKfz1_tCnTZEKMpmR8(callback, failure);
                return;
            default:
                ResponseUtils.Companion.$r8$lambda$dCdZlrjuJxGw6qcci___6ElYZ7U(callback, failure);
                return;
        }
    }
}
