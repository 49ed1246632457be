/*
 * Writes a thumbnail row for an image that is already stored. It scales the bitmap, inserts a
 * MediaStore thumbnail row that describes it, and then streams the compressed bitmap into that
 * row's content.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.OutputStream;

/**
 * Gallery rows the system does not make itself before Android Q.
 */
public final class GalleryUtils {

    /**
     * Stores the 50x50 micro thumbnail of image "id", made from its mini thumbnail, as the
     * platform's own insertImage did. Failures leave the image without it.
     */
    public static void storeThumbnail(ContentResolver resolver, Bitmap source, long id, Bitmap.CompressFormat format) {
        Matrix matrix = new Matrix();
        // Each side is scaled on its own, so the result is 50 by 50 whatever the source's aspect.
        // For example, a 200x100 source gets factors 0.25 and 0.5.
        matrix.setScale(50f / source.getWidth(), 50f / source.getHeight());
        Bitmap thumb = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        ContentValues values = new ContentValues(4);
        values.put(MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.MICRO_KIND);
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, (int) id);
        values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.getHeight());
        values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.getWidth());
        Uri uri = resolver.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values);
        // insert returns null when the row could not be made, and then nothing is written.
        if (uri == null) return;
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // Quality 100 matters only for lossy formats; PNG ignores it.
            if (out != null) thumb.compress(format, 100, out);
        } catch (Exception e) {
            // Deleting the row when writing or closing fails leaves no thumbnail row behind
            // without image data.
            resolver.delete(uri, null, null);
        }
    }
}
