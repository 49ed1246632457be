/*
 * Runs background work as a FutureTask and, on completion, passes its outcome to the owning
 * AsyncTask2 via deliverResult unless that task's taskInvoked flag is set.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask extends FutureTask {

    public final AsyncTask2 task;

    public BackgroundTask(AsyncTask2 asyncTask, BackgroundWork callable) {
        super(callable);
        task = asyncTask;
    }

    @Override
    public final void done() {
        AsyncTask2 asyncTask = this.task;
        AtomicBoolean atomicBoolean = asyncTask.taskInvoked;
        try {
            // done runs only after completion, so get returns or throws without blocking.
            Object obj = get();
            if (atomicBoolean.get()) {
                return;
            }
            asyncTask.deliverResult(obj);
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e2) {
            // Reports the work's own exception, not the wrapper around it.
            ErrorLog.report("An error occurred while executing doInBackground()", e2.getCause());
        } catch (CancellationException e3) {
            if (!atomicBoolean.get()) {
                // Cancellation still delivers null when the flag is unset.
                asyncTask.deliverResult(null);
            }
        } catch (Throwable th) {
            ErrorLog.report("An error occurred while executing doInBackground()", th);
        }
    }
}
