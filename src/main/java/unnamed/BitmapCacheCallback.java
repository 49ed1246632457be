/*
 * Handles the completion of an asynchronous bitmap load for one key. A successful result is stored
 * in the cache and the listener is told to refresh. Every outcome removes the key from the shared
 * pending set.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Set;
import java.util.function.BiFunction;

public final class BitmapCacheCallback implements BiFunction {
    /**
     * Shared with whoever created this callback. The key is removed on every outcome, including
     * failure, so it never stays marked as pending.
     */
    public final Set pendingKeys;
    public final String key;
    public final BitmapCache cache;
    public final RefreshListener listener;

    public BitmapCacheCallback(Set pendingKeys, String key, BitmapCache cache, RefreshListener listener) {
        this.pendingKeys = pendingKeys;
        this.key = key;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final Object apply(Object obj1, Object obj2) {
        Bitmap obj1_bitmap = (Bitmap) obj1;
        Throwable obj2_throwable = (Throwable) obj2;

        // Both checks are needed: a null bitmap with a null error counts as a failure and only
        // removes the key from the pending set.
        if (obj1_bitmap != null && obj2_throwable == null) {
            this.pendingKeys.remove(this.key);
            // The bitmap is cached before refresh is called, so the listener can already see it.
            this.cache.put(this.key, obj1_bitmap);
            this.listener.refresh();
        } else {
            this.pendingKeys.remove(this.key);
        }

        // The BiFunction result carries nothing; it is always null.
        return null;
    }
}
