/*
 * A coroutine block that returns a stream's whole content as bytes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.io.InputStream

/**
 * Reads a stream to its end and closes it. (kind as the caller gives it.)
 */
class StreamReadBlock(
    val stream: InputStream,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray {
        // use closes the stream even when reading throws; the whole content is held in memory.
        return stream.use { it.readBytes() }
    }
}
