/*
 * Presents a TaskData as a list row and uses the task's oid as the row id.
 */
package unnamed;

/**
 * A task row; level is the nesting depth under its root task (0 for a root task).
 */
public final class TaskItemRow extends RowItem {
    public final TaskData data;
    public final int level;

    public TaskItemRow(TaskData data, int level) {
        this.data = data;
        this.level = level;
    }

    @Override
    public String getId() {
        return data.oid;
    }

    @Override
    public String getText() {
        // A task without a name shows empty text rather than "null".
        return data.name != null ? data.name : "";
    }
}
