/*
 * Opens the single preferences file the app keeps its settings in.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file.
 */
public final class PrefsUtils {
    public static final String FILE = "qSharePrefZaldatroInit";

    public static SharedPreferences getPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(FILE, 0);
    }

    public static SharedPreferences.Editor edit(Context context) {
        // Returns a new editor on each call; nothing is written until apply or commit.
        return getPrefs(context).edit();
    }
}
