/*
 * Implements RefreshListener with an empty refresh, so calling it has no effect whatever kind it
 * was built with.
 */
package unnamed;

/**
 * The session listener MainActivity gives RemoteApi for the start-up retry of leftover uploads
 * (kind 27). The retry runs unseen, and signing in again is up to the Dart side, so an expired
 * session needs nothing here: the uploads stay stored for the next start.
 */
public final class IndexedCallback implements RefreshListener {
    public final int kind;

    public IndexedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void refresh() {
    }
}
