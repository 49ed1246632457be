/*
 * A coroutine block that waits for the stored project list and then sets up ShareActivity's
 * project spinner. The sections are flattened into one row list for ShareSpinnerAdapter, the
 * preferred project is selected, and the selection listener is attached after that.
 */
package unnamed

import io.zaldatro.app.R
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.AppPrefs
import io.zaldatro.app.util.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await

/**
 * Fills the project spinner from "prjs" (AppPrefs.loadProjects): each section's title row, then its
 * projects. The project with oid prjOid is selected when it is there; then the spinner's
 * listener stores each choice as "qLstPrj".
 */
class ProjectSelectBlock(
    val activity: ShareActivity,
    val prjOid: String?,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // await suspends until the future of loadProjects completes; if it failed, the exception
        // is thrown here.
        val sections = AppPrefs.getInstance().loadProjects(activity, prjOid).await() as List<*>
        val rows = ArrayList<Any>()
        for (section in sections) {
            // A null section throws here.
            rows.add(section!!)
            // Flattened in order: a section's row, then its projects, then the next section.
            rows.addAll((section as ProjectSection).items as List<Any>)
        }
        val adapter = ShareSpinnerAdapter(activity, rows)
        adapter.setDropDownViewResource(R.layout.list_simple_text_spinner_dropdown_item)
        activity.spinner.adapter = adapter
        // Only Project rows are matched, so a section's "%%...%%" key never matches; with no match
        // the index is -1 and the spinner keeps its default item.
        val index = rows.indexOfFirst { it is Project && it.getOid() == prjOid }
        if (index >= 0) {
            activity.spinner.setSelection(index)
        }
        activity.spinner.onItemSelectedListener = ShareSpinnerListener(1, activity)
        // Updates the send button for the selection now shown.
        activity.updateSendButton()
    }
}
