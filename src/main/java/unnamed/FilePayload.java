/*
 * Carries one shared file's size, display name, type and content bytes in final fields; the array
 * is stored as passed in, not copied.
 */
package unnamed;

/**
 * A shared file read for upload.
 */
public final class FilePayload {
    public final int size;
    public final String name;
    public final String type;
    public final byte[] bytes;

    public FilePayload(int size, String name, String type, byte[] bytes) {
        this.size = size;
        this.name = name;
        this.type = type;
        this.bytes = bytes;
    }
}
