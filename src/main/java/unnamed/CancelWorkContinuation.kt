/*
 * Finishes a task run and tears down its work. It drops the task from the pending set and settles
 * on a final status. It then publishes that status, updates the stored status, and deletes the
 * task record unless the work id was marked as cancelled. Last, when WorkManager is used, it looks
 * up the work state and cancels work that is not already cancelled. Failures in that last step are
 * only logged.
 */
package unnamed

import androidx.work.impl.WorkDatabase

import java.util.UUID

class CancelWorkContinuation(
    val worker: UidtWorker,
    val params: StatusRef,
) {
    suspend fun run(): Any? {
        val descriptor = worker.taskRunner
        AppContextHolder.pendingTasks.remove(descriptor.task().taskId)
        val workId = descriptor.workId()
        // This is true only when the work id was in cancelledIds. That removal is what spares the
        // task record from deletion further down.
        val wasRemoved = workId != null && AppContextHolder.cancelledIds.remove(workId)
        val statusRef = params
        var status: TaskStatus
        // If the worker was stopped before the task completed, the task reports canceled and the
        // error is cleared, so no error is published with the cancel.
        if (statusRef.value != TaskStatus.complete && UidtWorker.isStopped(worker)) {
            worker.error = null
            status = TaskStatus.canceled
        } else {
            // Otherwise the status held in params is used as is.
            status = statusRef.value as TaskStatus
        }
        UidtWorker.publishStatus(
            descriptor.task(),
            status,
            worker.preferences(),
            worker.error,
            worker.responseBody,
            worker.responseHeaders,
            worker.responseCode,
            worker.mimeType,
            worker.charset,
            descriptor.context(),
        )
        // a failed task with retries left keeps its current status
        if (status != TaskStatus.failed || descriptor.task().retriesRemaining == 0) {
            TaskRunner.updateStatus(descriptor, descriptor.task(), status)
        }
        // Deletes the record unless the id came from the cancelled set. A canceled task with no
        // work id also keeps its record. For example, with workId null and status canceled, the
        // test is false && false, so nothing is deleted.
        if (!wasRemoved && (descriptor.workId() != null || status != TaskStatus.canceled)) {
            val taskStore = AppContextHolder.taskStore
            if (taskStore != null) {
                taskStore.records.delete(descriptor.task())
            }
        }
        val finishedWorkId = descriptor.workId()
        if (finishedWorkId != null) {
            AppContextHolder.runningWorkIds.remove(finishedWorkId)
        }

        val stopWorkId = descriptor.workId()
        if (descriptor.usesWorkManager() && stopWorkId != null) {
            try {
                val workManager = WorkManagerHolder.getInstance(descriptor.context())
                val uuid = UUID.fromString(stopWorkId)
                val database: WorkDatabase = workManager.workDatabase
                val executor = workManager.taskExecutor
                // Builds a status query for this UUID and runs it on WorkManager's serial
                // executor. get() blocks until the state is known.
                val query = CaseFunction(20, uuid)
                val serialExecutor = executor.serialExecutor as SerialTaskExecutor
                val callable = CaseCallable(26, query, database)
                val info = FutureTasks.launch(CaseTask(4, serialExecutor, "loadStatusFuture", callable))
                    .future.get() as WorkStatusInfo?
                // work that is already cancelled needs no further cancel
                if (info?.state != WorkStatusState.CANCELLED) {
                    // Blocks until the cancel operation reports its result, and only then logs
                    // success.
                    workManager.cancelWorkById(uuid).result.get()
                    val builder = StringBuilder("Cancelled work ").append(stopWorkId)
                    val taskId = descriptor.task().taskId
                    val message = builder.append(" of taskId ").append(taskId).append(" after a WorkManager stop").toString()
                    android.util.Log.i("TaskRunner", message)
                }
            } catch (e: Exception) {
                android.util.Log.w(
                    "TaskRunner",
                    TextBuilders.of("Could not cancel work ", stopWorkId, " of taskId ", descriptor.task().taskId, ": ")
                        .append(e).toString(),
                )
            }
        }
        return Unit
    }
}
