// Stands in for androidx.core.app.ActivityCompat (an AAR only): the permission calls over the platform Activity API.
package unnamed;

import android.app.Activity;

public final class PermissionHelper {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the platform method directly, so API 23 is needed, and ActivityCompat's rejection
        // of null or empty permission names is skipped.
        activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
