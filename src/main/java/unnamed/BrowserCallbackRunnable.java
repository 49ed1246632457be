/*
 * Captures one event code, a callback proxy and a bundle so the event can be delivered later by
 * running this Runnable.
 */
package unnamed;

import android.os.Bundle;

/**
 * Forwards one custom tabs event with its extras to the wrapped callback.
 */
public final class BrowserCallbackRunnable implements Runnable {
    /**
     * 0 means unminimized, 1 message channel ready, 2 warmup completed; any other value means
     * minimized.
     */
    public final int event;
    public final TabsCallbackProxy browserCallback;
    public final Bundle extras;

    public BrowserCallbackRunnable(int i, TabsCallbackProxy proxy, Bundle bundle) {
        this.event = i;
        this.browserCallback = proxy;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        int i = this.event;
        Bundle bundle = this.extras;
        TabsCallbackProxy proxy = this.browserCallback;
        // Values outside 0 to 2, negatives included, fall to the default and call onMinimized.
        switch (i) {
            case 0:
                proxy.callback.onUnminimized(bundle);
                return;
            case 1:
                proxy.callback.onMessageChannelReady(bundle);
                return;
            case 2:
                proxy.callback.onWarmupCompleted(bundle);
                return;
            default:
                proxy.callback.onMinimized(bundle);
                return;
        }
    }
}
