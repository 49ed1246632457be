/*
 * Exercises MainActivity's platform channels end to end. Each test launches the activity with
 * Robolectric and sends method calls through activity.engine.executor.messenger on
 * "io.zaldatro/<channel>" names. It idles the main looper and reads the Reply each call got. Calls
 * going the other way, toward Dart, are captured by replacing the static ChannelMessenger.dartSide
 * with a lambda that appends to the dart list. Effects are checked where the code leaves them:
 * preferences, system services such as notifications, shortcuts and the clipboard, the
 * Start.Gallery provider, started intents, and the FakeServer; tearDown resets the static hooks
 * and destroys the activity.
 */
package io.zaldatro.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.microsoft.identity.client.exception.MsalException;

import io.zaldatro.app.R;
import io.zaldatro.app.Start;
import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.server.FakeServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AppleSignInFragment;
import unnamed.ChannelMessenger;
import unnamed.ChannelResult;
import unnamed.CrashReporter;
import unnamed.MessageTranslations;
import unnamed.MsalTokenCallback;
import unnamed.PrefsUtils;
import unnamed.RemoteApi;

/** The channel calls through MainActivity as the stand-in engine binds it, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private FakeServer server;
    private Application app;
    /**
     * Kept so tearDown can drive the launched activity through pause, stop and destroy; it stays
     * null when a test launches nothing.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Every outgoing call in order, as "channel method arguments". Arguments print through
     * toString, so a map reads like {path=..., query=..., url=...}; tests read the last entry or
     * search the whole list.
     */
    private final List<String> dart = new ArrayList<>();

    @Before
    public void setUp() {
        server = FakeServer.start();
        RemoteApi.baseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        // dartSide is static, so the lambda set here stays in place for later tests unless
        // tearDown sets it back to null.
        ChannelMessenger.dartSide = (channel, method, arguments) -> dart.add(channel + " " + method + " " + arguments);
    }

    @After
    public void tearDown() {
        server.stop();
        ChannelMessenger.dartSide = null;
        // leaves the process lifecycle without this activity's observer
        if (controller != null) controller.pause().stop().destroy();
    }

    private void launch(Intent intent) {
        // setClass makes any intent, including VIEW and SEND ones, target MainActivity. setup()
        // then runs create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
        activity = controller.get();
    }

    /** The replies one call got. */
    private static final class Reply implements ChannelResult {
        /**
         * Every reply in arrival order. An error is flattened to "error code: message" and
         * notImplemented to its name, so one list shows whether, how and how often a call was
         * answered.
         */
        final List<Object> values = new ArrayList<>();

        public void success(Object result) { values.add(result); }

        public void error(String code, String message, Object details) { values.add("error " + code + ": " + message); }

        public void notImplemented() { values.add("notImplemented"); }

        /**
         * Asserts exactly one reply, so a call answered twice or never fails here. Tests that
         * expect no answer yet read values directly instead.
         */
        Object value() {
            assertEquals(1, values.size());
            return values.get(0);
        }
    }

    /**
     * Idling the main looper after sending runs any reply posted there. Replies that wait on a
     * permission, an activity result or a dialog arrive later on the same Reply object.
     */
    private Reply call(String channel, String method, Object args) {
        Reply reply = new Reply();
        activity.engine.executor.messenger.send("io.zaldatro/" + channel, method, args, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /**
     * Polls up to 2000 times with a 5 ms sleep, idling the main looper each time so work posted
     * from other threads runs. It fails with "timed out" if the condition still does not hold.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Takes alternating keys and values and keeps them in insertion order; an odd count throws on
     * the missing last value.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /**
     * Makes a solid blue bitmap of the given size and compresses it at quality 100, giving valid
     * bytes of a known format and size for the image calls.
     */
    private static byte[] image(int width, int height, Bitmap.CompressFormat format) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    // Size and format; the format from the first bytes, as the default (legacy) graphics give no outMimeType
    // (native graphics have no Linux Arm build).
    private static String size(Object bytes) {
        byte[] b = (byte[]) bytes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, outWidth and outHeight are filled without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(b, 0, b.length, options);
        String type = b[0] == (byte) 0xFF && b[1] == (byte) 0xD8 ? "image/jpeg" : b[0] == (byte) 0x89 && b[1] == 'P' ? "image/png" : "?";
        return options.outWidth + "x" + options.outHeight + " " + type;
    }

    /**
     * Returns null when the key is absent, which lets assertNull check that a value was removed.
     */
    private String pref(String key) {
        return PrefsUtils.getPrefs(app).getString(key, null);
    }

    /**
     * Writes the two preferences of a signed-in session: the cookie for ANN_SESSION and the
     * current user's oid, committed synchronously before launch.
     */
    private void signIn() {
        PrefsUtils.edit(app)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + FakeServer.ANN_SESSION + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}").commit();
    }

    // An upload left on the server stand-in under this key, as the share screen makes one.
    private void upload(String key) throws Exception {
        // RemoteApi is initialised before call(); the two nulls are passed exactly as given.
        RemoteApi.init(app, null, null);
        // Asks the server for upload access under the given key for WEBSITE_OID. until() keeps the
        // main looper running while the reply is awaited.
        CompletableFuture<String> policy = RemoteApi.call(app, "aws.plcy", Arrays.asList(null, null, key, null, null, FakeServer.WEBSITE_OID), null);
        until(policy::isDone);
        JsonArray reply = JsonParser.parseString(policy.join()).getAsJsonArray();
        // In the reply, element 3 is the upload URL, and elements 4 and 2 are joined as the
        // Authorization value. Three bytes are PUT, and a 200 leaves one upload on the server.
        HttpURLConnection put = (HttpURLConnection) new URL(reply.get(3).getAsString()).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Authorization", "AWS " + reply.get(4).getAsString() + ":" + reply.get(2).getAsString());
        put.getOutputStream().write(new byte[]{1, 2, 3});
        assertEquals(200, put.getResponseCode());
    }

    @Test
    public void startMakesChannelsSetsCrashKeysAndReleasesLeftoverUploads() throws Exception {
        // Sets up a signed-in user, one upload on the server and the same path listed under
        // qUnDeletedAttas, so the launch has something to release.
        signIn();
        upload("/aup/Pr/" + FakeServer.WEBSITE_OID + "/abcdefghijk/left.png");
        PrefsUtils.edit(app).putString("qUnDeletedAttas", "[{\"name\":\"left.png\",\"path\":\"/aup/Pr/" + FakeServer.WEBSITE_OID
                + "/abcdefghijk/left.png\",\"ownerOid\":\"" + FakeServer.WEBSITE_OID + "\"}]").commit();
        assertEquals(1, server.uploads().size());

        launch(new Intent(Intent.ACTION_MAIN));

        // After launch, the notification channels "zaldatro" and "reminder" exist, and the
        // reminder channel uses the bundled bubble_tink raw resource as its sound.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals("Zaldatro", notifications.getNotificationChannel("zaldatro").getName());
        assertEquals(10, notifications.getNotificationChannel("reminder").getAudioAttributes().getUsage());
        assertEquals("android.resource://io.zaldatro.app/" + R.raw.bubble_tink, notifications.getNotificationChannel("reminder").getSound().toString());
        // The crash reporter's keys record "main" as where the app started from and the signed-in
        // user's oid.
        assertEquals("main", CrashReporter.getInstance().controller.userMetadata.keys.get("from"));
        assertEquals(FakeServer.ANN_OID, CrashReporter.getInstance().controller.userMetadata.keys.get("user"));
        // released on the server and dropped from the stored list
        until(() -> "[]".equals(pref("qUnDeletedAttas")));
        assertTrue(server.uploads().isEmpty());
    }

    @Test
    public void appLifecycleGoesToDart() {
        // Right after launch, the last outgoing call is appLifecycle 0. After pause and stop, plus
        // a second of looper time, it is appLifecycle 1.
        launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("io.zaldatro/common appLifecycle 0", dart.get(dart.size() - 1));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("io.zaldatro/common appLifecycle 1", dart.get(dart.size() - 1));
    }

    @Test
    public void linksReachDartTheFirstOneAfterASecond() {
        // The query repeats a key: a=1&a=2 arrives as query {a=1}, so only the first value of each
        // key is kept, while url keeps the full text.
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://tasks.example/__mytask__/w/s/k?a=1&a=2")));
        // getInitIntent answers null even though a link started the activity. The link reaches
        // Dart as linkReceived only after a second of looper time, not before.
        assertNull(call("deeplink", "getInitIntent", null).value());
        assertTrue(dart.stream().noneMatch(s -> s.contains("linkReceived")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(dart.contains("io.zaldatro/deeplink linkReceived {path=/__mytask__/w/s/k, query={a=1}, "
                + "url=https://tasks.example/__mytask__/w/s/k?a=1&a=2}"));

        // A new GET_CONTENT intent is forwarded as a link but a SEND is not: after both, the last
        // outgoing call is still the GET_CONTENT one.
        controller.newIntent(new Intent(Intent.ACTION_GET_CONTENT, Uri.parse("https://tasks.example/__mytask__")));
        controller.newIntent(new Intent(Intent.ACTION_SEND, Uri.parse("https://tasks.example/other")));
        assertEquals("io.zaldatro/deeplink linkReceived {path=/__mytask__, query={}, url=https://tasks.example/__mytask__}",
                dart.get(dart.size() - 1));
    }

    @Test
    public void storedStateThemeLoginAndLogout() {
        launch(new Intent(Intent.ACTION_MAIN));
        // Each setter answers null and writes a preference. The current user goes to qCurrUser as
        // a JSON object holding only the oid, cookies to qCookies, projects to qPjl and the locale
        // to qLocale, while setPreferLocale is read back through getPreferLocale.
        assertNull(call("common", "setCurrentUser", map("oid", FakeServer.ANN_OID)).value());
        assertNull(call("common", "setCookies", Arrays.asList(map("name", "zsid", "value", "v", "maxAge", 60, "secure", true))).value());
        assertNull(call("common", "setProjects", Arrays.asList(map("oid", "p1", "name", "One"))).value());
        assertNull(call("extension", "setLocale", "de").value());
        assertNull(call("extension", "setPreferLocale", "fr").value());
        assertNull(call("common", "setCurrentURL", "/x").value());
        assertEquals("fr", call("extension", "getPreferLocale", null).value());
        assertEquals("{\"oid\":\"" + FakeServer.ANN_OID + "\"}", pref("qCurrUser"));
        assertTrue(pref("qCookies").contains("zsid"));
        assertTrue(pref("qPjl").contains("p1"));
        assertEquals("de", pref("qLocale"));

        // Setting the theme stores qTheme and makes ACTION_APPWIDGET_UPDATE the latest broadcast.
        assertNull(call("common", "theme", "dark").value());
        assertEquals("dark", pref("qTheme"));
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());

        // The user's data key is filled first so that its removal by logout can be seen.
        PrefsUtils.edit(app).putString(AppPrefs.userDataKey(FakeServer.ANN_OID), "[]").commit();
        assertNull(call("common", "login", FakeServer.ANN_OID).value());
        assertNull(call("common", "logout", FakeServer.ANN_OID).value());
        assertNull(pref(AppPrefs.userDataKey(FakeServer.ANN_OID)));
    }

    @Test
    public void authChannelAnswersNotImplemented() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The auth channel has no signIn handling and answers notImplemented.
        assertEquals("notImplemented", call("auth", "signIn", null).value());
    }

    @Test
    public void firstThreeRecentProjectsBecomeShortcuts() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        List<Object> recent = new ArrayList<>();
        // Four recent projects go in. Only the first three become dynamic shortcuts, in order,
        // each opening ShareActivity with the project oid as the NEW_TASK_SELECTED_PRJ_OID extra.
        // All four are stored in qRecentPrjs.
        for (int i = 1; i <= 4; i++) recent.add(map("oid", "prj" + i, "name", "Project " + i));
        assertNull(call("common", "setRecentProjects", recent).value());
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The shortcuts are not yet set when the call returns, hence the polling.
        until(() -> shortcuts.getDynamicShortcuts().size() == 3);
        ShortcutInfo first = shortcuts.getDynamicShortcuts().get(0);
        assertEquals("Project 1", first.getShortLabel().toString());
        assertEquals(ShareActivity.class.getName(), first.getIntent().getComponent().getClassName());
        assertEquals("prj1", first.getIntent().getStringExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID"));
        assertTrue(pref("qRecentPrjs").contains("prj4"));
    }

    @Test
    public void cropAndScaleGiveJpeg() {
        launch(new Intent(Intent.ACTION_MAIN));
        // Both calls answer JPEG bytes from PNG input. A width of 20 on a 40x30 image keeps the
        // 4:3 aspect and gives 20x15, and the crop at (2, 3) returns exactly its 10x5 size.
        byte[] png = image(40, 30, Bitmap.CompressFormat.PNG);
        assertEquals("20x15 image/jpeg", size(call("common", "scaleImage", map("bytes", png, "width", 20, "compressionQuality", 0.8)).value()));
        assertEquals("10x5 image/jpeg", size(call("common", "cropImage", map("bytes", png, "x", 2, "y", 3, "width", 10, "height", 5,
                "originalWidth", 40, "originalHeight", 30, "compressionQuality", 0.9)).value()));
    }

    @Test
    public void saveImagePutsItIntoTheGallery() {
        // Registers Start.Gallery as the MediaStore provider, so inserted rows and written bytes
        // are recorded in its rows and files lists.
        Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
        launch(new Intent(Intent.ACTION_MAIN));
        // The upper-case extension "shot.PNG" still gives image/png. The bytes are stored as a 4x4
        // PNG, and IS_PENDING ends at 0.
        assertEquals(true, call("common", "saveImage", Arrays.asList("shot.PNG", image(4, 4, Bitmap.CompressFormat.PNG))).value());
        assertEquals("image/png", Start.Gallery.rows.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertEquals("4x4 image/png", size(Start.Gallery.files.get(0).toByteArray()));
        assertEquals(0, (int) Start.Gallery.rows.get(0).getAsInteger(MediaStore.MediaColumns.IS_PENDING));
    }

    @Test
    public void belowApi30SaveImageWaitsForThePermission() {
        Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
        launch(new Intent(Intent.ACTION_MAIN));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so forcing 29 reaches the pre-API-30 path, and finally restores the
        // real level for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // With the permission denied the call waits: there is no reply until
            // onRequestPermissionsResult, where 0 (PERMISSION_GRANTED) answers true and -1
            // (PERMISSION_DENIED) answers false.
            Reply granted = call("common", "saveImage", Arrays.asList("a.jpg", image(4, 4, Bitmap.CompressFormat.JPEG)));
            assertTrue(granted.values.isEmpty());
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
            assertEquals(true, granted.value());

            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Reply denied = call("common", "saveImage", Arrays.asList("c.jpg", image(4, 4, Bitmap.CompressFormat.JPEG)));
            activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
            assertEquals(false, denied.value());
            // When a rationale should be shown, the call answers false at once, without waiting
            // for a permission result.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
            assertEquals(false, call("common", "saveImage", Arrays.asList("b.jpg", image(4, 4, Bitmap.CompressFormat.JPEG))).value());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void viewAttachmentOpensTheCacheCopyAndAnswersOnReturn() throws Exception {
        launch(new Intent(Intent.ACTION_MAIN));
        // The "../" in the name is dropped. The two bytes land as notes.txt directly in the cache
        // directory and are offered through a content URI of io.zaldatro.app.provider with read
        // permission granted.
        Reply reply = call("common", "viewAttachment", map("bytes", new byte[]{7, 8}, "name", "../notes.txt", "mime", "text/plain"));
        // No reply comes until the viewer returns. Any result then answers true, RESULT_CANCELED
        // included.
        assertTrue(reply.values.isEmpty());
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content://io.zaldatro.app.provider/cache/notes.txt", viewer.getData().toString());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(2, Files.readAllBytes(new File(app.getCacheDir(), "notes.txt").toPath()).length);
        shadowOf(activity).receiveResult(viewer, Activity.RESULT_CANCELED, null);
        assertEquals(true, reply.value());

        // Without a name, the call answers false at once.
        assertEquals(false, call("common", "viewAttachment", map("bytes", new byte[]{1}, "mime", "text/plain")).value());
    }

    @Test
    public void shareBackgroundToastShakeAndClipboard() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The map goes from mime type to text, and the started intent is an ACTION_SEND carrying
        // the text as EXTRA_TEXT.
        assertNull(call("common", "shareAction", map("text/plain", "hello")).value());
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(call("common", "sendToBackground", null).value());
        assertNull(call("common", "showToast", "Saved").value());
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        // isAbleToShake answers true here. hasClipboardData follows the primary clip, false until
        // one is set.
        assertEquals(true, call("common", "isAbleToShake", null).value());
        assertEquals(false, call("common", "hasClipboardData", null).value());
        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("t", "x"));
        assertEquals(true, call("common", "hasClipboardData", null).value());
    }

    @Test
    public void microsoftSignInThenSilentThenSignOut() {
        launch(new Intent(Intent.ACTION_MAIN));
        Map<String, Object> args = map("authority", "https://login.microsoftonline.com/common", "scope", Arrays.asList("User.Read"));
        // The first sign-in answers a list with null at index 0 and a token longer than 20
        // characters at index 1. It keeps the client and the account on channelHandler.
        List<?> first = (List<?>) call("common", "microsoftSignIn", args).value();
        assertNull(first.get(0));
        assertTrue(((String) first.get(1)).length() > 20);
        Object client = activity.channelHandler.b2cApp;
        assertTrue(activity.channelHandler.account != null);

        // A second call reuses the very same client object and returns the same element 2.
        List<?> second = (List<?>) call("common", "microsoftSignIn", args).value();
        assertEquals(first.get(2), second.get(2));
        assertTrue(client == activity.channelHandler.b2cApp);

        // Signing out answers null and clears both the client and the account.
        assertNull(call("common", "microsoftSignOut", null).value());
        assertNull(activity.channelHandler.b2cApp);
        assertNull(activity.channelHandler.account);
    }

    @Test
    public void appleSignInDialogRepliesOnce() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The fragment is found by tag "AppleSignIn" and uses the AppleSignInDialog style. Filling
        // the id and pressing sign-in answers a four-element list whose element 1 has three
        // dot-separated parts, and the dialog closes.
        Reply reply = call("common", "appleSignIn", null);
        AppleSignInFragment fragment = (AppleSignInFragment) activity.getSupportFragmentManager().findFragmentByTag("AppleSignIn");
        assertEquals(R.style.AppleSignInDialog, fragment.theme);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.apple_id)).setText("ann@example.com");
        dialog.findViewById(R.id.apple_sign_in).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<?> tokens = (List<?>) reply.value();
        assertEquals(4, tokens.size());
        assertNull(tokens.get(0));
        assertEquals(3, ((String) tokens.get(1)).split("\\.").length);
        assertNull(tokens.get(3));
        assertFalse(dialog.isShowing());

        // Cancelling answers with the message text through success, not through error.
        Reply cancelled = call("common", "appleSignIn", null);
        ShadowDialog.getLatestDialog().findViewById(R.id.apple_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The sign-in was cancelled.", cancelled.value());
    }

    @Test
    public void scaleOnlyShrinksAndKeepsTheAspect() {
        launch(new Intent(Intent.ACTION_MAIN));
        byte[] png = image(40, 30, Bitmap.CompressFormat.PNG);
        // Targets larger than the image leave it at 40x30, so scaling never enlarges, and a
        // quality above 1 is still accepted. A height of 15 alone gives width 20 by the 4:3
        // aspect. For equal 30x30 targets the landscape original is fitted to width 30, giving
        // 30*30/40 = 22.5, cut to 22.
        assertEquals("40x30 image/jpeg", size(call("common", "scaleImage", map("bytes", png, "width", 80, "height", 60, "compressionQuality", 1.5)).value()));
        assertEquals("20x15 image/jpeg", size(call("common", "scaleImage", map("bytes", png, "height", 15, "compressionQuality", 0.5)).value()));
        // equal targets follow the original's orientation
        assertEquals("30x22 image/jpeg", size(call("common", "scaleImage", map("bytes", png, "width", 30, "height", 30, "compressionQuality", 0.5)).value()));
    }

    @Test
    public void cropRotatesWhenBothDecodedSidesDiffer() {
        launch(new Intent(Intent.ACTION_MAIN));
        // reported as 30x40, decoded as 40x30: turned to 30x40 before the crop
        byte[] png = image(40, 30, Bitmap.CompressFormat.PNG);
        // Without the turn, a 30x40 rectangle at (0, 0) would not fit inside the decoded 40x30
        // image.
        assertEquals("30x40 image/jpeg", size(call("common", "cropImage", map("bytes", png, "x", 0, "y", 0, "width", 30, "height", 40,
                "originalWidth", 30, "originalHeight", 40, "compressionQuality", 0.9)).value()));
    }

    @Test
    public void galleryNameGetsACounterUntilItIsUnique() {
        Robolectric.setupContentProvider(Start.Gallery.class, MediaStore.AUTHORITY);
        launch(new Intent(Intent.ACTION_MAIN));
        // Three saves of "photo.jpg" get different display names: row 1 becomes photo_1.jpg and
        // row 2 photo_2.jpg.
        for (int i = 0; i < 3; i++) call("common", "saveImage", Arrays.asList("photo.jpg", image(4, 4, Bitmap.CompressFormat.JPEG)));
        assertEquals("photo_2.jpg", Start.Gallery.rows.get(2).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("photo_1.jpg", Start.Gallery.rows.get(1).getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
    }

    @Test
    public void msalErrorsMapToTheReplyList() {
        launch(new Intent(Intent.ACTION_MAIN));
        List<Object> replies = new ArrayList<>();
        // The callback is built directly, so the error mapping can be checked without a real
        // sign-in. Every outcome answers through success with a three-element list.
        MsalTokenCallback callback = new MsalTokenCallback(activity.channelHandler, new ChannelResult() {
            public void success(Object result) { replies.add(result); }
            public void error(String code, String message, Object details) { }
            public void notImplemented() { }
        });
        callback.onError(new MsalException("access_denied", "denied"));
        callback.onCancel();
        callback.onError(new MsalException("DEVICE_NETWORK_NOT_AVAILABLE", "offline"));
        callback.onError(new MsalException(null, "no code"));
        callback.onError(new MsalException("invalid_grant", "bad grant"));
        // access_denied and a cancel both give three nulls. DEVICE_NETWORK_NOT_AVAILABLE gives
        // MessageTranslations.getMessage(21, null) at index 0, and any other code, or none, gives
        // the exception's own message there.
        assertEquals(Arrays.asList(Arrays.asList(null, null, null), Arrays.asList(null, null, null),
                Arrays.asList(MessageTranslations.getMessage(21, null), null, null), Arrays.asList("no code", null, null),
                Arrays.asList("bad grant", null, null)), replies);
    }

    @Test
    public void anyCallAnswersTheWaitingViewerReplyFalseAndDropsIt() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The viewer reply stays pending in channelHandler.pendingResult. The next channel call
        // answers it false and clears it, so the later activity result sends no second reply,
        // which value() would catch.
        Reply viewer = call("common", "viewAttachment", map("bytes", new byte[]{1}, "name", "a.txt"));
        Intent started = shadowOf(app).getNextStartedActivity();
        call("common", "setCurrentURL", "/y");
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(false, viewer.value());
        assertNull(activity.channelHandler.pendingResult);
    }
}
