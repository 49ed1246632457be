package unnamed

import android.app.job.JobParameters
import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.bbflight.background_downloader.NotificationReceiver
import com.bbflight.background_downloader.UIDTJobService
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.Project
import io.zaldatro.app.widget.MyTaskAppWidgetProvider
import java.util.Collections

/**
 * Folds input through each check whose shouldRun accepts the current value, so a check sees the
 * output of earlier checks; each one that runs is recorded in results before it transforms.
 */
suspend fun resumeChecks(
    input: Any?,
    checks: List<TaskCheck>,
    results: MutableList<PrefsCleanupContinuation>,
): Any? {
    var acc = input
    for (check in checks) {
        if (check.shouldRun(acc) as Boolean) {
            results.add(PrefsCleanupContinuation(check, null, 0))
            acc = check.handler.transform(PreferenceStore(check.prefs.value as SharedPreferences, check.keys), acc)
        }
    }
    return acc
}

suspend fun launchResume(
    context: Context,
    intent: Intent,
    receiver: NotificationReceiver,
    taskId: String,
    resumeData: ResumeData,
    url: String,
) {
    // Failures are logged and never rethrown; if startActivity throws, no resume is attempted.
    try {
        context.startActivity(intent)
        // The resume attempt waits 3000 ms after the activity is started.
        Delays.delay(3000L)
        receiver.attemptResume(context, taskId, resumeData, url)
    } catch (e: ActivityNotFoundException) {
        Log.e(
            "BackgroundDownloader",
            EnumHelpers.concat(
                "When resuming taskId ",
                taskId,
                ", could not find activity to launch for package ",
                context.packageName,
            ),
            e,
        )
    } catch (e: SecurityException) {
        Log.e(
            "BackgroundDownloader",
            EnumHelpers.concat(
                "When resuming taskId ",
                taskId,
                ", SecurityException starting activity: ",
                e.message,
            ),
            e,
        )
    } catch (e: Exception) {
        Log.e(
            "BackgroundDownloader",
            EnumHelpers.concat("Exception resuming taskId ", taskId, ": ", e.message),
            e,
        )
    }
}

suspend fun handleActionAndFinish(
    receiver: NotificationReceiver,
    context: Context,
    intent: Intent,
    bundle: Bundle,
    id: String,
    pending: BroadcastReceiver.PendingResult,
) {
    try {
        receiver.handleAction(context, intent, bundle, id)
    } finally {
        // Finishing in finally releases the pending broadcast even when handleAction throws.
        pending.finish()
    }
}

suspend fun sendAndReport(
    activity: ShareActivity,
    text: String,
    project: Project,
    subject: String,
    note: String,
    params: ShareParams,
) {
    val outcome: Outcome =
        try {
            ShareActivity.sendTask(activity, text, project.sub, subject, note, params)
        } catch (e: Throwable) {
            // Report the innermost cause when the failure was wrapped
            var error = e
            val cause = e.cause
            if (cause != null) {
                val innerCause = cause.cause
                // One level of wrapping reports cause; two or more levels report the root cause
                // found from the cause's own cause.
                error = if (innerCause != null) AppUtils.getRootCause(innerCause) else cause
            }
            Outcome(false, error.message)
        }
    try {
        if (outcome.first as Boolean) {
            activity.finishAndRemoveTask()
            Toast.makeText(activity, MessageTranslations.getMessage(13, Collections.emptyMap<Any, Any>()), 0).show()
            // The widget reload is sent only for shares started from a widget that carry a taskId
            // or date.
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
                // On success outcome.second is sent as the task item; on failure it holds the
                // error message.
                intent.putExtra("io.zaldatro.app.TASK_OID_ITEM", outcome.second as String?)
                intent.putExtra("appWidgetId", appWidgetIds)
                activity.sendBroadcast(intent)
            }
        } else {
            val err = outcome.second
            if (err != null) {
                // An already showing bar is not replaced; only the sending state is reset.
                if (BarController.isShowing) {
                    activity.setSending(false)
                } else {
                    BarController.show(
                        activity,
                        err as String,
                        ShareCallbacks(activity, 3),
                    )
                }
            } else if (!BarController.isShowing) {
                BarController.show(
                    activity,
                    MessageTranslations.getMessage(12, Collections.emptyMap<Any, Any>()),
                    ShareCallbacks(activity, 4),
                )
            }
        }
    } finally {
        // Cleared in finally so loading ends even if reporting throws.
        activity.loading = false
    }
}

suspend fun finishJob(
    scope: CoroutineScopeLike,
    worker: UidtWorker,
    record: JobRecord,
    service: UIDTJobService,
    params: JobParameters,
) {
    val jobKey = JobKey.KEY
    // The failure is held so cleanup and unregistering always run before it is rethrown.
    var failure: Throwable? = null
    try {
        UidtWorker.runTask(worker)
        Log.d("TaskRunner", "UIDT JobService finished for taskId " + record.getTask().taskId)
    } catch (e: Throwable) {
        failure = e
    }
    Builders.runWithContext(CleanupContext.INSTANCE, RecordCleanupBlock(record, null, 7))
    val input = scope.context().get(jobKey) as CoroutineJob?
    val coroutineJob = input
    if (coroutineJob != null) {
        val remove = service.d
        val jobId = params.jobId
        remove.remove(jobId, coroutineJob)
    }
    val remove2 = service.e
    val jobId2 = params.jobId
    remove2.remove(jobId2, record)
    TaskTracker.taskIds.remove(record.getTask().taskId)
    // A deferred record skips jobFinished here; false asks the scheduler not to reschedule the
    // job.
    if (!record.finishDeferred) {
        service.jobFinished(params, false)
    }
    JobRegistry.unregister(record)
    if (failure != null) {
        throw failure
    }
}
