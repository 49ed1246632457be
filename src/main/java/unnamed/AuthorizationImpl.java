/*
 * Funnels the Apple sign-in outcomes into one ChannelResult reply; the shared AtomicBoolean
 * decides which outcome wins, even across threads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The reply to appleSignIn. Whichever of success, error or cancel comes first is sent; "replied"
 * makes every later one a no-op. Kind 10 is the only kind; the last argument is unused.
 */
public final class AuthorizationImpl {
    public final int kind;
    /**
     * compareAndSet lets exactly one caller move it from false to true.
     */
    public final AtomicBoolean replied;
    public final ChannelResult result;

    public AuthorizationImpl(int kind, AtomicBoolean replied, ChannelResult result, boolean unused) {
        this.kind = kind;
        this.replied = replied;
        this.result = result;
    }

    // [null, idToken, accessToken, null]
    public void onSuccess(String idToken, String accessToken) {
        // Fails once any reply has been sent, so a second success, or a success after an error,
        // returns here.
        if (!replied.compareAndSet(false, true)) return;
        ArrayList list = new ArrayList();
        list.add(null);
        list.add(idToken);
        list.add(accessToken);
        list.add(null);
        result.success(list);
    }

    // an error is answered with its bare message
    public void onError(Throwable error) {
        // Errors also go out through success, not through an error reply, and carry only
        // getMessage, which can be null.
        if (replied.compareAndSet(false, true)) result.success(error.getMessage());
    }
}
