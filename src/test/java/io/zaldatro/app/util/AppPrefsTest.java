/*
 * Robolectric tests for AppPrefs against a FakeServer started for each test. They cover loading
 * the project sections, reading stored cookies back through HttpCookieTypeAdapter, writing the
 * source and the signed-in user into the crash reporter's user metadata, and replacing the dynamic
 * shortcuts. setUp points RemoteApi at the fake server before any call is made, and tearDown stops
 * the server. Tests that need a session first write a cookie and a current user into preferences
 * through signIn. Replies to asynchronous calls are posted to the main looper, so the await helper
 * must idle that looper or the future never completes.
 */
package io.zaldatro.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.GsonBuilder;

import io.zaldatro.app.R;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.server.FakeServer;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppShortcut;
import unnamed.CrashReporter;
import unnamed.HttpCookieTypeAdapter;
import unnamed.MessageTranslations;
import unnamed.PrefsUtils;
import unnamed.RemoteApi;
import unnamed.ProjectSection;
import unnamed.TaskRunnable;
import unnamed.UserMetadataStore;
import unnamed.WorkQueue;

@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    /**
     * Project oids the fake server lists: APP_OID under Acme beside FakeServer.WEBSITE_OID, and
     * HOME_OID under Family, as the first test asserts.
     */
    private static final String APP_OID = "prj-app-0000000000000002";
    private static final String HOME_OID = "prj-home-000000000000003";

    private FakeServer server;
    private Context context;

    @Before
    public void setUp() {
        // Each test gets its own server, and RemoteApi.baseUrl is static, so every request in the
        // test goes to this server.
        server = FakeServer.start();
        RemoteApi.baseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the session cookie as a one-element JSON array and the current user as JSON holding
     * only an oid. commit rather than apply makes the values readable before the next statement
     * runs.
     */
    private void signIn() {
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + FakeServer.ANN_SESSION + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}")
                .commit();
    }

    // The reply is delivered on the main looper: idle it until the future is done.
    private static List<ProjectSection> await(CompletableFuture future) throws InterruptedException {
        // Up to 2000 rounds, each idling the looper and sleeping 5 ms, give the server at least
        // ten seconds to answer. The loop stops as soon as the future is done.
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply", future.isDone());
        // join cannot block here because isDone was asserted just before. The raw future is cast
        // to the section list that loadProjects completes with.
        return (List<ProjectSection>) future.join();
    }

    /**
     * Collects the item oids in order, so one assertion checks both a section's contents and its
     * ordering.
     */
    private static List<String> oids(ProjectSection section) {
        List<String> oids = new ArrayList<>();
        for (Object project : section.items) {
            oids.add(((Project) project).getOid());
        }
        return oids;
    }

    @Test
    public void loadProjectsGivesRecentThenOrganizationsByName() throws InterruptedException {
        signIn();
        // Home is stored without a name, so it is not taken as recent.
        PrefsUtils.edit(context).putString("qRecentPrjs",
                "[{\"oid\":\"" + APP_OID + "\",\"name\":\"Mobile app\"},{\"oid\":\"" + HOME_OID + "\"}]").commit();

        // The website project is passed as the current one, so it heads the first section even
        // though the stored recent list does not hold it.
        List<ProjectSection> sections = await(AppPrefs.getInstance().loadProjects(context, FakeServer.WEBSITE_OID));

        // One recent section plus one section per organization. Acme comes before Family, which is
        // the ordering by name that the test name describes.
        assertEquals(3, sections.size());
        assertEquals(MessageTranslations.getMessage(19, Collections.EMPTY_MAP), sections.get(0).title);
        // the current project first, then the recent ones the server still lists
        assertEquals(List.of(FakeServer.WEBSITE_OID, APP_OID), oids(sections.get(0)));
        assertEquals("Acme", sections.get(1).title);
        // A project can appear both in the recent section and under its organization.
        assertEquals(List.of(APP_OID, FakeServer.WEBSITE_OID), oids(sections.get(1)));
        assertEquals("Family", sections.get(2).title);
        assertEquals(List.of(HOME_OID), oids(sections.get(2)));
    }

    /**
     * setUp wrote no cookie, so the call fails. The future still completes normally with an empty
     * list, because otherwise join in await would throw.
     */
    @Test
    public void loadProjectsCompletesEmptyWhenTheCallFails() throws InterruptedException {
        // no session cookie: the server answers with a message, which is swallowed
        assertTrue(await(AppPrefs.getInstance().loadProjects(context, FakeServer.WEBSITE_OID)).isEmpty());
    }

    @Test
    public void cookiesReadBackThroughTheAdapter() {
        // With nothing stored under the cookie key, loadCookies gives an empty list, not null.
        assertTrue(AppPrefs.loadCookies(context).isEmpty());
        HttpCookie cookie = new HttpCookie(FakeServer.COOKIE_NAME, FakeServer.ANN_SESSION);
        // Max age and HttpOnly are set so the round trip checks more than the name and value.
        // Secure stays at its default of false.
        cookie.setMaxAge(3600);
        cookie.setHttpOnly(true);
        String json = new GsonBuilder().registerTypeAdapter(HttpCookie.class, new HttpCookieTypeAdapter()).create()
                .toJson(List.of(cookie));
        // a stored cookie without a name reads back as null
        PrefsUtils.edit(context).putString("qCookies", json.replace("]", ",{\"value\":\"x\"}]")).commit();

        // The replace turned the one-element array into two elements: the adapter's output
        // followed by {"value":"x"}. This relies on the closing bracket being the only ] in the
        // JSON. The nameless entry keeps its position, so index 1 holds null rather than being
        // dropped.
        List cookies = AppPrefs.loadCookies(context);

        HttpCookie back = (HttpCookie) cookies.get(0);
        // The fields are compared as one list so a mismatch prints all of them. getMaxAge returns
        // a long, hence 3600L; an Integer would not be equal to it.
        assertEquals(List.of(FakeServer.COOKIE_NAME, FakeServer.ANN_SESSION, 3600L, false, true),
                List.of(back.getName(), back.getValue(), back.getMaxAge(), back.getSecure(), back.isHttpOnly()));
        assertNull(cookies.get(1));
    }

    @Test
    public void logSourceSetsTheUserOnlyWhenOneIsStored() throws Exception {
        UserMetadataStore metadata = CrashReporter.getInstance().controller.userMetadata;
        // The value is captured because CrashReporter.getInstance() is shared across tests and may
        // already hold a user.
        String userBefore = metadata.keys.get("user");
        AppPrefs.logSource(context, "widget");
        assertEquals("widget", metadata.keys.get("from"));
        // With no stored user, logSource sets the source key but leaves the user key as it was.
        assertEquals(userBefore, metadata.keys.get("user"));

        signIn();
        // Once signed in, the user is set through work queued on the reporter's worker, not on
        // this thread.
        AppPrefs.logSource(context, "main");
        // wait for kind 20 on the common queue, then for the write it queues
        ((WorkQueue) CrashReporter.getInstance().controller.worker.queue).submit(() -> { }).get();
        ((WorkQueue) CrashReporter.getInstance().controller.worker.second).submit(() -> { }).get();

        // Each submit(...).get() returns only after the no-op has run behind the work queued
        // earlier. The second queue is drained last because its write is only queued once the
        // first queue's task runs.
        assertEquals("main", metadata.keys.get("from"));
        assertEquals(FakeServer.ANN_OID, metadata.keys.get("user"));
        // writtenUserId shows that the user reached the store's write, not only the in-memory
        // keys.
        assertEquals(FakeServer.ANN_OID, metadata.writtenUserId);
    }

    @Test
    public void shortcutsReplaceTheDynamicShortcuts() {
        // A dynamic shortcut is added first so that the test checks replacement, not addition.
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        manager.addDynamicShortcuts(List.of(new ShortcutInfo.Builder(context, "old").setShortLabel("Old")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build()));
        // built as setRecentProjects builds it
        AppShortcut shortcut = new AppShortcut();
        shortcut.context = context;
        shortcut.id = APP_OID;
        shortcut.label = "Mobile app";
        shortcut.intents = new Intent[]{new Intent(context, ShareActivity.class).setAction(Intent.ACTION_SEND)
                .putExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID", APP_OID)};
        shortcut.icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.icn_new_task);

        // run() is called on the test thread, so the shortcut manager has already changed when it
        // returns and no looper idling is needed.
        new TaskRunnable(12, context, new ArrayList<>(List.of(shortcut))).run();

        List<ShortcutInfo> shortcuts = manager.getDynamicShortcuts();
        // Only one shortcut remains, so the old one was dropped.
        assertEquals(1, shortcuts.size());
        ShortcutInfo info = shortcuts.get(0);
        assertEquals(List.of(APP_OID, "Mobile app", APP_OID), List.of(info.getId(), info.getShortLabel().toString(),
                info.getIntent().getStringExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID")));
        // The component class confirms that the shortcut's intent still targets ShareActivity.
        assertEquals(ShareActivity.class.getName(), info.getIntent().getComponent().getClassName());
    }
}
