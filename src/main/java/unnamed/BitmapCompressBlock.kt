/*
 * A suspend function object that encodes the bitmap into an in-memory byte array; scope,
 * completion and kind are not read.
 */
package unnamed

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import java.io.ByteArrayOutputStream

/**
 * Encodes a bitmap in the given format (JPEG at quality 90); null when encoding fails.
 * (kind as the caller gives it.)
 */
class BitmapCompressBlock(
    val bitmap: Bitmap,
    val format: Bitmap.CompressFormat,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): ByteArray? {
        val out = ByteArrayOutputStream()
        // Lossless formats such as PNG ignore the quality value of 90.
        return if (bitmap.compress(format, 90, out)) out.toByteArray() else null
    }
}
