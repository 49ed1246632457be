/*
 * Bundles three suspend bodies selected by caseIndex. Case 0 removes migrated keys from
 * SharedPreferences and deletes the preferences file once it is empty. Case 1 simply invokes a
 * task. Any other index waits on a DelayTask with 1000 and then returns Unit.
 */
package unnamed

class PrefsCleanupContinuation(
    val input: Any,
    val caseIndex: Int,
) {
    // caseIndex selects which of the merged suspend blocks runs
    suspend fun run(): Any? {
        when (caseIndex) {
            0 -> {
                val migration = input as PrefsMigration
                val editor = migration.preferences.value.edit()
                val keys = migration.keySet
                // A null key set means every key is cleared, not just the named ones.
                if (keys == null) {
                    editor.clear()
                } else {
                    for (key in keys) {
                        editor.remove(key)
                    }
                }
                // commit writes synchronously and returns false on failure. In that case
                // Preconditions.fail is called and null is returned before any file deletion.
                if (!editor.commit()) {
                    Preconditions.fail("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }
                // The file is deleted only when no entries remain and a context is present.
                if (migration.preferences.value.all.isEmpty()) {
                    migration.context?.deleteSharedPreferences(migration.name)
                }
                // The key set is emptied only after a successful commit.
                keys?.clear()
                return Unit
            }
            1 -> {
                val task = input as SuspendTask
                return task.invoke()
            }
            else -> {
                val delayTask = input as DelayTask
                delayTask.waitFor(1000)
                return Unit
            }
        }
    }
}
