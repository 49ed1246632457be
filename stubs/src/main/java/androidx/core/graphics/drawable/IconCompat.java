package androidx.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;

import java.io.InputStream;

// Stand-in for androidx.core's IconCompat (an AAR), over the platform Icon. a is the type
// (1 bitmap, 2 resource, 4 uri, 5 adaptive bitmap, 6 adaptive uri), b the bitmap, resource
// package or uri text.
public class IconCompat {
    public int a;
    public Object b;
    int resId;

    public IconCompat(int type) {
        this.a = type;
    }

    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        IconCompat icon = new IconCompat(2);
        icon.b = pkg;
        icon.resId = resId;
        return icon;
    }

    // The content of a uri icon, or null when it cannot be opened.
    public InputStream e(Context context) {
        try {
            return context.getContentResolver().openInputStream(Uri.parse((String) this.b));
        } catch (Exception e) {
            return null;
        }
    }

    public Icon f(Context context) {
        switch (this.a) {
            case 1:
                return Icon.createWithBitmap((Bitmap) this.b);
            case 2:
                return Icon.createWithResource((String) this.b, this.resId);
            case 5:
                return Icon.createWithAdaptiveBitmap((Bitmap) this.b);
            default:
                return Icon.createWithContentUri((String) this.b);
        }
    }
}
