/*
 * Keeps the app's per-device settings and cached data in shared preferences and builds the project
 * sidebar from a network fetch. The keys used are the last project, locale, theme, cookies,
 * current user, saved project lists and attachments. Lists and maps are stored as Gson JSON
 * strings and read back with empty defaults. loadProjects gathers fetched organisations into
 * ProjectGroup and Project items, marks recent and last-opened projects, and then hands everything
 * to buildSidebar. That step fills a Sidebar which the caller already holds. Theme helpers turn
 * the stored theme string into a mode number that applyTheme, pickByTheme and isDarkTheme share.
 */
package io.zaldatro.app.util;

import host.HostContext;

import analytics.Tracker;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import i18n.Localizer;
import i18n.StringKeys;

import io.zaldatro.app.network.Network;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import sidebar.Sidebar;

import theme.NightModeDelegate;

public class Extension {

    /**
     * Created lazily by getInstance on first call and then reused; the instance methods also reach
     * each other through it rather than through this.
     */
    public static Extension instance;
    /**
     * Page size sent as the first element of the limit array in loadProjects.
     */
    public static int pageSize = 16;

    public static Extension getInstance() {
        if (instance == null) {
            instance = new Extension();
        }
        return instance;
    }

    // Builds the preference key from the first seven characters of the given key
    public static String storageKey(String key) {
        // A key shorter than seven characters makes substring throw. A null key is concatenated as
        // the text null. The braces and dollar sign are literal text in Java, so "abcdefghij"
        // becomes "mtk:${abcdefg}".
        String subKey = key == null ? null : key.substring(0, 7);
        return "mtk:${" + subKey + "}";
    }

    /**
     * Used with CompletableFuture.handle so any failure becomes a null result and later stages
     * still run.
     */
    public static Object ignoreError(Void v, Throwable t) {
        return null;
    }

    public static int compareGroups(ProjectGroup g1, ProjectGroup g2) {
        return StringUtil.nameComparator.compare(
                g1.getName(), g2.getName());
    }

    public static int compareProjects(Project p1, Project p2) {
        return StringUtil.nameComparator.compare(
                p1.getName(), p2.getName());
    }

    /**
     * Sorts in place, so the caller's lists and each group's project list are reordered. The
     * recent group is added after sorting, so it always comes first and keeps its own order.
     */
    public static void buildSidebar(
            List<ProjectGroup> groups,
            AtomicReference<Project> lastProject,
            List<Project> recentProjects,
            Sidebar sidebar) {

        Collections.sort(groups, (a, b) -> compareGroups(a, b));
        for (ProjectGroup g : groups) {
            List<Project> groupProjects = g.getProjects();
            if (!groupProjects.isEmpty()) {
                // getProjects returns the group's own list, so this sort changes the group itself.
                Collections.sort(groupProjects, (a, b) -> compareProjects(a, b));
            }
        }

        if (lastProject.get() != null) {
            // The last project goes to the front of the recent list, ahead of projects matched
            // from saved recents.
            recentProjects.add(0, lastProject.get());
        }

        if (!recentProjects.isEmpty()) {
            // The recent group is only created when at least one recent or last project exists,
            // and its title comes from the localizer.
            groups.add(0, new ProjectGroup(Localizer.get(StringKeys.mMobileSidebarRecent), recentProjects));
        }

        sidebar.setItems(groups);
    }

    public void setLastProject(Activity context, String last_project) {
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qLstPrj", last_project);
        editor.apply();
    }

    public String getLastProject(Context context) {
        SharedPreferences settings = Prefs.get(context);
        return settings.getString("qLstPrj", null);
    }

    public void setLocale(Context context, String locale) {
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qLocale", locale);
        editor.apply();
    }

    public String getLocale(Context context) {
        SharedPreferences settings = Prefs.get(context);
        return settings.getString("qLocale", null);
    }

    /**
     * The caller's key is passed through storageKey before storage, so getValueFor must be given
     * the same raw key. commit writes synchronously here, unlike the apply calls elsewhere.
     */
    public void saveValueFor(Context context, String value, String storageKey) {
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString(storageKey(storageKey), value);
        editor.commit();
    }

    public String getValueFor(Context context, String storageKey) {
        SharedPreferences settings = Prefs.get(context);
        return settings.getString(storageKey(storageKey), null);
    }

    /**
     * A project row for the sidebar; identity is its oid alone, so two instances with the same oid
     * but different names are equal and hash alike.
     */
    public static class Project implements Listable {

        final @json.SerializedKey("oid")
        String oid;
        final @json.SerializedKey("name")
        String name;
        final @json.SerializedKey("isSub")
        boolean sub;

        /**
         * Projects built through this constructor, including fromMap and loadProjects, are always
         * marked as sub items.
         */
        public Project(String oid, String name) {
            this.oid = oid;
            this.name = name;
            this.sub = true;
        }

        public Project(String oid, String name, boolean sub) {
            this.oid = oid;
            this.name = name;
            this.sub = sub;
        }

        public static Project fromMap(Map<String, String> m) {
            return new Project(m.get("oid"), m.get("name"));
        }

        @Override
        public boolean isSub() {
            return sub;
        }

        @Override
        public boolean isProject() {
            return true;
        }

        @Override
        public String getKey() {
            return this.oid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Project project = (Project) o;
            return oid.equals(project.oid);
        }

        @Override
        public String getName() {
            // The stored name is kept raw and only converted to display text when read.
            return StringUtil.toDisplayText(name).toString();
        }

        @Override
        public int hashCode() {
            return oid.hashCode();
        }
    }

    /**
     * A titled section in the sidebar; it is neither a sub item nor a project.
     */
    public static class ProjectGroup implements Listable {
        public final String title;
        public final List<Project> projects;

        public ProjectGroup(String title, List<Project> projects) {
            this.title = title;
            this.projects = projects;
        }

        @Override
        public boolean isSub() {
            return false;
        }

        @Override
        public boolean isProject() {
            return false;
        }

        @Override
        public String getKey() {
            // Wraps the title in percent signs, so "Recent" gives "%%Recent%%" and its key differs
            // in form from a project key, which is the bare oid.
            return "%%" + this.title + "%%";
        }

        public List<Project> getProjects() {
            return projects;
        }

        @Override
        public String getName() {
            return StringUtil.toDisplayText(title).toString();
        }
    }

    /**
     * Common view shared by projects and groups so the sidebar can hold both kinds of rows in one
     * list.
     */
    public interface Listable {

        boolean isSub();

        boolean isProject();

        String getKey();

        String getName();

    }

    public void saveProjectList(Activity context, List<Project> projectList) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qPjl", gson.toJson(projectList));
        editor.apply();
    }

    public void saveRecentProjects(Activity context, List<Project> projectList) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qRecentPrjs", gson.toJson(projectList));
        editor.apply();
    }

    public void setTheme(Context context, String theme) {
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qTheme", theme);
        editor.apply();
    }

    public void saveUnDeletedAttachments(Activity context, List<Attachment> attachmentList) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qUnDeletedAttas", gson.toJson(attachmentList));
        editor.apply();
    }

    public void applyTheme(Context context) {
        Extension extension = Extension.getInstance();
        // getThemeMode only yields 0, 1 or 2, so any value above zero is an explicit user choice.
        int mode = extension.getThemeMode(context); // 0: default, 1: light, 2: dark
        if (mode > 0) {
            // Light passes 1 and dark passes 2; with no stored choice the else branch passes -1.
            NightModeDelegate.setDefaultNightMode(mode == 1 ? 1 : 2);
        } else {
            NightModeDelegate.setDefaultNightMode(-1);
        }
    }

    public List<HttpCookie> getCookies(Context context) {
        SharedPreferences settings = Prefs.get(context);
        String storedCookies = settings.getString("qCookies", null);
        final Type type = new TypeToken<ArrayList<HttpCookie>>() {
        }.getType();
        // A custom HttpCookie adapter is registered so the same format written by saveCookies can
        // be read back.
        List<HttpCookie> list = new GsonBuilder().d(HttpCookie.class, new HttpCookieTypeAdapter()).create().fromJson(storedCookies, type);
        // With nothing stored, an empty list is returned instead of the parse result.
        return storedCookies == null ? new ArrayList<HttpCookie>() : list;
    }

    public Map<String, String> getCurrentUser(Context context) {
        SharedPreferences settings = Prefs.get(context);
        String storedMap = settings.getString("qCurrUser", null);
        final Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        Map<String, String> map = new Gson().fromJson(storedMap, type);
        // Returns an empty map, not null, when no user or a null user has been saved.
        return map == null ? new HashMap<String, String>() : map;
    }

    public List<Project> getRecentProjects(Context context) {
        SharedPreferences settings = Prefs.get(context);
        String storedProjects = settings.getString("qRecentPrjs", null);
        final Type type = new TypeToken<ArrayList<Project>>() {
        }.getType();
        // The parse result is null when nothing is stored.
        List<Project> list = new Gson().fromJson(storedProjects, type);

        List<Project> result = new ArrayList<>();
        if (list != null) {
            for (Project p : list) {
                // Entries missing an oid or a name are dropped, so corrupt or partial saved items
                // do not reach the sidebar.
                if (p.oid != null && p.name != null) {
                    result.add(p);
                }
            }
        }

        return storedProjects == null ? new ArrayList<Project>() : result;
    }

    public List<Attachment> getUnDeletedAttachments(Activity context) {
        SharedPreferences settings = Prefs.get(context);
        String unDeletedAttas = settings.getString("qUnDeletedAttas", null);
        final Type type = new TypeToken<ArrayList<Attachment>>() {
        }.getType();
        List<Attachment> list = new Gson().fromJson(unDeletedAttas, type);
        // With no stored value an empty list comes back; otherwise the parsed list is returned as
        // is.
        return unDeletedAttas == null ? new ArrayList<Attachment>() : list;
    }

    public int getThemeMode(Context context) {
        SharedPreferences settings = Prefs.get(context);
        String theme = settings.getString("qTheme", null);
        // Any stored value other than "dark" or "light", or no value, stays 0.
        int mode = 0;
        if (theme != null) {
            if (theme.equals("dark")) {
                mode = 2;
            } else if (theme.equals("light")) {
                mode = 1;
            }
        }
        return mode;
    }

    /**
     * Picks the argument for the current mode: "light" returns light, "dark" returns dark, and any
     * other stored value returns def.
     */
    public int pickByTheme(Context context, int def, int light, int dark) {
        Extension extension = Extension.getInstance();
        int r = def;
        switch (extension.getThemeMode(context)) {
            case 1:
                r = light;
                break;
            case 2:
                r = dark;
                break;
        }
        return r;
    }

    public boolean isDarkTheme(Context context) {
        Extension extension = Extension.getInstance();
        int themeMode = extension.getThemeMode(context);

        if (themeMode == 2) {
            return true;
        } else if (themeMode == 0) {
            // With no explicit choice, the device's own night setting decides. An explicit light
            // choice falls through and returns false.
            return (context.getResources().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
        return false;
    }

    /**
     * Returns the Sidebar at once while the fetch runs. Its items are set later by buildSidebar,
     * once the fetch completes or fails.
     */
    public Sidebar loadProjects(Context context, String lastProject) {
        Sidebar sidebar = new Sidebar();
        final Gson gson = new Gson();

        // The second element is left null; only the page size is filled in.
        final Integer[] limit = new Integer[]{pageSize, null};
        final AtomicReference<Project> lastProjectRef = new AtomicReference<>();
        final List<ProjectGroup> projects = new ArrayList<>();
        final List<Project> recentProjects = new ArrayList<>();
        // Because Project equality uses oid only, a fetched project is treated as recent when its
        // oid matches a saved one, even if its name has changed.
        final Set<Project> recentSet = new HashSet<>(Extension.getInstance().getRecentProjects(context));

        Network.fetch(context, "prjs", limit)
                .thenAccept(json -> {
                    List<Map<String, Object>> json_list = gson.fromJson(
                            json, new TypeToken<List<Map<String, Object>>>() {
                            }.getType());
                    // If the first entry is null or empty, the whole response is ignored and the
                    // sidebar ends up with only recent or last project entries, which here are
                    // none.
                    if (json_list != null &&
                            !json_list.isEmpty() &&
                            json_list.get(0) != null &&
                            !json_list.get(0).isEmpty()) {

                        for (Map<String, Object> org : json_list) {
                            ArrayList<Project> projectList = new ArrayList<>();
                            // Only entries whose otype is "Organization" contribute projects.
                            // Others leave projectList empty and are skipped below.
                            if (org.get("otype") instanceof String &&
                                    org.get("otype").equals("Organization")) {

                                List<Map<String, String>> org_projects = (List<Map<String, String>>) org.get("projects");
                                for (Map<String, String> p : org_projects) {
                                    Project project = new Project(p.get("oid"), p.get("name"));
                                    projectList.add(project);

                                    if (recentSet.contains(project)) {
                                        // Recent projects are collected in fetch order, not in the
                                        // saved order.
                                        recentProjects.add(project);
                                    }

                                    // Compares against the lastProject argument, not the stored
                                    // preference.
                                    if (project.oid.equals(lastProject)) {
                                        lastProjectRef.set(project);
                                    }
                                }
                            }
                            if (!projectList.isEmpty()) {
                                projects.add(new ProjectGroup((String) org.get("name"), projectList));
                            }
                        }
                    }
                })
                .handle((ok, ex) -> ignoreError(ok, ex))
                .thenRun(() -> {
                    buildSidebar(
                            projects,
                            lastProjectRef,
                            recentProjects,
                            sidebar);
                });
        return sidebar;
    }

    public void saveCookies(HostContext context, List<Map<String, Object>> cookies) {
        // A null list writes nothing, so previously stored cookies are kept.
        if (cookies != null) {
            final List<HttpCookie> javaCookies = new ArrayList<>();
            for (Map<String, Object> c : cookies) {
                HttpCookie newCookie = new HttpCookie(
                        (String) c.get("name"),
                        (String) c.get("value"));

                Object o;
                if ((o = c.get("maxAge")) != null) {
                    // maxAge, path, secure and httpOnly are each applied only when present in the
                    // map.
                    newCookie.setMaxAge((Integer) o);
                }

                if ((o = c.get("path")) != null) {
                    newCookie.setPath((String) o);
                }

                if ((o = c.get("secure")) != null) {
                    // The key's presence alone turns the flag on. An entry holding false still
                    // sets secure to true, and httpOnly below works the same way.
                    newCookie.setSecure(true);
                }

                if ((o = c.get("httpOnly")) != null) {
                    newCookie.setHttpOnly(true);
                }

                javaCookies.add(newCookie);
            }
            Gson gson = new GsonBuilder().d(HttpCookie.class, new HttpCookieTypeAdapter()).create();
            SharedPreferences.Editor editor = Prefs.edit(context);
            editor.putString("qCookies", gson.toJson(javaCookies));
            // Written with commit so the cookies are on disk before the method returns.
            editor.commit();
        }
    }

    public void updateAnalyticsUser(Context context, String method) {
        Extension ext = Extension.getInstance();
        Map<String, String> userMap = ext.getCurrentUser(context);
        String userId = userMap.get("oid");

        // The "from" key is always set, even when no user is stored.
        Tracker.getInstance().setCustomKey("from", method);
        // User id and user key are only set when the stored user map has an oid. getCurrentUser
        // returns an empty map rather than null, so this check is enough.
        if (userId != null) {
            Tracker.getInstance().setUserId(userId);
            Tracker.getInstance().setCustomKey("user", userId);
        }
    }

    public void saveCurrentUser(Context context, Map<String, String> currentUser) {
        Gson gson = new Gson();
        SharedPreferences.Editor editor = Prefs.edit(context);
        editor.putString("qCurrUser", gson.toJson(currentUser));
        editor.apply();
    }
}
