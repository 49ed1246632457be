/*
 * A coroutine block for ShareActivity's start-up: either the sign-in check or the attachment
 * thumbnail. The decode runs on Dispatchers.IO, and the view is set after withContext returns to
 * the caller's context.
 */
package unnamed

import android.net.Uri
import io.zaldatro.app.R
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Started from ShareActivity. kind 0 (on create): without a signed-in user, the "please log in"
 * bar, then the activity finishes. kind 1 (all files are images): the first image as thumbnail.
 */
class ShareLaunchBlock(
    val activity: ShareActivity,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            // Only a missing "oid" counts as signed out; with a user present, kind 0 does nothing.
            if (AppPrefs.loadCurrentUser(activity).get("oid") == null) {
                ShareCallbacks(activity, 1).refresh()
            }
            return
        }
        // With no pending files, the icon stays as it is.
        val uri: Uri = activity.pendingUris.firstOrNull() ?: return
        // a thumbnail needs no more than 512 x 512 pixels
        val bitmap = withContext(Dispatchers.IO, ImageDecodeBlock(activity, uri, 512L * 512 * 4, null, 1))
        if (bitmap != null) {
            activity.attachmentIcon.setImageBitmap(bitmap as android.graphics.Bitmap)
        } else {
            // A decode that gives null falls back to the generic file icon.
            activity.attachmentIcon.setImageResource(R.drawable.icn_file)
        }
    }
}
