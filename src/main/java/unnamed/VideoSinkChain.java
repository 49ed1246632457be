/*
 * Link in a chain of video sinks set up through messages: type 7 sets the listener that frames are
 * forwarded to, and type 8 sets the next link. prepareAll and releaseAll walk the next links.
 */
package unnamed;

import android.media.MediaFormat;

public final class VideoSinkChain implements VideoFrameListener, MessageTarget {

    public VideoSinkChain next;
    public VideoFrameListener delegate;

    @Override
    public final void onVideoFrame(long presentationTimeMicros, long releasedTimeNanos, MediaSample sample, MediaFormat format) {
        // Frames are dropped while no listener has been set.
        if (this.delegate != null)
            this.delegate.onVideoFrame(presentationTimeMicros, releasedTimeNanos, sample, format);
    }

    public final void releaseAll() {
        // Recurses to the end of the chain without acting on this link itself.
        if (this.next != null)
            this.next.releaseAll();
    }

    public final void prepareAll() {
        if (this.next != null)
            this.next.prepareAll();
    }

    @Override
    public final void handleMessage(int msgType, Object msg) {
        switch (msgType) {
            case 7:
                this.delegate = (VideoFrameListener) msg;
                break;
            case 8:
                this.next = (VideoSinkChain) msg;
                break;
            // Type 10000 calls the custom hook only for a non-null payload; any other message type
            // is ignored.
            case 10000:
                if (msg != null)
                    CustomMessageHooks.onCustomMessage();
                break;
        }
    }
}
