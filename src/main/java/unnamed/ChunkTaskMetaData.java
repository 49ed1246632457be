/*
 * Value record for a parent task id and a from/to range, with equality and hashing over all three
 * fields.
 */
package unnamed;

public final class ChunkTaskMetaData {
    public static final ChunkTaskMetaDataCompanion Companion = new ChunkTaskMetaDataCompanion();
    public final String parentTaskId;
    public final long from;
    public final long to;

    /**
     * Each of the low three bits of seen marks one field as present, and all three must be set;
     * for example, seen = 5 fails the check and reports the missing field against the serializer's
     * descriptor.
     */
    public ChunkTaskMetaData(int seen, long from, long to, String parentTaskId) {
        if (7 != (seen & 7)) {
            SerializationChecks.throwMissingFields(seen, 7, ChunkTaskMetaDataSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.parentTaskId = parentTaskId;
        this.from = from;
        this.to = to;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChunkTaskMetaData)) {
            return false;
        }
        ChunkTaskMetaData otherChunkTaskMetaData = (ChunkTaskMetaData) obj;
        if (!Equality.areEqual(this.parentTaskId, otherChunkTaskMetaData.parentTaskId)) {
            return false;
        }
        if (this.from != otherChunkTaskMetaData.from) {
            return false;
        }
        return this.to == otherChunkTaskMetaData.to;
    }

    @Override
    public final int hashCode() {
        // Hashing covers parentTaskId, then from, then to, the same fields that equals compares.
        int i = this.parentTaskId.hashCode() * 31;
        return Long.hashCode(this.to) + HashCodes.mix(this.from, i, 31);
    }

    @Override
    public final String toString() {
        return "ChunkTaskMetaData(parentTaskId=" + this.parentTaskId + ", from=" + this.from + ", to=" + this.to + ")";
    }

    public ChunkTaskMetaData(long from, long to, String parentTaskId) {
        // getClass() throws NullPointerException on a null id, so hashCode can call
        // parentTaskId.hashCode() without a check.
        parentTaskId.getClass();
        this.parentTaskId = parentTaskId;
        this.from = from;
        this.to = to;
    }
}
