/*
 * A callback for server text that replaces a result.
 */
package unnamed;

/**
 * Receives a message that the server sent in place of a result.
 */
public interface ServerMessageListener {
    void onResult(String message);
}
