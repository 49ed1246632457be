/*
 * Runs as a suspend block on a coroutine scope and awaits two CompletableFutures in turn: the
 * remote call, and only after a failure, the release of the attachments. Any exception from the
 * call or from parsing becomes a failed ValuePair holding the root cause's message. The first step
 * therefore never throws to the caller.
 */
package unnamed

import io.zaldatro.app.activity.SendTaskTypeToken
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.AppPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

/**
 * Sends "tsk.add" with [projectOid, task]. A reply list holds the new task's oid at [2]:
 * ValuePair(true, oid). Otherwise ValuePair(false, message), and the files uploaded for the task
 * are released ("aws.del"); what is not released joins the stored leftovers. (kind as given.)
 */
class SubmitTaskBlock(
    val activity: ShareActivity,
    val request: List<Any?>,
    val attachments: ArrayList<Any>,
    val projectOid: String,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val outcome = try {
            val reply = RemoteApi.call(activity, "tsk.add", request, null).await()
            val parsed: Any? = com.google.gson.Gson().fromJson<Any>(reply, SendTaskTypeToken().type)
            // A list shorter than three items, or a non-String at [2], throws, and the catch below
            // turns that into a failure.
            if (parsed is List<*>) ValuePair(true, parsed[2] as String) else ValuePair(false, parsed as String?)
        } catch (e: Exception) {
            ValuePair(false, AppUtils.getRootCause(e).message)
        }
        if (!(outcome.first as Boolean) && attachments.isNotEmpty()) {
            // The copy leaves the caller's attachments untouched while the leftovers are worked
            // out.
            val kept = ArrayList<Any>(attachments)
            kept.removeAll(PendingAttachments.process(activity, attachments).await() as List<Any>)
            if (kept.isNotEmpty()) {
                // Load, append, save: new leftovers join whatever earlier failures already stored.
                val pending = AppPrefs.loadUndeletedAttachments(activity)
                pending.addAll(kept)
                AppPrefs.saveUndeletedAttachments(activity, pending)
            }
        }
        return outcome
    }
}
