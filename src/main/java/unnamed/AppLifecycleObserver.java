/*
 * Turns the onResume and onPause lifecycle callbacks into 0 and 1 and forwards them through the
 * MethodChannelPlugin held by the MainActivity.
 */
package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.util.MethodChannelPlugin;

/**
 * Tells Dart "appLifecycle" on the common channel: 0 when the app comes to the front, 1 when it
 * leaves. Nothing is sent before the channels are bound.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    /**
     * Read again on every event for its channelHandler.
     */
    public final MainActivity activity;

    public AppLifecycleObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        send(0);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        send(1);
    }

    /**
     * The handler and its commonChannel are read fresh each time, so events before binding are
     * dropped rather than queued, and later events go through as soon as both are set.
     */
    private void send(int state) {
        MethodChannelPlugin handler = activity.channelHandler;
        if (handler != null && handler.commonChannel != null) {
            handler.commonChannel.invokeMethod("appLifecycle", state);
        }
    }
}
