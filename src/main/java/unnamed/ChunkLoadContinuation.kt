/*
 * Bundles three suspend bodies in one class, with caseIndex picking which one runs. Case 0 reads a
 * RetryOwner's state and turns any failure into a ResumeFailure tagged with the current version.
 * Case 1 reads a chunk file through its reader and falls back to the reader's default when the
 * file is absent. The case built by the secondary constructor stops a task context and marks it
 * failed with a logged message.
 */
package unnamed

import java.io.FileNotFoundException

class ChunkLoadContinuation(
    val data: Any,
    val caseIndex: Int,
) {
    var state: Any? = null

    /**
     * The secondary constructor fixes caseIndex at 2 and keeps the TaskContext in state, which
     * only the else branch reads.
     */
    constructor(taskContext: TaskContext, task: ChunkDownloadTask) : this(task, 2) {
        state = taskContext
    }

    // caseIndex selects which of the merged suspend blocks runs
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> {
                val owner = data as RetryOwner
                // A failure does not propagate. It becomes a ResumeFailure that carries the
                // version current at the time of the failure.
                val result: ResumeResult = try {
                    owner.readState(true)
                } catch (error: Throwable) {
                    val code = owner.versionSource().currentVersion()
                    ResumeFailure(code, error)
                }
                // The result is returned paired with TRUE, whether the read succeeded or failed.
                return Outcome(result, java.lang.Boolean.TRUE)
            }
            1 -> {
                val chunkFile = data as ChunkFile
                return try {
                    java.io.FileInputStream(chunkFile.file).use { stream -> chunkFile.reader.readFrom(stream) }
                } catch (missing: FileNotFoundException) {
                    val reader = chunkFile.reader
                    if (chunkFile.file.exists()) {
                        // the file appeared after the first attempt; read it again
                        try {
                            java.io.FileInputStream(chunkFile.file).use { stream -> reader.readFrom(stream) }
                        } catch (error: Exception) {
                            // A second FileNotFoundException is rewrapped with the file's parent
                            // directory. Any other exception is rethrown unchanged.
                            throw if (error is FileNotFoundException) {
                                StorageErrors.missingFile(chunkFile.file.parent, error)
                            } else {
                                error
                            }
                        }
                    } else {
                        // A file still missing after the first failed open gives the reader's
                        // default value instead of an error.
                        reader.defaultValue
                    }
                }
            }
            else -> {
                val task = (data as ChunkDownloadTask).request
                val taskContext = state as TaskContext
                // The context stops processing before the error report is stored and the failed
                // status is pushed onto statusUpdates.
                taskContext.stopProcessing()
                android.util.Log.i("TaskRunner", "Failed to enqueue chunk task with id " + task.taskId)
                val message = Strings.concat("Failed to enqueue chunk task with id ", task.taskId)
                taskContext.error = ErrorReport(LogCategory.general, message, 2)
                taskContext.statusUpdates.push(TaskStatus.failed)
                return Unit
            }
        }
    }
}
