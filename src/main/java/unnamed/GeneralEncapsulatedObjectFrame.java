/*
 * Immutable frame tagged "GEOB" that holds a MIME type, a filename, a description and raw bytes,
 * compared by value over all four.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class GeneralEncapsulatedObjectFrame extends TaggedFrame {
    public final byte[] data;
    public final String description;
    public final String filename;
    public final String mimeType;

    public GeneralEncapsulatedObjectFrame(String mimeType, String filename, String description, byte[] data) {
        super("GEOB");
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || GeneralEncapsulatedObjectFrame.class != o.getClass()) {
            return false;
        }
        GeneralEncapsulatedObjectFrame other = (GeneralEncapsulatedObjectFrame) o;
        // mimeType may be null, while filename and description must be non-null here or this
        // throws; data is compared by content, not by identity.
        if (!Objects.equals(this.mimeType, other.mimeType) || !this.filename.equals(other.filename) || !this.description.equals(other.description) || !Arrays.equals(this.data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        // Starts from 527, adds mimeType's hash (0 when null), mixes in filename and description,
        // and then adds the content hash of data, so two separate arrays with equal bytes hash
        // alike.
        return Arrays.hashCode(this.data) + Errors2.mixHash(Errors2.mixHash((527 + (str != null ? str.hashCode() : 0)) * 31, this.filename, 31), this.description, 31);
    }

    @Override
    public final String toString() {
        // The byte payload is left out of the text.
        return id + ": mimeType=" + this.mimeType + ", filename=" + this.filename + ", description=" + this.description;
    }
}
