/*
 * Turns mType into a platform Icon. Type 6 gets a plain content-uri icon and unknown types raise
 * no error, where androidx.core builds an adaptive icon or throws.
 */
package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;

import java.io.InputStream;

// Stand-in for androidx.core's IconCompat (an AAR), over the platform Icon. mType is the type
// (1 bitmap, 2 resource, 4 uri, 5 adaptive bitmap, 6 adaptive uri), mObj1 the bitmap, resource
// package or uri text.
public class IconCompat {
    public int mType;
    public Object mObj1;
    int resId;

    public IconCompat(int type) {
        this.mType = type;
    }

    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        IconCompat icon = new IconCompat(2);
        icon.mObj1 = pkg;
        icon.resId = resId;
        return icon;
    }

    // The content of a uri icon, or null when it cannot be opened.
    public InputStream getUriInputStream(Context context) {
        try {
            return context.getContentResolver().openInputStream(Uri.parse((String) this.mObj1));
        } catch (Exception e) {
            return null;
        }
    }

    public Icon toIcon(Context context) {
        switch (this.mType) {
            case 1:
                return Icon.createWithBitmap((Bitmap) this.mObj1);
            case 2:
                return Icon.createWithResource((String) this.mObj1, this.resId);
            case 5:
                return Icon.createWithAdaptiveBitmap((Bitmap) this.mObj1);
            default:
                return Icon.createWithContentUri((String) this.mObj1);
        }
    }
}
