/*
 * Single-method callback through which a Message2 is handed to its implementer.
 */
package unnamed;

public interface MessageListener {
    void onMessage(Message2 message);
}
