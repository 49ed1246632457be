/*
 * Drives AppActionsActivity through Robolectric against a FakeServer started for each test, and
 * checks what ends up stored or shown. Each test builds an intent, usually ACTION_SEND with "name"
 * and "due" extras, and may write a session into PrefsUtils first. It then starts the activity and
 * idles the main looper until the network reply has been handled. Results are read from the
 * server's task map, the latest toast, the bar added to the content frame, or the next started
 * activity. RemoteApi keeps static state, so setUp points it at the new server and clears its
 * listeners before every test.
 */
package io.zaldatro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.zaldatro.server.FakeServer;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.MessageTranslations;
import unnamed.PrefsUtils;
import unnamed.RemoteApi;

@RunWith(RobolectricTestRunner.class)
public class AppActionsActivityTest {
    private FakeServer server;
    private Context context;

    @Before
    public void setUp() {
        server = FakeServer.start();
        // baseUrl and both listeners are static and outlive a test; without this reset a request
        // would still use the previous test's URL, and a listener set elsewhere could react to
        // replies.
        RemoteApi.baseUrl = server.baseUrl();
        RemoteApi.messageListener = null;
        RemoteApi.sessionListener = null;
        context = RuntimeEnvironment.getApplication();
        // texts in the default language, whatever an earlier test loaded
        MessageTranslations.reload(context, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Writes the two preferences a session consists of: a cookie list holding
     * FakeServer.COOKIE_NAME with the given value, and the current user's oid. commit() finishes
     * the write synchronously, before the activity is started.
     */
    private void signIn(String session) {
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + session + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}")
                .commit();
    }

    private static Intent send(String name, String due) {
        return new Intent(Intent.ACTION_SEND).putExtra("name", name).putExtra("due", due);
    }

    private static AppActionsActivity start(Intent intent) {
        return Robolectric.buildActivity(AppActionsActivity.class, intent).setup().get();
    }

    // The reply arrives on the main looper from the network thread: idle it until the activity ends.
    private static void awaitFinish(Activity activity) throws InterruptedException {
        // Up to 2000 rounds of idle plus a 5 ms sleep, roughly ten seconds. The reply comes from
        // another thread and only takes effect once it has been posted and the main looper runs
        // it.
        for (int i = 0; i < 2000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("not finished", activity.isFinishing());
    }

    // Adds a task as Ann through the activity and returns what the server stored.
    private JsonObject addTask(String name, String due) throws InterruptedException {
        signIn(FakeServer.ANN_SESSION);
        awaitFinish(start(send(name, due)));
        // Scans every stored task and keeps the last one assigned to ANN_OID whose name equals the
        // sent name cut to 1024 characters. A 1080-character name is therefore matched by its
        // first 1024.
        JsonObject added = null;
        for (Map.Entry<String, JsonObject> task : server.tasks().entrySet()) {
            if (task.getValue().getAsJsonArray("assignees").toString().contains(FakeServer.ANN_OID)
                    && task.getValue().get("name").getAsString().equals(name.length() > 1024 ? name.substring(0, 1024) : name)) {
                added = task.getValue();
            }
        }
        assertTrue("task not on the server", added != null);
        return added;
    }

    private static String barText(Activity activity) {
        // The bar is taken to be the last child of the content frame and must be a TextView; if no
        // bar was added, the lookup fails with an exception rather than returning text.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void addsTaskWithDueTimeForSignedInUser() throws InterruptedException {
        JsonObject task = addTask("Call the bank", "tomorrow at 5pm");
        assertEquals("[\"" + FakeServer.ANN_OID + "\"]", task.getAsJsonArray("assignees").toString());
        // 5 pm local time tomorrow, sent with the millisecond part 1 that marks a time
        long fivePm = LocalDate.now().plusDays(1).atTime(17, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(fivePm + 1, task.get("due").getAsLong());
        assertEquals("Your task has been added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notSignedInShowsLoginBarThenFinishes() {
        // With no preferences written, the activity shows the login bar at once and stays open. It
        // has finished once four seconds of looper time have passed.
        AppActionsActivity activity = start(send("Call the bank", null));
        assertEquals("Please log in to Zaldatro first", barText(activity));
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNameOpensShareActivity() {
        signIn(FakeServer.ANN_SESSION);
        // A SEND with no name extra adds no task. It is forwarded to ShareActivity with the same
        // action, and this activity closes.
        AppActionsActivity activity = start(new Intent(Intent.ACTION_SEND));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, next.getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherActionFinishes() {
        // Any action other than SEND just finishes and starts nothing, even without a session.
        AppActionsActivity activity = start(new Intent(Intent.ACTION_VIEW));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serverMessageShowsInBarThenFinishes() throws InterruptedException {
        // The server does not know this session value and answers with an error, which appears in
        // the bar as RemoteApi.SESSION_ERROR.
        signIn("no-such-session");
        AppActionsActivity activity = start(send("Call the bank", "tomorrow"));
        // Waits for the bar to be added, seen as the content frame gaining a child, not for
        // finishing, because the activity stays open while the bar is shown.
        for (int i = 0; i < 2000 && ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(RemoteApi.SESSION_ERROR, barText(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dueTextGivesDayOrNoDue() throws InterruptedException {
        // A date only: midnight UTC of that day (the day is cut in UTC, so the test runs in UTC)
        TimeZone zone = TimeZone.getDefault();
        // The default zone is static JVM state, so it is restored in finally even when an
        // assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // "December 25" carries no year, so only the month, the day and a zero time of day are
            // checked.
            ZonedDateTime due = Instant.ofEpochMilli(addTask("Pay rent", "December 25").get("due").getAsLong()).atZone(ZoneOffset.UTC);
            assertEquals(12, due.getMonthValue());
            assertEquals(25, due.getDayOfMonth());
            assertEquals(0, due.toLocalTime().toNanoOfDay());
        } finally {
            TimeZone.setDefault(zone);
        }
        // No date in the text: no due; a long name is cut to 1024 characters
        String name = "buy milk ".repeat(120);
        JsonObject task = addTask(name, "buy milk");
        assertTrue(task.get("due").isJsonNull());
        assertEquals(1024, task.get("name").getAsString().length());
    }
}
