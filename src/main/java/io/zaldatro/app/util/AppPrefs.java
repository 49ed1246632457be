/*
 * Reads and writes app settings kept in SharedPreferences: stored cookies, the current user map,
 * the theme choice, recent projects and attachments left undeleted, most of them as JSON parsed
 * with Gson. The theme helpers turn the stored "qTheme" string into 0, 1 or 2 so callers such as
 * the widgets can pick a layout. logSource tags crash reports with a source and, when a user is
 * stored, with the user oid. loadProjects joins the stored recent projects with a remote project
 * list and hands the collected results and its returned future to TaskDispatcher.
 */
package io.zaldatro.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.Attachment;
import unnamed.BaseActivity;
import unnamed.CrashReportController;
import unnamed.CrashReporter;
import unnamed.FutureErrorHandler;
import unnamed.HttpCookieTypeAdapter;
import unnamed.PrefsUtils;
import unnamed.RemoteApi;
import unnamed.TaskDispatcher;
import unnamed.TaskRunnable;
import unnamed.Texts;

public final class AppPrefs {
    public static AppPrefs INSTANCE;

    /**
     * Parses "qCookies" into HttpCookie objects through HttpCookieTypeAdapter. Parsing runs even
     * when the pref is missing, but in that case a new empty list is returned instead of the
     * parsed result.
     */
    public static List loadCookies(Context context) {
        String string = PrefsUtils.getPrefs(context).getString("qCookies", null);
        Type typeToken = new TypeToken<List<HttpCookie>>() {}.getType();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(HttpCookie.class, new HttpCookieTypeAdapter());
        List list = (List) gsonBuilder.create().fromJson(string, typeToken);
        return string == null ? new ArrayList() : list;
    }

    /**
     * A missing or "null" pref gives an empty map, so get can be called on the result without a null check.
     */
    public static Map<String, String> loadCurrentUser(Context context) {
        String string = PrefsUtils.getPrefs(context).getString("qCurrUser", null);
        Type typeToken = new TypeToken<Map<String, String>>() {}.getType();
        Map map = (Map) new com.google.gson.Gson().fromJson(string, typeToken);
        return map == null ? new HashMap() : map;
    }

    /**
     * Creates the instance on the first call and returns that same one on later calls.
     */
    public static AppPrefs getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AppPrefs();
        }
        return INSTANCE;
    }

    /**
     * userOid must be at least 7 characters long or substring throws. Only its first 7 characters
     * are kept, and null is passed on as null.
     */
    public static String userDataKey(String userOid) {
        return Texts.concat("mtk:${", userOid == null ? null : userOid.substring(0, 7), "}");
    }

    /**
     * Maps the stored string to 1 for "light" and 2 for "dark". Any other value, or a missing
     * pref, gives 0; for example "auto" gives 0.
     */
    public static int getTheme(Context context) {
        String themeStr = PrefsUtils.getPrefs(context).getString("qTheme", null);
        if (themeStr != null) {
            return switch (themeStr) {
                case "light" -> 1;
                case "dark" -> 2;
                default -> 0;
            };
        }
        return 0;
    }

    /**
     * Picks lightId for light, darkId for dark and defaultId otherwise. For example, (a, b, c)
     * with "dark" stored gives c.
     */
    public static int pickByTheme(Context context, int defaultId, int lightId, int darkId) {
        int theme = getTheme(context);
        return (theme == 1 ? lightId : theme == 2 ? darkId : defaultId);
    }

    /**
     * Reads "qUnDeletedAttas" from the "qSharePrefZaldatroInit" file in mode 0 and parses it as
     * Attachment objects. With no stored value it returns a new empty list.
     */
    public static List loadUndeletedAttachments(BaseActivity activity) {
        String string = activity.getSharedPreferences("qSharePrefZaldatroInit", 0).getString("qUnDeletedAttas", null);
        Type typeToken = new TypeToken<List<Attachment>>() {}.getType();
        List list = (List) new com.google.gson.Gson().fromJson(string, typeToken);
        return string == null ? new ArrayList() : list;
    }

    /**
     * Dark when set to dark, or when 0 and the night bits of uiMode say night.
     */
    public static boolean isDarkTheme(Context context) {
        int theme = getTheme(context);
        return (theme == 2) || (theme == 0 && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * Always sets the "from" crash key. Only when the stored user map has an "oid" does it queue a
     * TaskRunnable built from 20, the reporter and the oid, and set the "user" key.
     */
    public static void logSource(Context context, String source) {
        String userOid = loadCurrentUser(context).get("oid");
        CrashReporter.getInstance().setKey("from", source);
        if (userOid != null) {
            CrashReportController controller = CrashReporter.getInstance().controller;
            controller.worker.queue.submit(new TaskRunnable(20, CrashReporter.getInstance(), userOid));
            CrashReporter.getInstance().setKey("user", userOid);
        }
    }

    /**
     * Serializes the whole list and replaces "qUnDeletedAttas". apply writes in the background, so
     * the call returns before the value reaches disk.
     */
    public static void saveUndeletedAttachments(Activity activity, List list) {
        com.google.gson.Gson gson = new com.google.gson.Gson();

        SharedPreferences.Editor editor = PrefsUtils.getPrefs(activity).edit();
        editor.putString("qUnDeletedAttas", gson.toJson(list));
        editor.apply();
    }

    /**
     * This method never completes the returned future itself. The future is passed to
     * TaskDispatcher together with organizations, currentProject and matchedProjects, and
     * TaskDispatcher runs after the remote call and its error handler.
     */
    public final CompletableFuture loadProjects(Context context, String currentOid) {
        CompletableFuture completableFuture = new CompletableFuture();
        com.google.gson.Gson gson = new com.google.gson.Gson();
        AtomicReference currentProject = new AtomicReference();
        ArrayList organizations = new ArrayList();
        ArrayList matchedProjects = new ArrayList();

        String string = context.getSharedPreferences("qSharePrefZaldatroInit", 0).getString("qRecentPrjs", null);
        Type typeToken = new TypeToken<List<Project>>() {}.getType();
        List list = (List) new com.google.gson.Gson().fromJson(string, typeToken);
        ArrayList projList = new ArrayList();
        // Entries lacking an oid or a name are dropped. oid must be non-null because
        // Project.equals and hashCode call methods on it when the set is built and searched.
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Project prj = (Project) it.next();
                if (prj.oid != null && prj.name != null) {
                    projList.add(prj);
                }
            }
        }
        // A missing pref leaves an empty set, so no fetched project counts as matched.
        if (string == null) {
            projList = new ArrayList();
        }
        // Set membership uses Project equality by oid, so duplicate oids collapse into one entry.
        HashSet recentProjects = new HashSet(projList);
        // ProjectListConsumer receives the "prjs" result and fills the shared collections. handle
        // sees both a result and a failure before thenRun calls TaskDispatcher.
        RemoteApi.call(context, "prjs", new Integer[]{16, null}, null).thenAccept(new ProjectListConsumer(this, gson, recentProjects, matchedProjects, currentOid, currentProject, organizations)).handle(new FutureErrorHandler(3)).thenRun(new TaskDispatcher(organizations, currentProject, matchedProjects, completableFuture, 3));
        return completableFuture;
    }
}
