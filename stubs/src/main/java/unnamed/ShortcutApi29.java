package unnamed;

import android.content.pm.ShortcutInfo;

// Stand-in for androidx.core's API 29 shortcut helper: the shortcut is not long-lived, as the
// "extraLongLived" false written below API 29.
public final class ShortcutApi29 {
    public static void markLongLived(ShortcutInfo.Builder builder) {
        // Always false, whereas ShortcutInfoCompat passes the shortcut's own long-lived flag.
        builder.setLongLived(false);
    }
}
