/*
 * Implements a one-argument function whose conversion is fixed by the integer kind given at
 * construction. invoke switches on kind and runs one branch: ordinal and enum round-trips, JSON
 * and credential parsing, string formatting for logs, character tests, preference cleanup and a
 * database query. Any kind outside 0 to 28 takes the default branch. The only state is kind, so
 * one instance always applies the same branch. Anything a branch throws, checked exceptions
 * included, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import io.zaldatro.app.activity.AppActionsActivity;
import io.zaldatro.app.activity.AppActionsActivity$addToMyTasks$1$j$1;
import io.zaldatro.app.activity.ShareActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;

public final class DispatchMapper implements SuspendFunction1 {
    /**
     * Selects the branch in invoke. Negative values or values above 28 reach the default branch,
     * which maps an ordinal back to a TaskResult.
     */
    public final int kind;

    public DispatchMapper(int kind) {
        this.kind = kind;
    }

    /**
     * The receiver is ignored, so this builds the same function as the one-argument constructor.
     */
    public DispatchMapper(int kind, Object receiver) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        try {
            switch (kind) {
                case 0:
                    int defaultValue = AppActionsActivity.defaultValue;
                    // Gson picks the result type from the token; a list means success and carries
                    // the task id at index 2.
                    Object parsed = new com.google.gson.Gson().fromJson((String) value, new AppActionsActivity$addToMyTasks$1$j$1().getType());
                    if (parsed instanceof List) {
                        String taskId = (String) ((List<?>) parsed).get(2);
                        return new Outcome(Boolean.TRUE, taskId);
                    }
                    // Any non-list result is cast to String, so a parsed object of another type
                    // fails with ClassCastException.
                    return new Outcome(Boolean.FALSE, (String) parsed);
                case 1:
                    return ((Directory) value).ordinal();
                case 2:
                    int ord = (Integer) value;
                    EnumEntryList directoryEntries = Directory.entries;
                    // Searches linearly for the constant whose ordinal matches; with 99 and no
                    // such constant, the loop ends and the throw below runs.
                    IndexedIterator directoryIterator = new IndexedIterator(0, directoryEntries);
                    while (directoryIterator.hasNext()) {
                        Directory directory = (Directory) directoryIterator.next();
                        if (directory.ordinal() == ord) return directory;
                    }
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                case 3:
                    SessionConfigItem item = (SessionConfigItem) value;
                    // Narrows to the data subtype and yields null for every other item.
                    return item instanceof SessionConfigData ? (SessionConfigData) item : null;
                case 4:
                    Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
                    String key = (String) entry.getKey();
                    Object v = entry.getValue();
                    // Object arrays go through Arrays.toString so their contents appear, for
                    // example [1, 2] rather than an identity hash.
                    if (v instanceof Object[]) {
                        v = Arrays.toString((Object[]) v);
                    }
                    return EnumHelpers.concatPair(key, " : ").append(v).toString();
                case 5:
                    return null;
                case 6:
                    Mode uaMediaList = Mode.DEFAULT;
                    return Boolean.FALSE;
                case 7:
                    return ((SessionSnapshot) value).header.appId;
                case 8:
                    return ((SessionSnapshot) value).header.instanceId;
                case 9:
                    // getCanonicalFile resolves ".." and links and may throw IOException, which
                    // the outer catch rethrows unchanged.
                    String absPath = ((File) value).getCanonicalFile().getAbsolutePath();
                    return new CanonicalPath(absPath);
                case 10:
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", (DataCorruptionException) value);
                    // Recovers from a corrupt store by logging and substituting the default
                    // config.
                    return ConfigKeys.defaultConfig;
                case 11:
                    Bundle extras = ((CredentialBundle) value).data;
                    try {
                        String id = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID");
                        String idToken = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN");
                        String displayName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_DISPLAY_NAME");
                        String familyName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_FAMILY_NAME");
                        String givenName = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_GIVEN_NAME");
                        Uri profilePictureUri;
                        // From API 33 the picture URI is read through the helper; older releases
                        // use the untyped getParcelable.
                        if (Build.VERSION.SDK_INT >= 33) {
                            profilePictureUri = (Uri) BundleUris.getParcelableUri(extras);
                        } else {
                            profilePictureUri = extras.getParcelable("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PROFILE_PICTURE_URI");
                        }
                        String phoneNumber = extras.getString("com.google.android.libraries.identity.googleid.BUNDLE_KEY_PHONE_NUMBER");
                        // id and idToken must be present; a missing one throws, and that exception
                        // is wrapped as CredentialParseException below.
                        return new GoogleIdCredential(Objects.requireNonNull(id), Objects.requireNonNull(idToken), displayName, familyName, givenName, profilePictureUri, phoneNumber);
                    } catch (Exception e) {
                        throw new CredentialParseException(e);
                    }
                case 12:
                    PreferenceStore ds = (PreferenceStore) value;
                    PreferenceKey lastActiveDay = DateKeys.dateKey;
                    long c = 0;
                    // Only set-valued entries are processed; every other preference is left as it
                    // is.
                    for (Map.Entry entry3 : (Set<Map.Entry>) ds.getEntries().entrySet()) {
                        Object val = entry3.getValue();
                        if (!(val instanceof Set)) continue;
                        PreferenceKey uaKeyAny = (PreferenceKey) entry3.getKey();
                        Set dates = (Set) val;
                        String today = DateKeys.formatDate(System.currentTimeMillis());
                        // A set holding today's formatted date is cut down to a read-only set of
                        // that date alone, and a set without it has its key removed.
                        if (dates.contains(today)) {
                            Object[] elements = {today};
                            HashSet bDate = new HashSet(1);
                            Object element = elements[0];
                            Objects.requireNonNull(element);
                            if (!bDate.add(element)) {
                                DuplicateChecks.failDuplicate(element, "duplicate element: ");
                                return null;
                            }
                            ds.put(uaKeyAny, Collections.unmodifiableSet(bDate));
                            c++;
                        } else {
                            ds.remove(uaKeyAny);
                        }
                    }
                    // Stores how many sets were kept, or removes the key when none were. With
                    // three sets of which two contain today, each of those two becomes a set of
                    // today alone, the third key is removed, and 2 is stored.
                    if (c == 0) ds.remove(lastActiveDay);
                    else ds.put(lastActiveDay, c);
                    return null;
                case 13:
                    String s = (String) value;
                    int eqIdx = TextUtils2.indexOf((CharSequence) s, '=', 0, 6);
                    // When the helper reports an '=' position, the part after it is masked, so
                    // "token=abc" becomes "token=<redacted>". Text without '=' is returned as it
                    // is.
                    return eqIdx != -1 ? s.substring(0, eqIdx).concat("=<redacted>") : s;
                case 14:
                    // Gives two lowercase hex digits; a byte of 10 gives "0a", and a negative byte
                    // is formatted as unsigned, so -1 gives "ff".
                    return String.format("%02x", ((Byte) value).byteValue());
                case 15:
                    return ((Character) value).charValue() == '-';
                case 16:
                    return ((Character) value).charValue() == '-';
                case 17:
                    char tmLiteral = (Character) value;
                    return tmLiteral == 'T' || tmLiteral == 't';
                case 18:
                    return ((Character) value).charValue() == ':';
                case 19:
                    return ((Character) value).charValue() == ':';
                case 20:
                    char repLiteral = (Character) value;
                    // ':' follows '9' in character order, so this accepts exactly the ASCII digits
                    // '0' to '9'.
                    return repLiteral >= '0' && repLiteral < ':';
                case 21:
                    Map.Entry<?, ?> e1 = (Map.Entry<?, ?>) value;
                    Object val2 = e1.getValue();
                    // Byte arrays are joined with ", " by the helper, and any other value is
                    // printed with String.valueOf; the line takes the form "  name = value".
                    String vStr = val2 instanceof byte[]
                            ? ByteFormatter.joinToString((byte[]) val2, ", ", (CharSequence) null, 56)
                            : String.valueOf(e1.getValue());
                    return EnumHelpers.appendAll(new StringBuilder("  "), ((PreferenceKey) e1.getKey()).name, " = ", vStr);
                case 22:
                    return ((NotificationBuilder) value).build();
                case 23:
                    return RequestPriority.DEFAULT;
                case 24:
                    // This kind never returns and always throws.
                    throw new NotSupportedException(0);
                case 25:
                    MarkdownImage img = (MarkdownImage) value;
                    ShareCompanion shareState = ShareActivity.companion;
                    // An invalid image becomes the empty string; a valid one is built by the
                    // helper, starting from "![alt](" and adding the url and ")".
                    return img.valid
                            ? StringBuilders.markdownLink(new StringBuilder("![").append(img.altText).append("]("), img.url, ")")
                            : "";
                case 26:
                    // Masking with 48 keeps the night-mode bits of uiMode, and the value 32 means
                    // night mode is on.
                    int uiModeNight = ((Resources) value).getConfiguration().uiMode & 48;
                    return uiModeNight == 32;
                case 27:
                    SqlDatabase db = (SqlDatabase) value;
                    SqlStatement query = db.query("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    ArrayList result;
                    // The finally block closes the cursor even when reading a row throws, and each
                    // distinct id is added in cursor order.
                    try {
                        result = new ArrayList<>();
                        while (query.moveToNext()) {
                            String ids = query.getString(0);
                            result.add(ids);
                        }
                    } finally {
                        query.close();
                    }
                    return result;
                case 28:
                    // Together with the default branch, this converts TaskResult to its ordinal
                    // and back.
                    return ((TaskResult) value).ordinal();
                default:
                    int taskResultOrdinal = (Integer) value;
                    EnumEntryList taskResultEntries = TaskResult.entries;
                    IndexedIterator taskResultIterator = new IndexedIterator(0, taskResultEntries);
                    while (taskResultIterator.hasNext()) {
                        TaskResult taskResult = (TaskResult) taskResultIterator.next();
                        if (taskResult.ordinal() == taskResultOrdinal) return taskResult;
                    }
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        } catch (Throwable throwable) {
            // Passes on the original throwable, for example an IOException from getCanonicalFile,
            // without wrapping it.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the throwable passes through as it is; the declared
        // return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
