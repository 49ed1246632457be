// Stands in for androidx.activity EdgeToEdge / androidx.core ViewCompat window-insets code (AARs only),
// over the platform API.
package unnamed;

import android.graphics.Color;

/** EdgeToEdge's default navigation-bar scrims and the handler chosen for this SDK level. */
public final class InsetsDefaults {
    public static int lightScrim = Color.argb(0xe6, 0xff, 0xff, 0xff);
    public static int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
    public static InsetsHandler handler;
}
