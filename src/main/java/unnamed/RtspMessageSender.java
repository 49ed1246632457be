/*
 * Owns a dedicated sender thread with a Handler bound to its looper. The thread is started in the
 * constructor, so the handler can take posts as soon as construction ends. close posts a kind-5
 * DispatchRunnable for the thread and then waits for the thread to terminate.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.Closeable;
import java.io.OutputStream;
import java.util.Objects;

public final class RtspMessageSender implements Closeable {
    public final OutputStream outputStream;
    public final HandlerThread senderThread;
    public final Handler handler;

    public RtspMessageSender(RtspChannel channel, OutputStream outputStream) {
        this.outputStream = outputStream;
        this.senderThread = new HandlerThread("ExoPlayer:RtspMessageChannel:Sender");
        this.senderThread.start();
        // getLooper is called only after start(), because a HandlerThread creates its looper on
        // its own thread.
        this.handler = new Handler(this.senderThread.getLooper());
    }

    @Override
    public final void close() {
        Thread handlerThread = this.senderThread;
        Objects.requireNonNull(handlerThread);
        this.handler.post(new DispatchRunnable(5, handlerThread));
        try {
            handlerThread.join();
        }
        catch (InterruptedException interruptedException) {
            // If the wait is interrupted, the interrupt goes to the sender thread, not to the
            // caller.
            handlerThread.interrupt();
        }
    }
}
