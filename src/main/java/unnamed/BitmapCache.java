/*
 * An LruCache with the default sizeOf, so maxSize counts bitmaps rather than bytes, and the least
 * recently used one is evicted first.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A small in-memory cache of bitmaps by URL, counted in entries.
 */
public final class BitmapCache extends LruCache<String, Bitmap> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }
}
