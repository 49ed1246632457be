/*
 * Hands a server message for the task sync to the sync's future, with null as the Pair's first
 * slot. On the session-error message it first clears the model and sets the widget's reloading
 * flag.
 */
package unnamed;

import android.util.Pair;

import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.util.concurrent.CompletableFuture;

/**
 * Per-call hook of the "mytsks" request: the server's message completes the sync as (null,
 * message). A session error also drops the model, so the next sync loads everything again.
 */
public final class SyncResponseHandler implements CallHook {
    public final TaskDataModel model;
    public final CompletableFuture future;

    public SyncResponseHandler(TaskDataModel model, CompletableFuture future) {
        this.model = model;
        this.future = future;
    }

    @Override
    public void onMessage(String message) {
        if (RemoteApi.SESSION_ERROR.equals(message)) {
            model.rootTasks = null;
            model.objects = null;
            model.revision = 0;
            MyTaskAppWidgetProvider.reloading = true;
        }
        // Completing after the reset means anything that continues from the future already sees
        // the cleared model.
        future.complete(new Pair(null, message));
    }
}
