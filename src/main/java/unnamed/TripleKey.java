/*
 * Key of three longs: equality and hashing use id, taskId and lastModified together, while
 * ordering compares id alone. For example, (1, 5, 9) sorts before (2, 0, 0), and keys with the
 * same id compare as 0 whatever their other fields hold.
 */
package unnamed;

import java.util.Objects;

public final class TripleKey implements Comparable {
    public final long id;
    public final long taskId;
    public final long lastModified;

    public TripleKey(long id, long taskId, long lastModified) {
        this.id = id;
        this.taskId = taskId;
        this.lastModified = lastModified;
    }

    @Override
    public final int compareTo(Object obj) {
        return Long.compare(this.id, ((TripleKey) obj).id);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey tripleKey = (TripleKey) obj;
        return this.id == tripleKey.id && this.taskId == tripleKey.taskId && this.lastModified == tripleKey.lastModified;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.id, this.taskId, this.lastModified);
    }
}
