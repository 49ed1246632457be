/*
 * Value record for a task id, a generation and a deletion time in milliseconds; equals, hashCode
 * and toString all cover the three fields.
 */
package unnamed;

public final class DeletionItem {
    public final String taskId;
    public final long generation;
    public final long deleteAtMillis;

    public DeletionItem(long generation, long deleteAtMillis, String taskId) {
        // Calling getClass() rejects a null taskId with NullPointerException, so hashCode can
        // dereference it later.
        taskId.getClass();
        this.taskId = taskId;
        this.generation = generation;
        this.deleteAtMillis = deleteAtMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeletionItem)) {
            return false;
        }
        DeletionItem otherDeletionItem = (DeletionItem) obj;
        if (!Equality.areEqual(this.taskId, otherDeletionItem.taskId)) {
            return false;
        }
        if (this.generation != otherDeletionItem.generation) {
            return false;
        }
        return this.deleteAtMillis == otherDeletionItem.deleteAtMillis;
    }

    @Override
    public final int hashCode() {
        int i = this.taskId.hashCode() * 31;
        // Combines taskId, then generation, then deleteAtMillis, so any two items that are equal
        // hash alike.
        return Long.hashCode(this.deleteAtMillis) + HashCodes.mix(this.generation, i, 31);
    }

    @Override
    public final String toString() {
        return "DeletionItem(taskId=" + this.taskId + ", generation=" + this.generation + ", deleteAtMillis=" + this.deleteAtMillis + ")";
    }
}
