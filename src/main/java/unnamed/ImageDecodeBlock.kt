/*
 * Runs as a coroutine block that decodes an image in two passes. The first pass reads only the
 * bounds. The sample size is then doubled until the estimate fits, and the second pass decodes
 * with that size. Each pass opens the uri afresh, because a decode uses up its stream.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/**
 * Decodes the image at uri, halved as often as needed to keep its pixels (4 bytes each) within
 * maxBytes. null when it cannot be read or decoded. (kind as the caller gives it.)
 */
class ImageDecodeBlock(
    val context: Context,
    val uri: Uri,
    val maxBytes: Long,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        // with inJustDecodeBounds only the size is read (decodeStream gives null)
        (resolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The width is widened to Long, so the product cannot overflow Int. For example, 4000x3000
        // with maxBytes 8,000,000 estimates 48,000,000 bytes at 1, 12,000,000 at 2 and 3,000,000
        // at 4, so sample ends at 4.
        while (bounds.outWidth.toLong() / sample * (bounds.outHeight / sample) * 4 > maxBytes) {
            sample *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sample
        // Returns null when the stream cannot be opened again or the decoder rejects the data.
        return resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }
}
