package unnamed;

/**
 * Receives a message that the server sent in place of a result.
 */
public interface ShareResultListener {
    void onResult(String message);
}
