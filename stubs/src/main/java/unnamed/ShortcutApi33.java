package unnamed;

import android.content.pm.ShortcutInfo;

// Stand-in for androidx.core's API 33 shortcut helper: the shortcut is excluded from no surface.
public final class ShortcutApi33 {
    public static void applyDefaults(ShortcutInfo.Builder builder) {
        // Always 0, whereas ShortcutInfoCompat passes the shortcut's own excluded surfaces.
        builder.setExcludedFromSurfaces(0);
    }
}
