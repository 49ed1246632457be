/*
 * Runs the task's worker while two helper coroutines, built from the task context and the
 * connection, run alongside it in the same scope. The worker's result is returned; if an exception
 * is thrown instead, an error report is stored on the context and the failed result is returned.
 */
package unnamed

import android.util.Log
import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runTask(tc: TaskContext, conn: HttpURLConnection): Any {
    val td = tc.task;
    var ci: Job? = null;
    var tci: Job? = null;
    try {
        ci = launch(block = ConnectionTask(tc, conn))
        tci = launch(block = TaskCoroutine(tc))
        // The helpers are launched before this call, so they run while the worker executes.
        return tc.worker.execute()
    } catch (e: Exception) {
        Log.i("TaskRunner", "Exception for taskId ${td.info().id}: $e")
        tc.error = ErrorReport(LogCategory.general, "Exception for taskId ${td.info().id}: $e", 2)
        return TaskResult.failed
    } finally {
        // Both helper jobs are cancelled and awaited however the task ends.
        ci?.cancelAndJoin();
        tci?.cancelAndJoin()
    }
}
