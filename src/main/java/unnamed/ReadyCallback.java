/*
 * Consumer that carries a timestamp. When it gets a ListenerEntry that is still its owner's
 * current entry, and the owner has a renderer, it sets frameReported on the renderer's target and
 * posts a TimestampEvent to the dispatcher's handler.
 */
package unnamed;

import android.os.Handler;

public final class ReadyCallback implements Consumer2 {
    public final long timestamp;

    public ReadyCallback(long j) {
        this.timestamp = j;
    }

    @Override // unnamed.Consumer2
    public void invoke(Object state) {
        ListenerEntry stateBundle = (ListenerEntry) state;

        ListenerOwner owner = stateBundle.owner;
        // Entries that are no longer current are ignored.
        if (stateBundle == owner.current) {
            RendererHolder mediaCodecRenderer = owner.renderer;
            if (mediaCodecRenderer != null) {
                CodecRenderer mediaCodecAdapter = (CodecRenderer) mediaCodecRenderer.target;

                mediaCodecAdapter.frameReported = true;
                TaggedHolder2 mediaCodecAdapterListener = mediaCodecAdapter.eventDispatcher;
                Handler handler = (Handler) mediaCodecAdapterListener.primary;
                // Without a handler no event is posted, but frameReported has already been set.
                if (handler != null) {
                    handler.post(new TimestampEvent(mediaCodecAdapterListener, this.timestamp));
                }
            }
        }
    }
}
