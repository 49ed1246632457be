/*
 * Suspend helpers for background tasks: a batch parse whose failures become a three-string list,
 * polling loops that watch a task for stop, pause or cancel, a JSON GET, entry creation through
 * named async calls, table observer counting while changes are collected, and a foreground
 * notification update. persistResume and watchTaskStatus share AppContextHolder.pausedIds.
 * watchTaskStatus only reads an id in that set, while persistResume removes it when it saves
 * resume data.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.zaldatro.app.activity.ShareActivity
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.concurrent.locks.ReentrantLock
import javax.net.ssl.HttpsURLConnection
import org.json.JSONObject

/**
 * The sink gets either the converted batch or three strings: the exception class name, its text,
 * and its cause with stack trace, so a consumer must tell the two apart by content.
 */
suspend fun parseBatch(source: BatchSource, request: BatchRequest, options: BatchOptions, sink: TaggedHolder2) {
    val result = try {
        // If source is not a BatchSourceImpl, the cast throws, and the catch below turns that into
        // the error list.
        val batch = (source as BatchSourceImpl).fetch(request, options)
        Asn1Utils.toResultList(batch)
    } catch (e: Throwable) {
        listOf(
            e.javaClass.simpleName,
            e.toString(),
            "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
        )
    }

    sink.deliver(result)
}

suspend fun persistResume(ctx: TaskContext, scope: CoroutineScopeLike) {
    val task = ctx.task
    // Poll until the task stops, gets paused or the scope is cancelled.
    while (true) {
        if (!Checks.isActive(scope)) {
            return
        }
        if (task.isStopped()) {
            Coroutines.runWith(Defaults.context, SuspendBlock(ctx, null, 5))
            return
        } else if (AppContextHolder.pausedIds.remove(task.request().id)) {
            TaskContext.flush(ctx)
            break
        }
        Suspensions.pause(200L)
    }

    val mutex = ctx.mutex
    // The chunk list is copied under the mutex, and encoding then works on the copy after unlock.
    mutex.lock()
    val chunks = try {
        Lists.copyOf(ctx.chunks)
    } finally {
        mutex.unlock(null)
    }

    val request = task.request()
    val json = Serializers.json
    val serializer = ListOfSerializer(ChunkDownloadTask.Companion.serializer())
    val encoded = json.encode(serializer, chunks)
    // Resume data is stored as the JSON chunk list under the key "resumeData" for this request.
    val entry = TaskDataEntry(request, "resumeData", encoded, null, null)
    TaskStore.dao.save(entry)
    ctx.status.finish(TaskResult.paused)
}

suspend fun fetchText(fail: FailureCallback, url: ApiEndpoint, headers: Map<String, String>, onOk: JsonCallback) {
    try {
        val connection = (ApiEndpoint.urlOf(url).openConnection() as HttpsURLConnection).apply {
            requestMethod = "GET"
            setRequestProperty("Accept", "application/json")

            for ((key, value) in headers) {
                setRequestProperty(key, value)
            }

            // Reading responseCode sends the request, so all headers must be set above. The return
            // here leaves fetchText itself, so onOk is never called on a non-200 code.
            if (responseCode != 200) {
                fail("Bad response code: $responseCode")
                disconnect()
                return
            }
        }

        val inputStream = connection.inputStream
        val builder = StringBuilder()
        // use closes the reader and the stream, also when a read fails
        BufferedReader(InputStreamReader(inputStream)).use { reader ->
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Line breaks are dropped, which JSON parsing tolerates between tokens.
                builder.append(line)
            }
        }
        onOk(JSONObject(builder.toString()))
    } catch (e: Exception) {
        // Read errors and JSONObject parse errors both end here, reported by message or by
        // toString when the message is null.
        fail(e.message ?: e.toString())
    }
}

suspend fun addTaskEntries(
    activity: ShareActivity,
    items: List<Any>,
    embeds: List<EmbedEntry>,
    name: String
): Outcome {
    // The "tsk.add" reply is awaited and cast outside the try, so only JSON read errors below
    // become a failed Outcome carrying the raw reply.
    val content = Suspensions.await(AsyncCalls.call(activity, "tsk.add", items, null)) as String
    return try {
        val result: List<Any> = Gson()
            .fromJson(content, object : TypeToken<List<Any>>() {}.type)

        for (embed in embeds) {
            if (embed.enabled)
                // The "emb.add" calls are not awaited; each enabled embed sends the name with its
                // own name and value.
                AsyncCalls.call(
                    activity,
                    "emb.add", arrayOf(
                        name, arrayOf(
                            embed.name,
                            embed.value
                        )
                    ),
                    null
                )
        }
        // The parsed list must have at least three elements, with a String third.
        return Outcome(true, result[2] as String)
    } catch (mx: JsonReadException) {
        Outcome(false, content)
    }
}

suspend fun watchTaskStatus(scope: CoroutineScopeLike, worker: UidtWorker, result: ResultChannel, request: DownloadRequest) {
    // Checks run every 100 ms in a fixed order: cancel, stop, pause, then restriction. The first
    // match finishes the result, drops any open connection and ends the loop.
    while (Checks.isActive(scope)) {
        if (UidtWorker.isCanceled(worker)) {
            result.finish(TaskResult.canceled)
            worker.connection?.disconnect()
            break
        } else if (worker.task.isStopped()) {
            // Cancel is checked again here because it may have been set after the first check;
            // otherwise a stopped task counts as failed.
            val status = if (UidtWorker.isCanceled(worker)) TaskResult.canceled else TaskResult.failed
            Log.w("TaskRunner", "Task ${request.id} stopped")
            result.finish(status)
            worker.connection?.disconnect()
            break
        } else if (AppContextHolder.pausedIds.contains(request.id)) {
            result.finish(TaskResult.paused)
            worker.connection?.disconnect()
            break
        } else if (worker.restricted && !worker.task.isAllowed()) {
            result.finish(TaskResult.enqueued)
            worker.connection?.disconnect()
            break
        }

        Suspensions.pause(100L)
    }
}


suspend fun setLocked(ids: IntArray, id: LockCollector, collector: Collector, tableNames: Array<String>) {
    val processorLock = id.tableCounter
    val lock = processorLock.lock as ReentrantLock
    lock.lock()
    // Set when any table count moves from 0 to 1.
    var canceled = false
    try {
        val counts = processorLock.counts as LongArray
        for (i in ids) {
            // For ids [3, 3], counts[3] goes 0→1, which flags a sync, then 1→2. The release below
            // runs 2→1, then 1→0, which flags a sync again.
            if (counts[i]++ == 0L) {
                processorLock.needsSync = true
                canceled = true
            }
        }
    } finally {
        lock.unlock()
    }
    if (canceled) {
        Coroutines.runWith(Asn1Utils.queryContext(id.database), SuspendBlock(id, null, 6))
    }
    try {
        val state = FlowState(0)
        val changeCollector = TableChangeCollector(state, collector, tableNames, ids)
        id.changes.collect(changeCollector)
        // Throwing here, even after collection ends normally, sends every exit through the release
        // path, so this function never returns normally.
        throw FlowAbortException(5)
    } catch (t: Throwable) {
        // Release the observer counts taken above.
        lock.lock()
        try {
            val counts = processorLock.counts as LongArray
            for (i in ids) {
                if (counts[i]-- == 1L) {
                    processorLock.needsSync = true
                }
            }
        } finally {
            lock.unlock()
        }
        throw t
    }
}


suspend fun updateForeground(worker: WorkerTask, spec: WorkSpecRecord, updater: ForegroundUpdater, context: Context): Any? {
    val name = spec.workerClassName
    // A missing ForegroundInfo goes to Errors.illegalState and then returns null.
    val info = WorkerFutures.await(worker.requestForegroundInfo(), worker) as ForegroundDetails? ?: run {
        Errors.illegalState("Worker was marked important ($name) but did not provide ForegroundInfo")
        return null
    }

    WorkLog.get().debug(ForegroundWork.TAG, "Updating notification for $name")
    val workId = worker.params.id
    val executor = updater.executors.serialExecutor as SerialTaskExecutor
    val update = ForegroundUpdate(updater, workId, info, context)
    // The update runs on the serial executor, and the call suspends until its future completes.
    val future = AsyncCalls.submit(NamedTask(4, executor, "setForegroundAsync", update))
    return FutureAwaits.await(future)
}
