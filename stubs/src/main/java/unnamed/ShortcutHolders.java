package unnamed;

import android.content.Context;

import java.util.ArrayList;

// Stand-in for androidx.core's ShortcutManagerCompat holders of the shortcut saver and the
// shortcut-change listeners. The app has neither a share-target saver nor a listener, so the
// saver does nothing and the listener list stays empty.
public final class ShortcutHolders {
    private static ShortcutHolders saver;
    private static ArrayList listeners;

    public static synchronized ShortcutHolders saverInstance(Context context) {
        if (saver == null) {
            saver = new ShortcutHolders();
        }
        return saver;
    }

    public static synchronized ArrayList listenerList(Context context) {
        if (listeners == null) {
            listeners = new ArrayList();
        }
        return listeners;
    }
}
