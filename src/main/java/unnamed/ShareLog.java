package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * A small in-memory cache of bitmaps by URL, counted in entries.
 */
public final class ShareLog extends LruCache<String, Bitmap> {
    public ShareLog(int maxSize) {
        super(maxSize);
    }
}
