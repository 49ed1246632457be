/*
 * Sends a shared task through the activity and reports the result: on success it closes the task,
 * shows a toast and may ask the widget provider to reload; on failure it shows a message bar
 * unless one is already showing. A thrown send error is turned into ValuePair(false, message), so
 * it goes through the same reporting as a returned failure. loading is cleared in the finally
 * block, whichever path runs.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.Project
import io.zaldatro.app.widget.MyTaskAppWidgetProvider
import java.util.Collections

suspend fun sendAndReport(
    activity: ShareActivity,
    text: String,
    project: Project,
    subject: String,
    note: String,
    params: JsonMap,
) {
    val outcome: ValuePair =
        try {
            activity.sendTask(text, project.oid, subject, note, params) as ValuePair
        } catch (e: Throwable) {
            // Report the innermost cause when the failure was wrapped
            var error = e
            val cause = e.cause
            if (cause != null) {
                val innerCause = cause.cause
                // A doubly wrapped error goes to AppUtils.getRootCause from the cause's cause, a
                // singly wrapped one reports its cause, and an unwrapped error keeps e itself.
                error = if (innerCause != null) AppUtils.getRootCause(innerCause) else cause
            }
            ValuePair(false, error.message)
        }
    try {
        // first is the success flag; second is sent as the task oid extra on success and shown as
        // the error text on failure.
        if (outcome.first as Boolean) {
            activity.finishAndRemoveTask()
            Toast.makeText(activity, MessageTranslations.getMessage(13, Collections.emptyMap<Any, Any>()), 0).show()
            // The reload broadcast goes out only for shares started from a widget that carry a
            // taskId or a date.
            if (activity.fromWidget && (activity.taskId != null || activity.date != null)) {
                val appWidgetManager = AppWidgetManager.getInstance(activity)
                val appWidgetIds =
                    appWidgetManager.getAppWidgetIds(
                        ComponentName(
                            activity,
                            MyTaskAppWidgetProvider::class.java,
                        ),
                    )
                val intent = Intent(activity, MyTaskAppWidgetProvider::class.java)
                intent.action = "io.zaldatro.app.TRY_RELOAD_FOR_ACTION"
                intent.putExtra("io.zaldatro.app.TASK_OID_ITEM", outcome.second as String?)
                intent.putExtra("appWidgetId", appWidgetIds)
                activity.sendBroadcast(intent)
            }
        } else {
            val err = outcome.second
            if (err != null) {
                if (BarController.isShowing) {
                    activity.setSending(false)
                } else {
                    BarController.show(
                        activity,
                        err as String,
                        ShareCallbacks(activity, 3),
                    )
                }
            } else if (BarController.isShowing) {
                // a bar already tells of the failure (a server message): only unlock the form
                activity.setSending(false)
            } else {
                BarController.show(
                    activity,
                    MessageTranslations.getMessage(12, Collections.emptyMap<Any, Any>()),
                    ShareCallbacks(activity, 4),
                )
            }
        }
    } finally {
        activity.loading = false
    }
}
