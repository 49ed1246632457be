/*
 * On a message reply, takes one task oid out of the shared static pendingIds, asks the model's
 * listener to redraw, and then shows the message as an HTML toast.
 */
package unnamed;

import android.content.Context;

import io.zaldatro.app.model.TaskDataModel;

/**
 * Per-call hook of "tsk.com": a message reply means the task was not completed, so it leaves the
 * pending set, the rows are redrawn and the message is shown.
 */
public final class CompletionMessageHook implements CallHook {
    /**
     * Stored only; onMessage does not read it.
     */
    public final int kind;
    public final TaskDataModel model;
    public final String oid;
    public final Context context;

    public CompletionMessageHook(int kind, TaskDataModel model, String oid, Context context) {
        this.kind = kind;
        this.model = model;
        this.oid = oid;
        this.context = context;
    }

    @Override
    public void onMessage(String message) {
        TaskDataModel.pendingIds.remove(oid);
        // Without a listener only the toast shows; the oid is removed either way.
        if (model.listener != null) {
            model.listener.refresh();
        }
        MyTaskUIModel.showHtmlToast(context, message);
    }
}
