/*
 * Handles taps on ShareActivity's buttons by kind. Send reads the form into a title, description
 * and extras and launches sendAndReport in the activity's lifecycle scope. Cancel finishes the
 * activity, assign fills the assignee from the stored user, and the date button opens a picker
 * that writes back through setDate.
 */
package unnamed

import android.app.DatePickerDialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import io.zaldatro.app.activity.ShareActivity
import io.zaldatro.app.util.AppPrefs
import io.zaldatro.app.util.Project
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The buttons of ShareActivity: 0 send, 1 cancel, 2 assign me, 3 pick the due date.
 */
class ShareClickListener(val activity: ShareActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> send()
            1 -> activity.finish()
            2 -> {
                // the signed-in user's "oid", "name", "color" (ARGB) and "imageUrl" (avatar)
                val user = AppPrefs.loadCurrentUser(activity)
                // A missing key gives null, and bindTask receives that null as it is.
                activity.bindTask(user["oid"]?.toString(), user["name"]?.toString(), user["color"]?.toString(), user["imageUrl"]?.toString())
            }
            else -> {
                val calendar = Calendar.getInstance()
                // The picker opens on the chosen date, or on today when none is set.
                if (activity.date != null) calendar.time = activity.date!!
                DatePickerDialog(activity, { _, year, month, day ->
                    val picked = Calendar.getInstance()
                    // clear zeroes every field, so the picked Date is local midnight of that day;
                    // month is 0-based in both the listener and Calendar, so it passes through
                    // unchanged.
                    picked.clear()
                    picked.set(year, month, day)
                    activity.setDate(picked.time)
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

    /**
     * The form's choices go in as the task's extras: "priority" from the priority spinner,
     * "assignees" when assigned, "due" (the picked day as UTC midnight) when a date is set.
     */
    private fun send() {
        // Nothing is sent while a section heading, or nothing at all, is selected.
        val project = activity.spinner.selectedItem as? Project ?: return
        if (activity.loading || activity.sending) return
        // loading is set before the coroutine starts, so a second tap in between is ignored.
        activity.loading = true
        val extras = JsonMap()
        extras.put("priority", activity.pickerMode)
        val assignee = activity.taskId
        if (assignee != null) extras.put("assignees", listOf(assignee))
        val due = activity.date
        if (due != null) extras.put("due", AppUtils.toGmtDate(due).time)
        // Only the title is trimmed; the description is sent as typed.
        val title = activity.titleField.text.toString().trim()
        val description = activity.descriptionField.text.toString()
        activity.lifecycleScope.launch {
            // Each send gets a new random id; the coroutine is cancelled when the activity's
            // lifecycle ends.
            sendAndReport(activity, AppUtils.generateRandomId(), project, title, description, extras)
        }
    }
}
