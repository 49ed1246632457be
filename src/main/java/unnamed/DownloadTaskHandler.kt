/*
 * Turns download task status and progress reports into queued updates, and also implements several
 * small media, RTP, clock, analytics and bundle interfaces. Status reports enter through
 * processTaskUpdate. It can rewrite the status, sends a final progress value through
 * sendProgressUpdate and sendUpdate, and sends a status update to UpdateQueue.pendingUpdates. For
 * final statuses it then clears the task from persisted storage. Shared state lives in
 * DownloaderState: held tasks, canceled ids, recent update times, resume data, and prefsLock,
 * which guards every preferences read-modify-write here. The media and RTP members return fixed
 * answers or build objects per call, apart from createAdapter and openChannel, which open and
 * configure real resources.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Path
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.util.Log
import android.view.Surface
import android.view.View
import java.io.IOException
import java.io.Serializable
import java.util.Locale
import kotlin.concurrent.write

class DownloadTaskHandler : GranuleSeeker, CueParserFactory, CodecAdapterFactory, ElapsedClock, ValueProvider,
    DisplayModeSpec, RtpChannelFactory, AnalyticsLogger, HandlerComponent {
    companion object {
        @JvmStatic
        fun createCodec(configuration: CodecConfiguration): MediaCodec {
            val codecName = (configuration.codecInfo as CodecInfo).name
            Trace.beginSection("createCodec:${codecName}")
            val codec = MediaCodec.createByCodecName(codecName)
            Trace.endSection()
            return codec
        }

        @JvmField
        var instance: DownloadTaskHandler? = null

        @JvmField
        var fallbackInstance: DownloadTaskHandler? = null

        @JvmStatic
        fun visibilityOf(view: View): VisibilityState? {
            var _visibility: VisibilityState?
            // a fully transparent but visible view counts as invisible
            if (view.alpha == 0f && view.visibility == View.VISIBLE) {
                _visibility = VisibilityState.INVISIBLE
            } else {
                _visibility = fromVisibility(view.visibility)
            }
            return _visibility
        }

        @JvmStatic
        fun fromVisibility(visibility: Int): VisibilityState? {
            return when (visibility) {
                View.VISIBLE -> VisibilityState.VISIBLE
                View.INVISIBLE -> VisibilityState.INVISIBLE
                View.GONE -> VisibilityState.GONE
                else -> {
                    // The null result is reached only if ErrorUtils.illegalArgument returns
                    // instead of throwing.
                    ErrorUtils.illegalArgument("Unknown visibility $visibility")
                    null
                }
            }
        }

        @JvmStatic
        fun linePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            return Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
        }

        @JvmStatic
        suspend fun sendUpdate(
            updateJsonString: String,
            task: DownloadTask,
            updateJson: Serializable,
            callback: UpdateCallback? = null
        ): Any? {
            // The fifth QueuedUpdate slot is always null here, so callers that need it build the
            // QueuedUpdate themselves, as processTaskUpdate does for status updates.
            val update = QueuedUpdate(task, updateJsonString, updateJson, callback, null)
            return UpdateQueue.pendingUpdates.send(update)
        }

        @JvmStatic
        suspend fun sendProgressUpdate(
            task: DownloadTask,
            progress: Double,
            databaseSync: SharedPreferences,
            expectedSize: Long,
            speed: Double,
            timeRemaining: Long
        ): Any? {
            val updates = task.updates
            // Only tasks whose update mode includes progress get progress updates; for the others
            // nothing is queued and Unit is returned.
            if (updates != UpdateMode.progress && updates != UpdateMode.statusAndProgress) {
                return Unit
            }
            // The list order is progress, expectedSize, speed, timeRemaining, and the receiver of
            // the update depends on that order.
            return sendUpdate(
                "progressUpdate",
                task,
                arrayListOf(progress, expectedSize, speed, timeRemaining),
                ProgressCallback(task, progress, expectedSize, databaseSync, null)
            )
        }

        @JvmStatic
        suspend fun sendResumeData(resumeData: ResumeData, requestCounter: SharedPreferences): Any? {
            // Storing the resume data by task id before sending lets processTaskUpdate attach it
            // to the notification when the task is later paused, canceled or failed.
            DownloaderState.resumeDataMap[resumeData.task.taskId] = resumeData
            val task = resumeData.task
            val jsonString = arrayListOf(resumeData.data, resumeData.offset, resumeData.extra)
            val callback = StorageCallback(resumeData, requestCounter, null, 0)
            return sendUpdate("resumeData", task, jsonString, callback)
        }

        @JvmStatic
        suspend fun enqueueTask(
            task: DownloadTask,
            status: TaskStatus,
            databaseSync: SharedPreferences,
            exception: TaskException? = null,
            context: String? = null,
            mimeType: Map<String?, String?>? = null,
            charset: Int? = null,
            appContext: Context
        ): Any? {
            // Arguments are passed by position: the exception, string, map and integer fill the
            // next four parameter slots, and the two slots after them are null.
            return UpdateHandlers.statusHandler.processTaskUpdate(
                task,
                status,
                databaseSync,
                exception,
                context,
                mimeType,
                charset,
                null,
                null,
                appContext
            )
        }

        @JvmStatic
        fun putMapEntry(
            key: String,
            item: String,
            value: String,
            request: SharedPreferences
        ) {
            // Reads, changes and writes back under the prefsLock write lock, so two concurrent
            // callers cannot overwrite each other's entries. A missing key starts from an empty
            // map. Example: stored {"a":"x"}, item "b", value "y" gives {"a":"x","b":"y"}, and
            // writing item "a" again replaces "x". apply() updates the in-memory preferences at
            // once and writes to disk in the background.
            DownloaderState.prefsLock.write {
                val json = request.getString(key, "{}")!!
                val map = JsonFormats.json.decode(
                    StringKeyedMapSerializer(PlainStringSerializer.instance),
                    json
                ) as MutableMap<String, String>
                map[item] = value
                val editor = request.edit()
                editor.putString(
                    key,
                    JsonFormats.json.encode(
                        StringKeyedMapSerializer(PlainStringSerializer.instance),
                        map
                    )
                )
                editor.apply()
            }
        }
    }

    /**
     * Maps one reported status to notifications, progress and status updates, and storage cleanup.
     * The SharedPreferences passed as id is used for every read and write, and the order matters:
     * the status rewrite, then the progress update, then the status update, then the final-state
     * cleanup.
     */
    suspend fun processTaskUpdate(
        task: DownloadTask,
        status: TaskStatus,
        id: SharedPreferences,
        requestId: TaskException?,
        mimeType2: String?,
        contentCharset: Map<String?, String?>?,
        bodyBytes: Int?,
        context: String?,
        charSet: String?,
        appContext: Context
    ): Any? {
        // release a held task once it is paused or in a final state
        if ((status.isFinalState() || status == TaskStatus.paused) && DownloaderState.heldTasks.remove(task)) {
            // remove() returns true only for a task that was held, so this block runs once per
            // held task. Paused, canceled and failed tasks report an enqueued status instead of
            // their own and return early. Other statuses that reach here continue to normal
            // processing.
            if (status == TaskStatus.paused || status == TaskStatus.canceled || status == TaskStatus.failed) {
                NotificationHub.update(
                    NotificationRequest(
                        appContext,
                        task,
                        DownloaderState.notificationConfigJson[task.taskId],
                        DownloaderState.resumeDataMap[task.taskId]
                    )
                )
            }
            if (DownloaderState.heldTasks.isEmpty()) {
                // Once no held task remains, the notification is updated with null.
                NotificationHub.update(null)
            }
            if (status == TaskStatus.paused || status == TaskStatus.canceled || status == TaskStatus.failed) {
                if (DownloaderState.callbackChannel != null) {
                    if (task.updates == UpdateMode.status || task.updates == UpdateMode.statusAndProgress) {
                        val enqueuedUpdate = TaskStatusUpdate(task, TaskStatus.enqueued, null, null, null, null, null, null)
                        val arguments = enqueuedUpdate.toArgumentList()
                        val callback = StatusCallback(task, enqueuedUpdate, id, null, 0)
                        sendUpdate("statusUpdate", task, arguments, callback)
                    }
                }
                return Unit
            }
        }

        var newStatus = status
        // A task id recorded as canceled overrides any reported status. For example, a failed
        // report becomes canceled, which also keeps retryNeeded false.
        if (DownloaderState.canceledTaskIds.contains(task.taskId)) {
            newStatus = TaskStatus.canceled
        }
        // Example: failed with retriesLeft 2 gives true. A retrying task skips its final progress
        // value below but still gets a status update, even if it does not ask for status updates.
        val retryNeeded = newStatus == TaskStatus.failed && task.retriesLeft > 0

        // final progress update for the new status, chosen by the status ordinal
        var canSendStatusUpdate = true
        when (newStatus.ordinal) {
            2 -> {
                sendProgressUpdate(task, 1.0, id, -1L, -1.0, -1000L)
            }
            3 -> {
                sendProgressUpdate(task, -3.0, id, -1L, -1.0, -1000L)
            }
            4 -> {
                if (!retryNeeded) sendProgressUpdate(task, -1.0, id, -1L, -1.0, -1000L)
            }
            5 -> {
                // drop entries older than three seconds, then send at most one update per task in that window
                val now = System.currentTimeMillis()
                val completedTasksMap = DownloaderState.recentUpdateTimes
                val iterator = completedTasksMap.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val entryTimeMillis = entry.value as Long
                    // Example: an entry stamped at now-3000 is removed because the test is >=,
                    // while one at now-2999 stays and blocks this task's update. A blocked report
                    // sends neither progress nor status, but a final status still goes on to
                    // cleanup.
                    if (now - entryTimeMillis >= 3000L) {
                        iterator.remove()
                    }
                }
                canSendStatusUpdate = completedTasksMap[task.taskId] == null
                if (canSendStatusUpdate) {
                    completedTasksMap[task.taskId] = System.currentTimeMillis()
                    sendProgressUpdate(task, -2.0, id, -1L, -1.0, -1000L)
                }
            }
            7 -> {
                sendProgressUpdate(task, -5.0, id, -1L, -1.0, -1000L)
            }
        }

        // only final states carry exception, response and header details
        val updatedTask: TaskStatusUpdate
        if (newStatus.isFinalState()) {
            // Only a failed status keeps an exception, and a failed report with none gets a
            // general TaskException. Other final states drop any exception passed in.
            var _exception = requestId
            if (newStatus == TaskStatus.failed) {
                if (_exception == null) {
                    _exception = TaskException(ExceptionType.general)
                }
            } else {
                _exception = null
            }
            val _bodyBytes = if (newStatus == TaskStatus.complete ||
                newStatus == TaskStatus.notFound
            ) bodyBytes else null
            // Entries with a null key or value are dropped, and keys are lowercased with
            // Locale.ROOT so the result does not depend on the device locale. For example,
            // "Content-Type" becomes "content-type". If two keys differ only in case, mapKeys
            // keeps the later entry's value.
            val _headers = contentCharset
                ?.filter { it.key != null && it.value != null }
                ?.mapKeys { (it.key as String).lowercase(Locale.ROOT) }
            updatedTask = TaskStatusUpdate(
                task,
                newStatus,
                _exception,
                mimeType2,
                _bodyBytes,
                _headers,
                context,
                charSet
            )
        } else {
            // Non-final statuses carry only the task and the status.
            updatedTask = TaskStatusUpdate(task, newStatus, null, null, null, null, null, null)
        }

        // send the status update if the task wants status updates or will be retried
        if (canSendStatusUpdate) {
            if (task.updates == UpdateMode.status || task.updates == UpdateMode.statusAndProgress || retryNeeded) {
                val taskJsonString =
                    JsonFormats.json.encode(TaskStatusUpdate.Companion.serializer(), updatedTask)

                // Final updates are also persisted, keyed by task id, so they outlive this call.
                if (newStatus.isFinalState()) {
                    putMapEntry("com.bbflight.background_downloader.statusUpdateMap.v2", task.taskId, taskJsonString, id)
                }

                val arguments = updatedTask.toArgumentList()
                val statusUpdateJson = StatusCallback(task, taskJsonString, id, null, 1)
                val storageCallback = if (newStatus.isFinalState()) StorageCallback(task, id, null, 1) else null
                // Built directly rather than through sendUpdate because final states need the
                // storage callback in the fifth slot.
                UpdateQueue.pendingUpdates.send(
                    QueuedUpdate(task, "statusUpdate", arguments, statusUpdateJson, storageCallback)
                )
            }
        }

        // Non-final statuses stop here, so the task stays in the stored task map.
        if (!newStatus.isFinalState()) {
            return Unit
        }

        // cancel the work of a failed task and wait for the cancellation
        if (newStatus == TaskStatus.failed) {
            // Cancels scheduled work tagged with this task id and waits for the operation to
            // finish. Any throwable is only logged, so storage cleanup still runs.
            val operation = WorkScheduler.getInstance(appContext).cancelByTag("taskId=" + task.taskId)
            try {
                CoroutineRunner.runWith(BlockingDispatcher.instance, OperationAwaiter(operation, null, 1))
            } catch (e: Throwable) {
                Log.w(
                    "BackgroundDownloader",
                    "Could not kill task wih id ${task.taskId} in operation: $operation"
                )
            }
        }

        // remove from persistent storage
        DownloaderState.prefsLock.write {
            // Uses the same lock as putMapEntry, so the two writes never interleave. Removing an
            // id that is not present rewrites the map unchanged.
            val taskMap = TaskStorage.readTaskMap(id)
            taskMap.remove(task.taskId)
            val editor = id.edit()
            editor.putString(
                "com.bbflight.background_downloader.taskMap.v2",
                JsonFormats.json.encode(StringKeyedMapSerializer(DownloadTask.Companion.serializer()), taskMap)
            )
            editor.apply()
        }

        // queue a final progress mark for this task, two seconds ahead
        val downloadSpeed = UpdateQueue.progressCounters[task.taskId]?.get() ?: 0L
        UpdateQueue.progressMarks.send(
            ProgressMark(
                downloadSpeed,
                System.currentTimeMillis() + 2000L,
                task.taskId
            )
        )

        // run the task's finished callback, if it has one
        val options = task.options
        // When a finished callback is set, its result is returned in place of Unit.
        if (options != null && options.finishedCallback != null) {
            return TaskCallbacks.instance.onTaskFinished(appContext, updatedTask)
        }
        return Unit
    }

    /**
     * Does nothing for any diff.
     */
    override fun startSeek(diff: Long) {

    }

    /**
     * Returns a new RelayRtpChannelFactory on each call.
     */
    override fun fallbackFactory(): RtpChannelFactory {
        return RelayRtpChannelFactory()
    }

    /**
     * Returns -1 for any input without reading from it.
     */
    override fun read(input: ExtractorSource?): Long {
        return -1
    }

    fun isSupported(bytes: CharSequence?): Boolean {
        return false
    }

    /**
     * Creates, configures and starts the codec in that order, then hands it to SyncCodecAdapter.
     * If configure or start throws, the codec already created is released before the exception is
     * rethrown. If createCodec itself throws, codec is still null and there is nothing to release.
     */
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        var codec: MediaCodec? = null
        try {
            codec = createCodec(configuration)
            Trace.beginSection("configureCodec")
            val surface = configuration.surface as Surface?
            // without a surface, configure detached when the codec supports it (API 35+)
            val flags = if (surface == null &&
                (configuration.codecInfo as CodecInfo).detachedSurfaceSupported &&
                Build.VERSION.SDK_INT >= 35
            ) 8 else 0
            codec.configure(
                configuration.mediaFormat as MediaFormat?,
                surface,
                configuration.crypto as MediaCrypto?,
                flags
            )
            Trace.endSection()
            Trace.beginSection("startCodec")
            codec.start()
            Trace.endSection()
            // The adapter receives the started codec together with the configuration's controller.
            return SyncCodecAdapter(codec, configuration.controller as CodecController?)
        } catch (e: IOException) {
            codec?.release()
            throw e
        } catch (e: RuntimeException) {
            codec?.release()
            throw e
        }
    }

    /**
     * Milliseconds since boot, including time spent asleep, so wall-clock changes do not affect
     * it.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Gives the same answer, 1, for every format, including null.
     */
    override fun replacementBehavior(format: MediaFormatSpec?): Int {
        return 1
    }

    /**
     * Each call returns a new UnseekableTable built from the same constant.
     */
    override fun createSeekMap(): SeekTable {
        return UnseekableTable(-9223372036854775807L)
    }

    /**
     * Opens the first channel, reads its local port, and opens the second on the neighbouring
     * port. Example: local port 5004 is even, so the second channel opens on 5005 and the first
     * channel is returned paired with it. With 5005, the second opens on 5004 and is returned
     * paired with the first. The returned channel is always on the even port.
     */
    override fun openChannel(channelId: Int): RtpChannel? {
        val firstChannel = UdpRtpChannel()
        val secondChannel = UdpRtpChannel()
        try {
            firstChannel.dataSource.open(RtpSpecs.incoming(0))
            val localPort = firstChannel.getLocalPort()
            // the channel on the even port carries the data, its neighbour the control stream
            val evenPort = localPort % 2 == 0
            secondChannel.dataSource.open(RtpSpecs.incoming(if (evenPort) localPort + 1 else localPort - 1))
            if (evenPort) {
                firstChannel.pairedChannel = secondChannel
                return firstChannel
            } else {
                secondChannel.pairedChannel = firstChannel
                return secondChannel
            }
        } catch (e: IOException) {
            // On an IOException both channels are closed quietly, including one never opened, and
            // the exception is rethrown.
            IoUtils.closeQuietly(firstChannel)
            IoUtils.closeQuietly(secondChannel)
            throw e
        }
    }

    override fun logEvent(bundle: Bundle?) {
        // The message is written only when the tag is loggable at debug level, which is 3.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Always returns null.
     */
    override fun get(): Any? {
        return null
    }

    override fun create(format: MediaFormatSpec): CueParser? {
        // Throws for every format, which matches supportsFormat always returning false.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Each call returns a new Bundle whose only entry is the display mode id key set to 0.
     */
    override fun toBundle(): Bundle? {
        val bundle = Bundle()
        bundle.putInt("androidx.browser.trusted.displaymode.KEY_ID", 0)
        return bundle
    }

    /**
     * No format is supported, so callers that check this first never reach create.
     */
    override fun supportsFormat(format: MediaFormatSpec?): Boolean {
        return false
    }
}
