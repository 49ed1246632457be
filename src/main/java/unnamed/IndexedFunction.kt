/*
 * One generic class stands in for several lambdas, chosen by the kind given at construction. The
 * unchecked casts to R rely on each call site typing T and R to match its kind.
 */
package unnamed

import android.content.res.Resources

/**
 * Small functions picked by kind, typed by where they are used:
 * 25 an uploaded image as a markdown line "![name](url)" ("" without a url),
 * 26 Resources -> whether night mode is on (uiMode & 48 == 32).
 */
class IndexedFunction<T, R>(val kind: Int) : (T) -> R {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): R {
        return when (kind) {
            25 -> {
                val image = value as Attachment
                (if (image.url != null) "![" + image.name + "](" + image.url + ")" else "") as R
            }
            else -> ((value as Resources).configuration.uiMode and 48 == 32) as R
        }
    }
}
