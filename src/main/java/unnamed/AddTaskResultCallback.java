/*
 * Casts the incoming value to a ValuePair and branches on its first element, reading the second as
 * a String in both branches. The success path broadcasts to MyTaskAppWidgetProvider only when a
 * date was given, then ends the activity's task. The failure path hands the bar a ShareCallback to
 * run when it is dismissed.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import io.zaldatro.app.activity.AppActionsActivity;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.util.Collections;
import java.util.Date;
import java.util.function.Consumer;

/**
 * Reports the outcome of "add to my tasks", (true, task oid) or (false, message). On success: the
 * "task added" toast, a My Tasks widget reload when the task has a due date, and the activity's
 * task is closed. On failure: the message in a bar, then finish.
 */
public final class AddTaskResultCallback implements Consumer<Object> {
    /**
     * Stored only; accept never reads it.
     */
    public final int kind;
    public final AppActionsActivity activity;
    /**
     * Due date of the new task; accept reads only whether it is null.
     */
    public final Date date;

    public AddTaskResultCallback(int kind, AppActionsActivity activity, Date date) {
        this.kind = kind;
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void accept(Object value) {
        // A value that is not a ValuePair throws ClassCastException here.
        ValuePair outcome = (ValuePair) value;
        if ((Boolean) outcome.first) {
            Toast.makeText(activity, MessageTranslations.getMessage(13, Collections.EMPTY_MAP), Toast.LENGTH_SHORT).show();
            if (date != null) {
                // A task with a due date shows in the My Tasks widget, which reloads until it does.
                Intent intent = new Intent(activity, MyTaskAppWidgetProvider.class);
                intent.setAction("io.zaldatro.app.TRY_RELOAD_FOR_ACTION");
                intent.putExtra("io.zaldatro.app.TASK_OID_ITEM", (String) outcome.second);
                activity.sendBroadcast(intent);
            }
            // finishAndRemoveTask also takes the task out of the recents list.
            activity.finishAndRemoveTask();
        } else {
            // No message from the failure: the generic server error text.
            String message = outcome.second != null ? (String) outcome.second : MessageTranslations.getMessage(12, Collections.EMPTY_MAP);
            // Nothing here finishes the activity; the ShareCallback runs once the bar is
            // dismissed, by a tap or after BarController.DURATION_MS.
            BarController.show(activity, message, new ShareCallback(0, activity));
        }
    }
}
