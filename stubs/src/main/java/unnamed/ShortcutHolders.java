package unnamed;

import android.content.Context;

import java.util.ArrayList;

// Stand-in for androidx.core's ShortcutManagerCompat holder of the shortcut-change listeners. The
// app registers no listener, so the list stays empty.
public final class ShortcutHolders {
    private static ArrayList listeners;

    public static synchronized ArrayList listenerList(Context context) {
        if (listeners == null) {
            // The context is ignored and nothing is loaded, whereas ShortcutManagerCompat reads
            // listener classes named in the app's manifest meta-data.
            listeners = new ArrayList();
        }
        return listeners;
    }
}
