/*
 * A callback that takes no data.
 */
package unnamed;

/**
 * Told that something it shows must be brought up to date (the session ended, data changed, an
 * image arrived).
 */
public interface RefreshListener {
    void refresh();
}
