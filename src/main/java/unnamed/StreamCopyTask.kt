/*
 * Moves bytes from an input stream in one of two modes chosen by the public constructor used. In
 * mode 0 it copies into an output stream, updating the worker's byte count and the registry's
 * remaining bytes, then reports throttled progress. In mode 1 it optionally skips leading bytes
 * and then streams the input into an HTTP connection's request body through the worker's upload
 * routine.
 */
package unnamed

import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection

/**
 * Runs one of two transfer bodies: mode 0 copies [input] into [output] and reports progress,
 * mode 1 writes [input] into the request body of [connection].
 */
class StreamCopyTask private constructor(
    private val mode: Int,
    val input: InputStream,
    val expectedTotal: Long,
    val buffer: ByteArray?,
    val promise: b40?,
    val readCount: j03?,
    val output: OutputStream?,
    val worker: UidtWorker,
    val request: DownloadRequest?,
    val resumeToken: String?,
    val skipCount: k03?,
    val connection: HttpURLConnection?,
    val declaredLength: Long?) {

    /**
     * Fixes mode 0 and leaves every upload-only field null, so only copy may use this instance.
     */
    constructor(
        input: InputStream,
        buffer: ByteArray,
        promise: b40,
        readCount: j03,
        output: OutputStream,
        worker: UidtWorker,
        request: DownloadRequest,
        expectedTotal: Long
    ) : this(0, input, expectedTotal, buffer, promise, readCount, output, worker, request, null, null, null, null)

    /**
     * Fixes mode 1 and leaves every copy-only field null, so only upload may use this instance.
     */
    constructor(
        resumeToken: String?,
        skipCount: k03,
        worker: PartUploader,
        input: InputStream,
        expectedTotal: Long,
        connection: HttpURLConnection,
        declaredLength: Long?
    ) : this(1, input, expectedTotal, null, null, null, null, worker, null, resumeToken, skipCount, connection, declaredLength)

    /**
     * Mode 0 always yields Unit, and any other mode returns whatever upload returns.
     */
    suspend operator fun invoke(scope: t90): Any? =
        when (mode) {
            0 -> {
                copy(scope)
                Unit
            }
            else -> upload()
        }

    private suspend fun copy(scope: t90) {
        val buffer = buffer!!
        val promise = promise!!
        val readCount = readCount!!
        val output = output!!
        val request = request!!
        try {
            // Each read asks for up to 8192 bytes, so the buffer must be at least that long. The
            // count is stored in readCount.d, which later steps reread.
            while (input.read(buffer, 0, 8192).also { readCount.d = it } != -1) {
                if (!b85.N(scope)) {
                    promise.P(TaskResult.failed)
                    break
                }
                val read = readCount.d
                if (read > 0) {
                    output.write(buffer, 0, read)
                    worker.bytesTransferred += readCount.d.toLong()
                    val penalty = TransferRegistry.remainingBytes[request.id]
                    if (penalty != null) {
                        val reduction = readCount.d
                        // Clamped at zero, so a remaining count of 100 after a 300-byte read
                        // becomes 0, not -200.
                        TransferRegistry.remainingBytes[request.id] = Math.max(0L, penalty - reduction)
                    }
                }
                val startOffset = worker.startOffset
                val total = expectedTotal + startOffset
                // For example, an expected total of 1000, a start offset of 200 and 400 bytes
                // moved give 600/1200 = 0.5.
                val progress = (worker.bytesTransferred + startOffset).toDouble() / total
                // Capping at 0.999 keeps the loop from reporting full completion before
                // TaskResult.complete is passed.
                val bounded = minOf(progress, 0.999)
                // The expectedTotal check also skips the division result when both totals are
                // zero.
                if (expectedTotal > 0 && worker.shouldReportProgress(bounded, System.currentTimeMillis())) {
                    worker.reportProgress(bounded, total, request)
                }
            }
            promise.P(TaskResult.complete)
        } catch (e: Exception) {
            // An exception is passed wrapped in e40 only when promise.M() returns false.
            if (!promise.M()) {
                promise.P(e40(e, false))
            }
        }
    }

    private suspend fun upload(): Any? {
        if (resumeToken != null) {
            val headerBytes = skipCount!!.d
            if (headerBytes > 0) {
                var toSkip = headerBytes
                while (toSkip > 0) {
                    val skipped = input.skip(toSkip)
                    if (skipped <= 0) {
                        // skip may return 0 before EOF, so a single read tells a stall from the
                        // end and still makes progress.
                        if (input.read() == -1) throw IOException("Unexpected EOF while skipping $headerBytes bytes")
                        toSkip--
                    } else toSkip -= skipped
                }
            }
        }
        return CappedInputStream(input, expectedTotal).use { in_ ->
            val conn = connection!!
            val underOut = conn.outputStream
            // Reuses an existing BufferedOutputStream instead of buffering twice.
            val buffered: OutputStream = if (underOut is BufferedOutputStream) underOut else BufferedOutputStream(underOut, 8192)
            // Closing this stream also closes the buffered stream and the connection's output
            // stream.
            DataOutputStream(buffered).use { out ->
                val sliceLen = if (resumeToken == null) declaredLength!! else expectedTotal
                worker.uploadBody(in_, out, sliceLen, worker.requestState.g())
            }
        }
    }

}
