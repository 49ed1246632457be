/*
 * Drives ShareActivity under Robolectric against a fake task server, checking that shared text,
 * images and files become stored tasks and uploads. setUp starts the server and a local proxy, and
 * points RemoteApi.baseUrl at the proxy. Every "/qs" call then passes through forward, which can
 * refuse aws.plcy after plcyAllowed calls, or aws.del when failDel is set. Shared content comes
 * from two sources, both filled by file(): the SharedFiles provider serves type and name from the
 * static FILES map, and the resolver serves the bytes. Network replies land on the main looper, so
 * tests idle it through await until a condition holds. send chains the usual steps: wait for
 * projects, tap send, wait for the stored task.
 */
package io.zaldatro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.zaldatro.app.R;
import io.zaldatro.app.util.Project;
import io.zaldatro.server.FakeServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;
import unnamed.BarController;
import unnamed.MessageTranslations;
import unnamed.PrefsUtils;
import unnamed.RemoteApi;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    /**
     * The oid the shortcut test passes as the preselected project; the spinner must end on it, so
     * the fake server's project list has to contain it.
     */
    private static final String APP_OID = "prj-app-0000000000000002";
    /**
     * setUp registers SharedFiles under this authority, and file() builds its content URIs from
     * the same string, so the two always match.
     */
    private static final String AUTHORITY = "io.zaldatro.test.files";
    // a 1x1 PNG
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);

    // The shared files: name -> {type, bytes}
    static final Map<String, Object[]> FILES = new HashMap<>();

    /**
     * Started fresh in setUp and stopped in tearDown; its tasks() and uploads() are what the
     * assertions read.
     */
    private FakeServer server;
    /**
     * Listens on a port the system picks and relays "/qs" calls to server; everything else the app
     * sends goes to server directly.
     */
    private HttpServer proxy;
    private Context context;
    // the proxy answers the aws.plcy calls after this many with a message, and aws.del when failDel
    private int plcyAllowed;
    private boolean failDel;

    /** Gives the type and display name of FILES as content://io.zaldatro.test.files/<name>. */
    public static final class SharedFiles extends ContentProvider {
        /**
         * Returning true marks the provider as ready; it keeps no state of its own, since all it
         * answers comes from FILES.
         */
        @Override public boolean onCreate() { return true; }

        /**
         * The last path segment is the name file() used as the FILES key, and element 0 of that
         * entry is the MIME type.
         */
        @Override public String getType(Uri uri) { return (String) FILES.get(uri.getLastPathSegment())[0]; }

        /**
         * Ignores projection, selection and order and answers one row whose only column is the
         * display name, taken from the URI; the tests expect that name back in upload keys,
         * attachment names and the description.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_display_name"});
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        /**
         * Writes are no-ops: insert returns null, and delete and update report zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws IOException {
        server = FakeServer.start();
        // calls go through a proxy that can refuse some of them; uploads go to the server directly
        proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/qs", this::forward);
        proxy.start();
        // Port 0 above lets the system choose a free port, so the real one is read back after
        // start to build the base URL.
        RemoteApi.baseUrl = "http://127.0.0.1:" + proxy.getAddress().getPort();
        // Listeners and the bar flag are static, so they are cleared to keep one test's callbacks
        // or bar state out of the next.
        RemoteApi.messageListener = null;
        RemoteApi.sessionListener = null;
        BarController.isShowing = false;
        // MAX_VALUE means aws.plcy is never refused unless a test lowers it, as failSecondUpload
        // does with 1; failDel likewise starts off.
        plcyAllowed = Integer.MAX_VALUE;
        failDel = false;
        // FILES is static and read by the provider, so it is emptied before the provider is set up
        // for this test.
        FILES.clear();
        Robolectric.setupContentProvider(SharedFiles.class, AUTHORITY);
        context = RuntimeEnvironment.getApplication();
        // texts in the default language, whatever an earlier test loaded
        MessageTranslations.reload(context, true);
    }

    @After
    public void tearDown() {
        // cachedLocale is static; without clearing it, the Italian test's language would carry
        // into later tests.
        AppUtils.cachedLocale = null;
        // Delay 0 stops the proxy at once, without waiting for open exchanges to finish.
        proxy.stop(0);
        server.stop();
    }

    /**
     * synchronized so that the check-and-decrement of plcyAllowed in one exchange never
     * interleaves with another exchange's.
     */
    private synchronized void forward(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        // Each call names its remote method in the JSON body's method field, which is all the
        // refusal rule looks at.
        String method = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject().get("method").getAsString();
        byte[] reply;
        // Post-decrement: with plcyAllowed at 1, the first aws.plcy sees 1 and passes, the second
        // sees 0 and is refused, and later ones see negatives and are refused too. The && means
        // other methods never touch the counter.
        if ((method.equals("aws.plcy") && plcyAllowed-- <= 0) || (method.equals("aws.del") && failDel)) {
            // A refusal is still sent as HTTP 200 with a message object, so the app gets it as a
            // server answer rather than a transport error.
            reply = "{\"message\":\"Refused\"}".getBytes(StandardCharsets.UTF_8);
        } else {
            HttpURLConnection conn = (HttpURLConnection) new URL(server.baseUrl() + "/qs").openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Copies the session cookie so the fake server sees the same user as the app; with no
            // cookie stored, the call goes out signed out.
            conn.setRequestProperty("Cookie", exchange.getRequestHeaders().getFirst("Cookie"));
            conn.getOutputStream().write(body);
            reply = conn.getInputStream().readAllBytes();
        }
        // The declared length equals the reply size, so the fixed-length response ends exactly
        // when the bytes are written.
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private void signIn() {
        // Stores the fake server's session cookie, a current user with its oid, and the last used
        // project; the send tests expect that project on the task.
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + FakeServer.ANN_SESSION + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\",\"name\":\"Ann Lee\"}")
                .putString("qLstPrj", FakeServer.WEBSITE_OID)
                .commit();
    }

    // A shared file; its content is read through the resolver's registered stream.
    private Uri file(String name, String type, byte[] bytes) {
        // The provider answers type and name from this FILES entry, while the bytes come from the
        // stream registered below; both are keyed by the same name.
        FILES.put(name, new Object[]{type, bytes});
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + name);
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    private static ShareActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume, so its project request is
        // already under way when this returns.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static Intent shareText(String subject, String text) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
    }

    // Replies arrive on the main looper from network threads: idle it until the condition holds.
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // At most 2000 rounds of idle plus 5 ms sleep, about ten seconds, then the assertion
        // reports which wait timed out.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static void awaitProjects(ShareActivity activity) throws InterruptedException {
        // Waits until the spinner's selected item is a Project, which the tests take to mean the
        // project list has arrived and a project is chosen.
        await("no project chosen", () -> activity.getSpinner().getSelectedItem() instanceof Project);
    }

    // Taps send once the projects are in and returns the task the server stored.
    private JsonObject send(ShareActivity activity) throws InterruptedException {
        awaitProjects(activity);
        // Counting tasks before the click lets the wait tell the new task apart, and index before
        // then picks it, relying on tasks() keeping insertion order.
        int before = server.tasks().size();
        activity.getSendButton().performClick();
        // isFinishing is awaited together with the count, so the activity has also completed its
        // success path.
        await("task not stored", () -> server.tasks().size() > before && activity.isFinishing());
        return new ArrayList<>(server.tasks().values()).get(before);
    }

    private static String barText(Activity activity) {
        // The bar is taken to be the last child added to the content view, so this reads whichever
        // TextView sits there.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(content.getChildCount() - 1)).getText().toString();
    }

    private static long utcDay(LocalDate day) {
        // Local midnight in epoch ms, rounded down to a whole multiple of 86400000, gives the UTC
        // midnight of that instant's UTC date. At UTC-5, for instance, local midnight is 05:00 UTC
        // of the same date and rounds down to that date's 00:00 UTC.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() / 86400000L * 86400000L;
    }

    @Test
    public void sharedTextBecomesTask() throws InterruptedException {
        signIn();
        // The subject becomes the title and the text the description.
        ShareActivity activity = open(shareText("Call the bank", "About the loan"));
        JsonObject task = send(activity);
        assertEquals("Call the bank", task.get("name").getAsString());
        assertEquals("About the loan", task.get("description").getAsString());
        assertEquals(FakeServer.WEBSITE_OID, task.get("project").getAsString());
        // With no marker or priority choice, priority 0 is sent.
        assertEquals(0, task.get("priority").getAsInt());
        assertEquals("Your task has been added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharedImageIsUploadedAndListedInTheDescription() throws InterruptedException {
        signIn();
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, file("photo.png", "image/png", PNG))
                .putExtra(Intent.EXTRA_SUBJECT, "The bug");
        ShareActivity activity = open(intent);
        // The attachment line counts the shared image as soon as the activity opens, before any
        // upload.
        assertEquals("1 Photos", ((TextView) activity.findViewById(R.id.share_attachment_text)).getText().toString());
        awaitProjects(activity);
        int before = server.tasks().size();
        activity.getSendButton().performClick();
        // a share arriving during the upload is not part of this task
        activity.onNewIntent(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, file("late.png", "image/png", PNG)));
        await("task not stored", () -> server.tasks().size() > before && activity.isFinishing());
        JsonObject task = new ArrayList<>(server.tasks().values()).get(before);
        // Only photo.png reached the server; the share that came after the click added no upload.
        assertEquals(1, server.uploads().size());
        // images go under the project: /aup/Pr/<project oid>/<11 random base-36 chars>/<name>
        String key = server.uploads().keySet().iterator().next();
        assertTrue(key, key.matches("/aup/Pr/" + FakeServer.WEBSITE_OID + "/[0-9a-z]{11}/photo\\.png"));
        // An uploaded image appears in the description as Markdown image syntax, using the
        // server's /upload URL followed by the key.
        assertEquals("![photo.png](" + server.baseUrl() + "/upload" + key + ")", task.get("description").getAsString());
    }

    @Test
    public void shortcutPreselectsItsProject() throws InterruptedException {
        signIn();
        // The shortcut extra alone, with no type or text, selects the project.
        ShareActivity activity = open(new Intent(Intent.ACTION_SEND).putExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID", APP_OID));
        awaitProjects(activity);
        assertEquals(APP_OID, ((Project) activity.getSpinner().getSelectedItem()).getOid());
        // the choice is kept as the last project
        await("choice not stored", () -> APP_OID.equals(PrefsUtils.getPrefs(context).getString("qLstPrj", null)));
    }

    @Test
    public void notSignedInShowsLoginBarThenFinishes() throws InterruptedException {
        ShareActivity activity = open(shareText("Call the bank", null));
        // The bar shows at once, before any network reply.
        assertEquals("Please log in to Zaldatro first", barText(activity));
        // the project list is refused for the missing session, which shows the bar anew
        await("no answer to prjs", () -> activity.getSpinner().getAdapter() != null);
        assertEquals("Please log in to Zaldatro first", barText(activity));
        // The finish is delayed: not right after the refusal, but within four seconds of looper
        // time.
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formControlsGoIntoTheTask() throws InterruptedException {
        signIn();
        ShareActivity activity = open(shareText("Call the bank", null).putExtra("io.zaldatro.app.FROM_MY_TASK_WIDGET", true));
        awaitProjects(activity);
        // send needs a title
        activity.getTitleField().setText(" ");
        // A title of one space counts as empty, so whitespace alone never enables send.
        assertFalse(activity.getSendButton().isClickable());
        activity.getTitleField().setText("Call the bank");
        assertTrue(activity.getSendButton().isClickable());
        // the first priority is Urgent
        ((Spinner) activity.findViewById(R.id.share_spinner)).setSelection(0);
        // Waits until the priority selection has been handled before the next controls are tapped.
        await("priority not taken", () -> activity.getPickerMode() == 2);
        // The assignees assertion below expects this tap to add the signed-in user as the only
        // assignee.
        activity.getAttachButton().performClick();
        activity.getDateButton().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, so 0 here is the first month; the positive button
        // then applies it.
        picker.updateDate(2030, 0, 15);
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        JsonObject task = send(activity);
        // Selection 0, Urgent, is sent as priority 2.
        assertEquals(2, task.get("priority").getAsInt());
        assertEquals("[\"" + FakeServer.ANN_OID + "\"]", task.getAsJsonArray("assignees").toString());
        // the picked day goes as its UTC midnight
        assertEquals(LocalDate.of(2030, 1, 15).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(), task.get("due").getAsLong());
        // opened from the widget, with an assignee or a date: the widget reloads until the task shows
        Intent reload = shadowOf((Application) context).getBroadcastIntents().get(0);
        assertEquals("io.zaldatro.app.TRY_RELOAD_FOR_ACTION", reload.getAction());
        assertEquals(task.get("oid").getAsString(), reload.getStringExtra("io.zaldatro.app.TASK_OID_ITEM"));
        // cancel closes the form
        ShareActivity other = open(shareText("Call the bank", null));
        // share_save acts as cancel here: clicking it on an untouched form finishes the activity
        // without a send.
        other.findViewById(R.id.share_save).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void titleMarkersSetPriorityAndDates() throws InterruptedException {
        signIn();
        ShareActivity activity = open(shareText("Fix login !1 !3 <today;tomorrow> now !5", null));
        // Trace: "!1" gives 2 and "!3" gives 0, so 2 wins. Both markers and the <today;tomorrow>
        // pair are cut, which leaves "Fix login now !5".
        JsonObject task = send(activity);
        // "!n" gives priority 3 - n, the highest of several wins; "!5" is no marker
        assertEquals("Fix login now !5", task.get("name").getAsString());
        assertEquals(2, task.get("priority").getAsInt());
        // dates without a time go as the UTC day
        assertEquals(utcDay(LocalDate.now()), task.get("start").getAsLong());
        assertEquals(utcDay(LocalDate.now().plusDays(1)), task.get("due").getAsLong());
        // a two-digit year is in this century
        assertEquals(utcDay(LocalDate.of(2027, 1, 5)), send(open(shareText("Pay <1/5/27>", null))).get("due").getAsLong());
    }

    @Test
    public void translatedDateWordsMatchInAnyCase() throws InterruptedException {
        signIn();
        PrefsUtils.edit(context).putString("qLocale", "it").commit();
        // Clearing the cached locale makes the app read qLocale again, so Italian date words
        // apply.
        AppUtils.cachedLocale = null;
        JsonObject task = send(open(shareText("Call <Nessuna> <oggi;Domani>", null)));
        // "<Nessuna>" is cut even though it sets no date, and the space before it stays, leaving
        // "Call ".
        assertEquals("Call ", task.get("name").getAsString());
        assertEquals(utcDay(LocalDate.now()), task.get("start").getAsLong());
        assertEquals(utcDay(LocalDate.now().plusDays(1)), task.get("due").getAsLong());
    }

    @Test
    public void rejectedMarkersStayInTheTitle() throws InterruptedException {
        signIn();
        // Each marker here is refused: !5 is outside the priority markers, the pair puts start
        // after due, soon is not a date word, and "a<b" never closes. So the title is sent
        // unchanged.
        String title = "Plan !5 <tomorrow;today> <soon> a<b";
        JsonObject task = send(open(shareText(title, null)));
        assertEquals(title, task.get("name").getAsString());
        assertTrue(task.get("due").isJsonNull());
        assertTrue(task.get("start").isJsonNull());
    }

    @Test
    public void otherFileGoesUnderTheTaskWithItsEncodedName() throws InterruptedException {
        signIn();
        // These bytes need only round-trip; they are compared byte for byte below.
        byte[] pdf = "%PDF-1.4 report".getBytes(StandardCharsets.UTF_8);
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, file("report 1.pdf", "application/pdf", pdf))
                .putExtra(Intent.EXTRA_SUBJECT, "Read this");
        ShareActivity activity = open(intent);
        assertEquals("1 Files", ((TextView) activity.findViewById(R.id.share_attachment_text)).getText().toString());
        JsonObject task = send(activity);
        String key = server.uploads().keySet().iterator().next();
        // Other files are stored under the task once it exists, with seven random base-36 chars.
        // The name is percent-encoded, so the space becomes %20, while the attachment keeps the
        // plain name.
        assertTrue(key, key.matches("/att/Ta/" + task.get("oid").getAsString() + "/[0-9a-z]{7}/report%201\\.pdf"));
        assertTrue(Arrays.equals(pdf, server.uploads().get(key)));
        // not an image: in the task's attachments, not in its description
        assertEquals("", task.get("description").getAsString());
        JsonObject attachment = task.getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("report 1.pdf", attachment.get("name").getAsString());
        assertEquals(key, attachment.get("path").getAsString());
    }

    @Test
    public void sharedTextIsCapped() {
        signIn();
        // Both fields are cut on arrival: the title to 1024 chars and the description to 25600. No
        // server reply is awaited, so the caps apply when the form is filled.
        ShareActivity activity = open(shareText("  " + "t".repeat(2000), "d".repeat(30000)));
        assertEquals(1024, activity.getTitleField().getText().length());
        assertEquals(25600, activity.getDescriptionField().getText().length());
    }

    // Two files; the second upload is refused.
    private ShareActivity failSecondUpload() throws InterruptedException {
        signIn();
        // With plcyAllowed at 1, the first file's aws.plcy passes and the second's is refused, so
        // one upload reaches the server before the failure.
        plcyAllowed = 1;
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(file("a.pdf", "application/pdf", new byte[]{1}),
                file("b.pdf", "application/pdf", new byte[]{2})));
        ShareActivity activity = open(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris).putExtra(Intent.EXTRA_SUBJECT, "Two files"));
        awaitProjects(activity);
        int before = server.tasks().size();
        activity.getSendButton().performClick();
        // Both loading and sending must clear, meaning the failure path has run and the form can
        // be used again.
        await("form still locked", () -> !activity.getLoading() && !activity.sending);
        assertEquals(before, server.tasks().size());
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.getSendButton().getVisibility());
        // The refusal is reported in the bar, and the form stays open with send visible for
        // another try.
        assertTrue(BarController.isShowing);
        return activity;
    }

    @Test
    public void failedUploadReleasesTheFilesAlreadyUploaded() throws InterruptedException {
        failSecondUpload();
        // The upload made before the refusal was deleted again, so the server holds nothing.
        assertTrue(server.uploads().isEmpty());
        String kept = PrefsUtils.getPrefs(context).getString("qUnDeletedAttas", null);
        // Either no leftover list was ever written or an empty one remains; both mean nothing is
        // left for later cleanup.
        assertTrue(kept, kept == null || kept.equals("[]"));
    }

    @Test
    public void uploadsThatCannotBeReleasedJoinTheStoredLeftovers() throws InterruptedException {
        // With aws.del refused, the first upload cannot be removed and must be added to the stored
        // leftovers.
        failDel = true;
        PrefsUtils.edit(context).putString("qUnDeletedAttas",
                "[{\"name\":\"old.pdf\",\"path\":\"/att/Ta/tsk-old/abcdefg/old.pdf\",\"ownerOid\":\"" + FakeServer.WEBSITE_OID + "\"}]").commit();
        failSecondUpload();
        String key = server.uploads().keySet().iterator().next();
        JsonArray kept = JsonParser.parseString(PrefsUtils.getPrefs(context).getString("qUnDeletedAttas", null)).getAsJsonArray();
        // The earlier entry keeps index 0 and the new one is appended after it, with the same key
        // as the upload still on the server.
        assertEquals(2, kept.size());
        assertEquals("/att/Ta/tsk-old/abcdefg/old.pdf", kept.get(0).getAsJsonObject().get("path").getAsString());
        assertEquals(key, kept.get(1).getAsJsonObject().get("path").getAsString());
    }
}
