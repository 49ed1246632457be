/*
 * Only plain public fields with no checks, unlike ShortcutInfoCompat's builder, which refuses an
 * empty label or no intents.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.core.graphics.drawable.IconCompat;

// Stand-in for androidx.core's ShortcutInfoCompat (an AAR): the fields a launcher shortcut is
// built from; TaskRunnable kind 12 turns them into platform ShortcutInfo.
public final class AppShortcut {
    public Context context;
    public String id;
    public CharSequence label;
    public Intent[] intents;
    public IconCompat icon;
    public PersistableBundle extras;
}
