/*
 * Streams a multipart request body into the connection's output stream: first a leading text and
 * the opening boundary, then each part's header, separator and bytes. After each part comes either
 * the delimiter or, after the last part, the closing delimiter. sourceList, headerList and
 * separatorList are read by the same index as partList, so each must have at least as many entries
 * as partList. A missing input stream or a copy result other than complete ends the upload early
 * with that result.
 */
package unnamed

import android.util.Log
import java.io.Closeable
import java.io.DataOutputStream
import java.io.InputStream
import java.io.OutputStreamWriter
import java.net.HttpURLConnection

class MultipartUpload(
    private val connection: HttpURLConnection,
    private val multipartBody: MultipartBody,
    private val boundary: String,
    private val partList: List<UploadPart>,
    private val sourceList: ArrayList<Outcome>,
    private val headerList: ArrayList<CharSequence>,
    private val separatorList: ArrayList<CharSequence>,
    private val partUploader: PartUploader,
    private val chunkLength: Long,
    private val delimiterText: String,
    private val closingDelimiterText: String
) {
    suspend fun run(): TaskResult {
        return DataOutputStream(connection.outputStream).use { dataStream ->
            val writer = OutputStreamWriter(dataStream, TextEncoding.charset)

            writer.append(multipartBody.value)
                .append("--$boundary")
                .append("\r\n")

            val partCount = partList.size
            for (index in 0..<partCount) {
                (sourceList[index].second as Closeable?).use { source ->
                    val inputStream = source as InputStream?
                    if (inputStream == null) {
                        Log.w("TaskRunner", "No input stream for ${partList[index].name}")
                        partUploader.lastError = ErrorReport(ErrorCategory.fileSystem, "No input stream for ${partList[index].name}", 2)
                        return TaskResult.failed
                    }

                    // Flushed before copying because the part's bytes go straight to dataStream
                    // and skip the writer's buffer; without it the header text could land after
                    // the data.
                    writer.append(headerList[index])
                        .append(separatorList[index])
                        .flush()

                    // A positive chunk length overrides the length known for the part
                    val length = if (chunkLength > 0) {
                        chunkLength
                    } else {
                        // For example, chunkLength 0 with a known length of 500 copies 500 bytes,
                        // and a null length becomes 0.
                        sourceList[index].first as Long? ?: 0L
                    }

                    val tracker = partUploader.progress.newTracker()
                    val uploadResult = partUploader.copyStream(inputStream, dataStream, length, tracker)
                    if (uploadResult != TaskResult.complete) {
                        return uploadResult
                    }

                    // With three parts, indexes 0 and 1 are followed by delimiterText and index 2
                    // by closingDelimiterText.
                    if (index < partList.size - 1) {
                        writer.append(delimiterText)
                    } else {
                        writer.append(closingDelimiterText)
                    }
                    writer.flush()
                }
            }

            writer.close()
            TaskResult.complete
        }
    }
}
