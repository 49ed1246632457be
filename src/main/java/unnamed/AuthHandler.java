/*
 * Answers every call on its channel with notImplemented, whatever the method or arguments; the
 * activity is stored but never read.
 */
package unnamed;

import android.app.Activity;

/**
 * Serves io.zaldatro/auth. No method of this channel is named anywhere in the app, so every call
 * is answered as not implemented.
 */
public final class AuthHandler implements CallHandler {
    public final Activity activity;

    public AuthHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMethodCall(ParamsHolder call, ChannelResult result) {
        result.notImplemented();
    }
}
