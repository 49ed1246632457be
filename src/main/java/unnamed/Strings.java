/*
 * Helpers for showing people's names and stored colours.
 */
package unnamed;

import android.graphics.Color;

/**
 * Small text helpers.
 */
public final class Strings {

    /** A person's name for a one-line label: trimmed, null as "". */
    public static String trimName(String name) {
        return name == null ? "" : name.trim();
    }

    /** A stored colour ("#rrggbb" or a number) as an ARGB int; grey when missing or unreadable. */
    public static int toColor(String color) {
        try {
            // For example, "4294901760" becomes the long 4294901760 and then the int -65536, which
            // is 0xFFFF0000, opaque red; any fraction is cut off.
            return color.startsWith("#") ? Color.parseColor(color) : (int) (long) Double.parseDouble(color);
        } catch (RuntimeException e) {
            // Also reached for null, because startsWith then throws.
            return Color.GRAY;
        }
    }
}
