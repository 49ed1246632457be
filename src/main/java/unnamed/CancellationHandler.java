/*
 * Adapts three kinds of handle to one cancel callback, chosen by kind. Kind 0 cancels a scheduled
 * future, kind 1 passes the cancel cause to a user-supplied throwable handler, and any other kind
 * disposes a disposable handle. toString names the same three cases.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancellationHandler implements CancelListener {
    public final int kind;
    public final Object handle;

    /**
     * The handle must have the type its kind selects; a mismatch fails with ClassCastException
     * only when onCancel or toString runs.
     */
    public CancellationHandler(int i, Object obj) {
        this.kind = i;
        this.handle = obj;
    }

    @Override
    public final void onCancel(Throwable cause) {
        int i = this.kind;
        Object obj = this.handle;
        switch (i) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((ThrowableHandler) obj).invoke(cause);
                return;
            default:
                ((DisposableHandle) obj).dispose();
                return;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        Object obj = this.handle;
        switch (i) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) obj) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((ThrowableHandler) obj).getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + ((DisposableHandle) obj) + "]";
        }
    }
}
