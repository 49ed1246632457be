package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

/**
 * A RemoteCallbackList that removes a client's entry from the
 * {@link MultiInstanceInvalidationService} when its callback dies.
 */
public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        this.service = multiInstanceInvalidationService;
    }

    @Override // android.os.RemoteCallbackList
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // The cookie is cast to Integer and removed as a key from the service's e. A cookie of any
        // other type throws ClassCastException.
        this.service.e.remove((Integer) cookie);
    }
}
