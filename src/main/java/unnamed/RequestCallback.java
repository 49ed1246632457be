/*
 * Callback given a session and an int value, and allowed to throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface RequestCallback {
    public void onResult(Session session, int value) throws IOException;
}
