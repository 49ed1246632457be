/*
 * A future that is cancelled as soon as it is built, with a shared instance unless the build flag
 * disables it.
 */
package unnamed;

public final class CancelledFuture extends AbstractFutureBase {
    public static final CancelledFuture CANCELLED = BuildFlags.DISABLED ? null : new CancelledFuture();

    public CancelledFuture() {
        cancel(false);
    }
}
