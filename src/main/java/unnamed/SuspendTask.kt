/*
 * A single suspending callable whose kind, fixed by the constructor used, picks one of four jobs.
 * These are loading a stored value and its version, applying a transform and saving a changed
 * result, writing a value to a file and syncing it, or reporting a failed task. Each constructor
 * fills the four generic slots in its own order, so the casts in invoke depend on that argument
 * order.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream

// kind selects which of the four tasks invoke runs
class SuspendTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend () -> Any? {

    constructor(taskRunner: TaskRunner, taskName: String, errorReport: ErrorReport, message: String) :
        this(3, errorReport, taskName, message, taskRunner)

    constructor(target: FileWriteTarget, value: Any?) :
        this(2, target, null, value, null)

    constructor(owner: TaskRunnerDismissTask, blockingHttp: BlockingHttp, transform: suspend (Any?) -> Any?) :
        this(1, owner, blockingHttp, transform, null)

    constructor(valueHolder: MultipartBody, owner: TaskRunnerDismissTask, versionHolder: IntBox) :
        this(0, owner, valueHolder, versionHolder, null)

    override suspend fun invoke(): Any? = when (kind) {
        0 -> {
            val owner = first as TaskRunnerDismissTask
            val valueHolder = second as MultipartBody
            val versionHolder = third as IntBox
            try {
                valueHolder.value = owner.readValue()
                versionHolder.value = owner.counterLock().getCount()
            } catch (e: ReadException) {
                // If reading fails, the holder's current value is written back, and the version
                // returned by that write is kept.
                versionHolder.value = owner.writeValue(valueHolder.value, true)
            }
            Unit
        }
        1 -> {
            val owner = first as TaskRunnerDismissTask
            val blockingHttp = second as BlockingHttp
            @Suppress("UNCHECKED_CAST")
            val transform = third as suspend (Any?) -> Any?
            val taskRunnerTaskInfo = owner.readState(true) as TaskRunnerTaskInfo
            val coroutine = TransformTask(transform, taskRunnerTaskInfo, null, 10)
            val newValue = ContextSwitch.run(blockingHttp, coroutine)
            val value = taskRunnerTaskInfo.value
            // A hash that no longer matches the recorded valueHash means the old value object was
            // changed during the transform, and the task throws.
            if ((value?.hashCode() ?: 0) != taskRunnerTaskInfo.valueHash) {
                throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
            }
            // Writes only when the transformed value is unequal to the current one, so an equal
            // result skips the write.
            if (taskRunnerTaskInfo.value != newValue) {
                owner.writeValue(newValue, true)
            }
            newValue
        }
        2 -> {
            val target = first as FileWriteTarget
            val file = target.file
            try {
                FileOutputStream(file).use { fileOutputStream ->
                    target.serializer.write(third, OutputWrapper(fileOutputStream))
                    // Syncing the descriptor before the stream closes forces the bytes to storage
                    // before the task finishes.
                    fileOutputStream.fd.sync()
                }
            } catch (e: FileNotFoundException) {
                throw FileErrors.missingFile(file.parent, e)
            }
            Unit
        }
        else -> {
            val taskRunner = fourth as TaskRunner
            val taskName = second as String
            val errorReport = first as ErrorReport
            val message = third as String
            taskRunner.reportResult(taskName, TaskResult.failed, errorReport, message)
            Unit
        }
    }
}
