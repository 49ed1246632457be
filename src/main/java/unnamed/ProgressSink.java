package unnamed;

/**
 * Wraps a Sink through SinkBase and adds a public, mutable bytesWritten counter that starts at
 * zero.
 */
public final class ProgressSink extends SinkBase {
    public int bytesWritten;

    public ProgressSink(Sink delegate) {
        super(delegate);
    }
}
