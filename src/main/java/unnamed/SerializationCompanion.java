/*
 * Returns the shared ItemSerializer instance whenever a serializer is requested.
 */
package unnamed;

public final class SerializationCompanion {
    public final SerializationFormat serializer() {
        return ItemSerializer.INSTANCE;
    }
}
