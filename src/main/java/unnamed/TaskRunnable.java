/*
 * Runs a deferred action chosen by kind on an untyped target and argument. Kind 20 treats them as
 * a CrashReporter and a user id string: it stores the id in the reporter's user metadata and
 * schedules follow-up work only when the id changed. Kind 12 treats them as a Context and a list
 * of AppShortcut entries. It replaces all of the app's dynamic shortcuts with that list,
 * converting URI icons to bitmaps on API 29 and below, and builds one ShortcutInfo per remaining
 * entry.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TaskRunnable implements Runnable {
    // The target is cast in run() according to kind, so a type that doesn't match the kind fails
    // with ClassCastException.
    public final Object target;
    public final Object argument;
    public final int kind;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Stores the sanitized id and submits a kind-11 DispatchRunnable on the second worker only
    // when the id differs from the current value. For example, two calls with "abc" queue that
    // work at most once.
    private final void setUserId() {
        CrashReporter facade = (CrashReporter) this.target;
        String userId = (String) this.argument;
        UserMetadataStore metadata = facade.controller.userMetadata;
        // The id is passed through KeySanitizer with the bound 1024 first, so the comparison and
        // the stored value both use the sanitized form.
        String sanitized = KeySanitizer.sanitize(1024, userId);
        // The compare and the set share one lock on userIdRef, so two racing calls with the same
        // new id cannot both see a change; null counts as equal to null.
        synchronized (metadata.userIdRef) {
            String current = metadata.userIdRef.getReference();
            if (sanitized == null ? current == null : sanitized.equals(current)) {
                return;
            }
            metadata.userIdRef.set(sanitized, true);
        }
        // The follow-up work is submitted after the lock is released, so the lock isn't held while
        // queueing.
        metadata.workers.second.submit(new DispatchRunnable(11, metadata));
    }

    // Only kinds 12 and 20 are kept; any other kind does nothing.
    @Override
    public final void run() {
        switch (this.kind) {
            case 20: {
                setUserId();
                return;
            }
            case 12: {
                Context context = (Context)this.target;
                ArrayList<AppShortcut> shortcuts = (ArrayList<AppShortcut>)this.argument;
                // Every existing dynamic shortcut is removed first, so any shortcut missing from
                // the new list disappears.
                context.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                Iterator iterator = ShortcutHolders.listenerList(context).iterator();
                // Throws if ShortcutHolders returns any listener for the context; with an empty
                // list, work goes on.
                if (iterator.hasNext()) {
                    throw EnumHelpers.unexpectedElement(iterator);
                }
                if (Build.VERSION.SDK_INT <= 32) {
                    // Copies the list, so the removals below never change the caller's list.
                    shortcuts = new ArrayList<>(shortcuts);
                }
                if (Build.VERSION.SDK_INT <= 29) {
                    // Older platforms cannot use URI icons, so they are replaced by decoded bitmaps.
                    for (AppShortcut entry : new ArrayList<>(shortcuts)) {
                        IconCompat iconCompat = entry.icon;
                        if (iconCompat != null) {
                            int iconType = iconCompat.mType;
                            // In IconCompat, type 4 is a URI icon and type 6 a URI adaptive
                            // bitmap; icons of other types are kept as they are.
                            if (iconType != 6 && iconType != 4) continue;
                            InputStream inputStream = iconCompat.getUriInputStream(context);
                            if (inputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                try {
                                    // The stream is closed whether or not decoding succeeded, and
                                    // a failure to close is ignored.
                                    inputStream.close();
                                } catch (java.io.IOException ignored) {
                                }
                                if (bitmap != null) {
                                    IconCompat converted;
                                    // Type 6 becomes an adaptive bitmap icon (type 5) and type 4 a
                                    // plain bitmap icon (type 1), so the adaptive kind of the icon
                                    // is kept.
                                    if (iconType == 6) {
                                        converted = new IconCompat(5);
                                        converted.mObj1 = bitmap;
                                    } else {
                                        converted = new IconCompat(1);
                                        converted.mObj1 = bitmap;
                                    }
                                    entry.icon = converted;
                                    continue;
                                }
                            }
                        }
                        // An entry whose URI can't be opened or decoded ends up here and is
                        // dropped rather than registered with an unusable icon.
                        shortcuts.remove(entry);
                    }
                }
                ArrayList<ShortcutInfo> infos = new ArrayList<>();
                for (AppShortcut entry : shortcuts) {
                    // Each entry supplies its own context, id, short label and intents.
                    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(entry.context, entry.id).setShortLabel(entry.label)
                            .setIntents(entry.intents);
                    IconCompat iconCompat = entry.icon;
                    if (iconCompat != null) {
                        builder.setIcon(iconCompat.toIcon(entry.context));
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.setLongLabel(null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.setDisabledMessage(null);
                    }
                    // Every shortcut gets rank 0.
                    builder.setRank(0);
                    PersistableBundle extras = entry.extras;
                    if (extras != null) {
                        builder.setExtras(extras);
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // On API 29 and above, the builder goes to ShortcutApi29.markLongLived. Below
                    // that, extraLongLived=false is written into the entry's extras, which are
                    // created if null.
                    if (sdk >= 29) {
                        ShortcutApi29.markLongLived(builder);
                    } else {
                        if (entry.extras == null) {
                            entry.extras = new PersistableBundle();
                        }
                        ((BaseBundle)entry.extras).putBoolean("extraLongLived", false);
                        // Extras are set again so that a bundle created just above is attached as
                        // well.
                        builder.setExtras(entry.extras);
                    }
                    if (sdk >= 33) {
                        // On API 33 and above, the builder also passes through
                        // ShortcutApi33.applyDefaults before it is built.
                        ShortcutApi33.applyDefaults(builder);
                    }
                    infos.add(builder.build());
                }
                // Listeners are checked again only when addDynamicShortcuts returns true; if the
                // system rejects the list, the check is skipped.
                if (context.getSystemService(ShortcutManager.class).addDynamicShortcuts(infos)) {
                    Iterator listeners = ShortcutHolders.listenerList(context).iterator();
                    if (listeners.hasNext()) {
                        throw EnumHelpers.unexpectedElement(listeners);
                    }
                }
                return;
            }
        }
    }
}
