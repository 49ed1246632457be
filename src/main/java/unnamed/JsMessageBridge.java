package unnamed;

import android.webkit.JavascriptInterface;

/**
 * Gives JavaScript in a WebView a postMessage method and forwards each message, together with this
 * bridge, to the owner's dispatcher as an ActionRunnable tagged 29.
 */
public final class JsMessageBridge {
    public final String channelId;
    public final ChannelOwner owner;

    public JsMessageBridge(String channelId, ChannelOwner owner) {
        this.channelId = channelId;
        this.owner = owner;
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // Methods marked @JavascriptInterface run on a WebView background thread rather than the
        // UI thread. Posting hands the message on instead of handling it here.
        this.owner.dispatcher.post(new ActionRunnable(29, this, message));
    }
}
