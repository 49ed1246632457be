/*
 * Reacts to a finished avatar load by moving to the UI thread and looking the key up in
 * ShareActivity's shared thumbnail cache. When the bitmap is there and the preview still belongs
 * to this key, it shows the bitmap cropped to a circle.
 */
package unnamed;

import android.graphics.Bitmap;

import io.zaldatro.app.activity.ShareActivity;

/**
 * Told when an avatar has been loaded into the thumbnail cache: shows it, round, if the preview
 * still shows that key. (kind 22 as the caller gives it.)
 */
public final class ImageLoadedCallback implements RefreshListener {
    public final int kind;
    public final String key;
    public final ShareActivity activity;

    public ImageLoadedCallback(int kind, String key, ShareActivity activity) {
        this.kind = kind;
        this.key = key;
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.runOnUiThread(() -> {
            Bitmap cached = ShareActivity.Companion.getThumbnailCache().get(key);
            // The key check drops a load that finished after the preview moved on to another
            // image.
            if (cached != null && key.equals(activity.getImageKey())) {
                activity.getPreviewImage().setImageBitmap(WidgetRenderer.toCircle(cached));
            }
        });
    }
}
