/*
 * Drives the whole app interactively inside one JUnit test, so that Robolectric's sandbox is in
 * place. main runs the test class; run boots the server and the first MainActivity, then loops
 * over commands. Each command is split into tokens and carried out by command, then settle runs
 * the main looper, reports new toasts, and plays the system's part by opening started activities
 * and destroying finished ones. Activity controllers live in main and screens, and current and top
 * choose what taps, dumps, back and home act on. Gallery, SharedFiles, value and show translate
 * between files, JSON and what the app sees.
 */
package io.zaldatro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.widget.MyTaskWidgetRemoteViewsService;
import io.zaldatro.server.FakeServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChannelMessenger;
import unnamed.ChannelResult;
import unnamed.RemoteApi;

/**
 * The start: boots the app under Robolectric with the server stand-in (io.zaldatro.server.FakeServer), launches
 * MainActivity and reads lines on stdin that play the Dart side and the system / home screen. It prints every reply,
 * every call the app makes to Dart ("dart <- "), toasts, started intents, images saved to the gallery, and the views
 * asked for.
 * Run: java -cp target/test-classes:target/classes:DEPENDENCIES io.zaldatro.app.Start
 *
 * Lines (quote a token with spaces: name="Buy milk"):
 *   call CHANNEL METHOD [JSON]   a call from Dart on io.zaldatro/CHANNEL (deeplink, extension, common, auth).
 *                                JSON numbers with a dot are doubles, others ints; the string "@FILE" is the
 *                                file's bytes, "b64:DATA" decoded bytes.
 *                                  call common setCookies [{"name":"zsid","value":"ann-session-1"}]
 *                                  call common scaleImage {"bytes":"@photo.jpg","width":100,"compressionQuality":0.8}
 *   start ACTION [TOKENS]        start an activity with an intent. TOKENS: uri=URI type=MIME class=CLASS
 *                                (.activity.ShareActivity, default .activity.MainActivity) KEY=VALUE (extras;
 *                                digits are ints, [a,b] a string array, @FILE a content URI of a shared file,
 *                                [@FILE,@FILE] a list of them). MainActivity is single-top: a new intent reaches
 *                                the running one.
 *                                  start android.intent.action.SEND class=.activity.ShareActivity type=image/png android.intent.extra.STREAM=@photo.png
 *                                  start android.intent.action.VIEW uri=https://tasks.example/__mytask__?a=1
 *                                  start android.intent.action.SEND class=.activity.AppActionsActivity name="Buy milk"
 *   broadcast ACTION [TOKENS]    send a broadcast (class=.widget.MyTaskAppWidgetProvider ...)
 *   widget add CLASS LAYOUT      place a widget of provider .widget.CLASS with initial layout LAYOUT; prints its id
 *   widget ID                    print the widget's views (and the rows of its task list, as the home screen
 *                                binds them);  widget ID tap NAME: tap its view with id name NAME
 *   screen                       print the views of the current screen (the top dialog, else the top activity)
 *   tap NAME / type NAME TEXT    tap / type into the current screen's view with id name NAME (a tap reaches
 *                                only a view that is shown, enabled and clickable). In every line, a NAME
 *                                with the prefix android: is the platform's id (tap android:button1)
 *   pick NAME POSITION           choose the item at POSITION of the current screen's list or spinner NAME
 *   date NAME YYYY-MM-DD         set the date of the current screen's date picker NAME (android:datePicker)
 *   clip TEXT                    put TEXT on the system clipboard, as another app would
 *   back [CODE]                  return from the last started activity with CODE (default -1, RESULT_OK)
 *   shortcuts                    print the app's launcher shortcuts; shortcut N: open the N-th one (from 0)
 *   home / app                   the app leaves the screen / comes back
 *   wait MS                      let MS milliseconds pass
 *   quit
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * A token is a run of non-space characters and quoted parts. Example: start X name="a b" k=1
     * gives [start, X, name=a b, k=1] once command strips the quotes.
     */
    private static final Pattern TOKEN = Pattern.compile("(?:[^\\s\"]+|\"[^\"]*\")+");
    /**
     * HTML escaping is off, so a string prints as typed, with < kept instead of escaped.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Controllers of activities other than MainActivity, in the order they started; the last
     * unfinished one is the current screen.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private Application app;
    private Intent lastStarted;
    /**
     * Created on the first widget dump and reused afterwards, so later dumps see one factory, as a
     * home screen keeps one.
     */
    private RemoteViewsService.RemoteViewsFactory rows;
    /**
     * The toast count already printed. settle prints only the latest toast when the count grows,
     * so of two toasts in one step only the second shows.
     */
    private int toasts;

    public static void main(String[] args) {
        // Goes through JUnitCore because the Robolectric runner has to load the sandboxed Android
        // classes. The exit code is 0 only when the test passed.
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        FakeServer server = FakeServer.start();
        // Set before any activity starts, so every RemoteApi call reaches the local server.
        RemoteApi.baseUrl = server.baseUrl();
        System.out.println("server stand-in at " + server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // The app's widget broadcasts name their receiver; Robolectric also hands an explicit broadcast to every other
        // receiver whose filter matches its action (APPWIDGET_UPDATE reaching both widget providers). The system
        // delivers an explicit broadcast to its component alone, so the manifest receivers keep no filter here.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            app.unregisterReceiver(w.broadcastReceiver);
            app.registerReceiver(w.broadcastReceiver, new IntentFilter(), Context.RECEIVER_EXPORTED);
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(SharedFiles.class, SharedFiles.AUTHORITY);
        // Every call the app makes towards Dart is printed here instead of being delivered
        // anywhere.
        ChannelMessenger.dartSide = (channel, method, arguments) ->
                System.out.println("dart <- " + channel + " " + method + " " + show(arguments));
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // launcher tap would.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).setup();
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // End of input and quit both end the loop and stop the server.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                command(line.trim());
            } catch (Exception e) {
                // A failing command prints its exception and the session goes on; settle still
                // runs, so whatever the command did before failing is shown.
                System.out.println("! " + e);
            }
            settle();
        }
        server.stop();
    }

    private void command(String line) throws Exception {
        List<String> t = new ArrayList<>();
        // Quotes are removed everywhere in a token, which is why call takes its JSON from the raw
        // line instead.
        for (Matcher m = TOKEN.matcher(line); m.find(); ) t.add(m.group().replace("\"", ""));
        switch (t.get(0)) {
            case "call": {
                // A bare channel name gets the app's channel prefix; a name with a slash is used
                // as given.
                String channel = t.get(1).contains("/") ? t.get(1) : "io.zaldatro/" + t.get(1), method = t.get(2);
                // The JSON is everything after the third whitespace-separated field, so it keeps
                // its spaces and quotes. Example: call common x {"a": 1} gives {"a": 1}.
                String json = line.split("\\s+", 4).length > 3 ? line.split("\\s+", 4)[3] : null;
                Object args = json == null ? null : value(JsonParser.parseString(json));
                // Sent through MainActivity's messenger as an incoming Dart call; the reply is
                // printed whichever way the app answers.
                main.get().engine.executor.messenger.send(channel, method, args, new ChannelResult() {
                    public void success(Object result) { System.out.println("reply " + method + ": " + show(result)); }
                    public void error(String code, String message, Object details) { System.out.println("reply " + method + " error " + code + ": " + message); }
                    public void notImplemented() { System.out.println("reply " + method + ": not implemented"); }
                });
                break;
            }
            case "start": {
                Intent intent = intent(t, ".activity.MainActivity");
                // The running MainActivity gets the intent through newIntent, as single-top
                // requires, instead of a second instance being built.
                if (intent.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    main.newIntent(intent);
                } else {
                    screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup());
                }
                break;
            }
            case "broadcast":
                // There is no default class. Without class= the broadcast is implicit, and it
                // matches none of the receivers re-registered with empty filters in run.
                app.sendBroadcast(intent(t, null));
                break;
            case "widget": {
                AppWidgetManager manager = AppWidgetManager.getInstance(app);
                if (t.get(1).equals("add")) {
                    Class<? extends AppWidgetProvider> provider = Class.forName(className(t.get(2))).asSubclass(AppWidgetProvider.class);
                    // className resolves a bare provider name in the widget package. The printed
                    // id is what later widget commands take.
                    System.out.println("widget " + shadowOf(manager).createWidget(provider, id(t.get(3), "layout")));
                } else if (t.size() > 3 && t.get(2).equals("tap")) {
                    tap(shadowOf(manager).getViewFor(Integer.parseInt(t.get(1))), t.get(3));
                } else {
                    View root = shadowOf(manager).getViewFor(Integer.parseInt(t.get(1)));
                    dump(root, "");
                    // Rows are drawn only while the widget shows its task list; otherwise only the
                    // widget's own views are printed.
                    View list = root.findViewById(id("task_list", "id"));
                    if (list != null && list.getVisibility() == View.VISIBLE) rows();
                }
                break;
            }
            case "screen":
                dump(top(), "");
                break;
            case "tap":
                tap(top(), t.get(1));
                break;
            case "pick":
                ((AdapterView<?>) find(top(), t.get(1))).setSelection(Integer.parseInt(t.get(2)));
                break;
            case "type":
                ((TextView) find(top(), t.get(1))).setText(line.split("\\s+", 3)[2]);
                break;
            case "date": {
                // DatePicker months count from zero, hence the -1: MM 03 sets month index 2.
                String[] ymd = t.get(2).split("-");
                ((DatePicker) find(top(), t.get(1))).updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                break;
            }
            case "clip":
                // The text is the raw line after the first field, so its spaces and quotes stay as
                // typed.
                app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("text", line.split("\\s+", 2)[1]));
                break;
            case "back":
                // The result goes to the current screen for the last intent settle saw started,
                // with no data intent; Robolectric matches it to that intent's request code.
                shadowOf(current().get()).receiveResult(lastStarted, t.size() > 1 ? Integer.parseInt(t.get(1)) : Activity.RESULT_OK, null);
                break;
            case "shortcuts":
            case "shortcut": {
                // Only dynamic shortcuts are listed and opened, and their indexes follow the order
                // of getDynamicShortcuts.
                List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
                if (t.size() > 1) {
                    Intent intent = shortcuts.get(Integer.parseInt(t.get(1))).getIntent();
                    // A shortcut always builds a new controller, even when it targets
                    // MainActivity.
                    screens.add(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent).setup());
                } else {
                    for (ShortcutInfo s : shortcuts) System.out.println("shortcut " + s.getId() + " \"" + s.getShortLabel() + "\" " + s.getIntent().toUri(0));
                }
                break;
            }
            case "home":
                // Pauses and stops the current screen without finishing it; app restarts and
                // resumes the same one.
                current().pause().stop();
                break;
            case "app":
                current().restart().resume();
                break;
            case "wait":
                // Each step is 100 ms of app time after 20 ms of real time, so background threads
                // can make progress. MS rounds up to whole steps: 250 runs three steps.
                for (long ms = Long.parseLong(t.get(1)); ms > 0; ms -= 100) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                break;
            default:
                System.out.println("? unknown command " + t.get(0));
        }
    }

    // Lets posted and delayed work run (up to 2 s of app time), then prints new toasts and started activities.
    private void settle() throws Exception {
        // The real sleeps give the server and the app's background threads time to post work back
        // onto the main looper before it runs.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        // The system side: a finished activity leaves the screen and is destroyed;
        screens.removeIf(s -> s.get().isFinishing() && s.pause().stop().destroy() != null);
        // an intent for one of the app's activities opens it (MainActivity is single-top).
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; lastStarted = i) {
            // Every started intent is printed and kept for back, including ones that are not
            // opened.
            System.out.println("started: " + i.toUri(0));
            ComponentName c = i.getComponent();
            // An implicit intent, or one for another package, has nothing to open here.
            if (c == null || !c.getPackageName().equals(app.getPackageName())) continue;
            if (c.getClassName().equals(MainActivity.class.getName())) main.newIntent(i);
            else screens.add(Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), i).setup());
        }
    }

    private ActivityController<? extends Activity> current() {
        // Finishing screens are skipped because settle destroys them only after its looper steps.
        for (int i = screens.size() - 1; i >= 0; i--) if (!screens.get(i).get().isFinishing()) return screens.get(i);
        return main;
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the activity, so taps and dumps go to its decor view; once the
        // latest dialog is dismissed, the activity is used again.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().get().getWindow().getDecorView();
    }

    private Intent intent(List<String> t, String defaultClass) throws Exception {
        // A "-" in the action place builds an intent without an action, so extras can still
        // follow.
        Intent intent = t.size() > 1 && !t.get(1).equals("-") ? new Intent(t.get(1)) : new Intent();
        String cls = defaultClass, type = null;
        Uri uri = null;
        // Math.min keeps subList valid on a one-token line. The checks below run in order: [@...]
        // comes before @ and [...], so a list of files is not read as a string array. At most nine
        // digits keeps Integer.parseInt from overflowing, and longer numbers stay strings.
        for (String token : t.subList(Math.min(2, t.size()), t.size())) {
            // A token without '=' gives an empty key and the whole token as the value, because
            // indexOf returns -1.
            String key = token.substring(0, Math.max(0, token.indexOf('='))), value = token.substring(token.indexOf('=') + 1);
            if (key.equals("uri")) uri = Uri.parse(value);
            else if (key.equals("type")) type = value;
            else if (key.equals("class")) cls = value;
            else if (value.startsWith("[@") && value.endsWith("]")) {
                ArrayList<Uri> uris = new ArrayList<>();
                // Each element keeps its @, which shared strips.
                for (String file : value.substring(1, value.length() - 1).split(",")) uris.add(shared(file));
                intent.putParcelableArrayListExtra(key, uris);
            } else if (value.startsWith("@")) intent.putExtra(key, shared(value));
            else if (value.startsWith("[") && value.endsWith("]")) intent.putExtra(key, value.substring(1, value.length() - 1).split(","));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        // setDataAndType is used because setData and setType each clear the other; either may be
        // null.
        intent.setDataAndType(uri, type);
        // A broadcast without class= stays implicit; start always has a class through its default.
        if (cls != null) intent.setComponent(new ComponentName(app, className(cls)));
        return intent;
    }

    private static String className(String name) {
        // Example: .activity.ShareActivity gets the app package as a prefix, a dotted name is used
        // as it is, and a bare name such as MyTaskAppWidgetProvider goes to the widget package.
        return name.startsWith(".") ? "io.zaldatro.app" + name : name.contains(".") ? name : "io.zaldatro.app.widget." + name;
    }

    private int id(String name, String type) {
        // A name such as android:button1 carries its own package, which getIdentifier takes over
        // the app's, so platform ids work in every command.
        int id = app.getResources().getIdentifier(name, type, app.getPackageName());
        // getIdentifier returns 0 for an unknown name; failing here gives a readable message
        // instead of a lookup by id 0.
        if (id == 0) throw new IllegalArgumentException("no " + type + " named " + name);
        return id;
    }

    private View find(View root, String name) {
        View view = root.findViewById(id(name, "id"));
        if (view == null) throw new IllegalArgumentException("no view " + name + " on this screen");
        return view;
    }

    // A finger reaches only a view that is shown (with all its parents), enabled and clickable.
    private void tap(View root, String name) {
        View view = find(root, name);
        boolean reachable = view.isEnabled() && view.isClickable();
        // Visibility is checked on the view and on each ancestor up to and including root; parents
        // above root are ignored.
        for (View v = view; v != null; v = v == root ? null : (View) v.getParent()) reachable &= v.getVisibility() == View.VISIBLE;
        // performClick runs the click listener directly.
        if (reachable) view.performClick();
        else System.out.println(name + " is not clickable");
    }

    // The home screen's side of the task list: the factory is told the data changed, then each row is drawn.
    private void rows() throws Exception {
        if (rows == null) {
            rows = Robolectric.setupService(MyTaskWidgetRemoteViewsService.class).onGetViewFactory(new Intent());
            // onCreate runs once per factory; each dump after that calls onDataSetChanged, as the
            // home screen does after a data-changed notification.
            rows.onCreate();
        }
        rows.onDataSetChanged();
        // settle lets work the factory posted finish before the rows are counted.
        settle();
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println("  row " + i);
            // Each row's RemoteViews is inflated into a throwaway FrameLayout parent and then
            // dumped like a screen.
            dump(rows.getViewAt(i).apply(app, new FrameLayout(app)), "    ");
        }
    }

    // One line per shown view: class, #id name, text.
    private void dump(View view, String indent) {
        // A hidden view keeps its whole subtree out of the dump.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only app resources get a name: ids whose top byte is the app package id 0x7f. Platform
        // ids and generated ids print without one.
        String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " #" + app.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String checked = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
        // A view with neither an id name nor text is not printed, but its children are still
        // visited.
        if (!name.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + name + text + checked);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    /** The system's MediaStore image table, which Robolectric does not have; written bytes are kept in memory. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so that later output can read what was written; onCreate clears both lists when
         * the provider is set up.
         */
        public static final List<ContentValues> rows = new ArrayList<>();
        public static final List<ByteArrayOutputStream> files = new ArrayList<>();

        public boolean onCreate() {
            rows.clear();
            files.clear();
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            for (int i = 0; i < rows.size(); i++) {
                // Rows are matched by display name against the first selection argument; the id is
                // position + 1, matching the URIs that insert hands out.
                if (rows.get(i).getAsString(MediaStore.MediaColumns.DISPLAY_NAME).equals(args[0])) cursor.addRow(new Object[]{i + 1});
            }
            return cursor;
        }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            System.out.println("gallery <- " + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            files.add(file);
            Uri row = ContentUris.withAppendedId(uri, rows.size());
            // Anything written through the content resolver to this row ends up in the in-memory
            // stream.
            shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> file);
            return row;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Ids are 1-based positions; the values are merged into the stored row, and one row is
            // always reported.
            rows.get((int) ContentUris.parseId(uri) - 1).putAll(values);
            return 1;
        }

        public int delete(Uri uri, String selection, String[] args) {
            // Deletes are accepted but change nothing.
            return 0;
        }

        public String getType(Uri uri) {
            return null;
        }
    }

    // A file another app shares: a content URI whose name and type come from the sharing app's provider.
    private Uri shared(String file) throws Exception {
        // The @ is stripped and the path is resolved against the working directory. The bytes are
        // read now, so later changes to the file are not seen.
        byte[] bytes = Files.readAllBytes(Paths.get(file.substring(1)));
        // The URI path is the file path, so SharedFiles can report its last segment as the display
        // name.
        Uri uri = new Uri.Builder().scheme("content").authority(SharedFiles.AUTHORITY).path(file.substring(1)).build();
        // Each open gets a fresh stream over the same bytes, so the app may read the file more
        // than once.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        return uri;
    }

    /** The sharing app's side of a shared file: its display name and type. */
    public static class SharedFiles extends ContentProvider {
        static final String AUTHORITY = "io.zaldatro.start.files";

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            // Whatever columns are asked for, the cursor holds only the display name.
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
            return cursor;
        }

        public String getType(Uri uri) {
            // The type is guessed from the extension: photo.png gives image/png, and an unknown
            // extension gives null.
            return URLConnection.guessContentTypeFromName(uri.getLastPathSegment());
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    // JSON as the Flutter codec would hand it over: ints, doubles, strings, byte[], lists and maps.
    private Object value(JsonElement e) throws Exception {
        if (e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) list.add(value(item));
            return list;
        }
        if (e.isJsonObject()) {
            // LinkedHashMap keeps the JSON key order, both for the app and for printing.
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> item : e.getAsJsonObject().entrySet()) map.put(item.getKey(), value(item.getValue()));
            return map;
        }
        if (e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        if (e.getAsJsonPrimitive().isNumber()) {
            String n = e.getAsString();
            // A dot or an exponent makes a double; other numbers that fit in 32 bits stay Integer,
            // and larger ones become Long (3000000000 is a Long).
            if (n.contains(".") || n.contains("e") || n.contains("E")) return e.getAsDouble();
            long l = e.getAsLong();
            return l == (int) l ? (Object) (int) l : (Object) l;
        }
        String s = e.getAsString();
        // The path after @ is resolved against the working directory, so a literal string starting
        // with @ cannot be sent.
        if (s.startsWith("@")) return Files.readAllBytes(Paths.get(s.substring(1)));
        if (s.startsWith("b64:")) return Base64.decode(s.substring(4), Base64.DEFAULT);
        return s;
    }

    private String show(Object v) {
        if (v instanceof byte[]) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Only the bounds are decoded, so no bitmap is built; data that is not an image leaves
            // no positive width and prints just its length.
            BitmapFactory.decodeByteArray((byte[]) v, 0, ((byte[]) v).length, o);
            return "<" + ((byte[]) v).length + " bytes" + (o.outWidth > 0 ? ", image " + o.outWidth + "x" + o.outHeight : "") + ">";
        }
        if (v instanceof List) {
            List<String> items = new ArrayList<>();
            for (Object item : (List) v) items.add(show(item));
            return "[" + String.join(", ", items) + "]";
        }
        if (v instanceof Map) {
            List<String> items = new ArrayList<>();
            // Keys print as JSON strings and values recursively.
            for (Map.Entry item : ((Map<?, ?>) v).entrySet()) items.add(gson.toJson(String.valueOf(item.getKey())) + ": " + show(item.getValue()));
            return "{" + String.join(", ", items) + "}";
        }
        // Strings are quoted and escaped by Gson; numbers, booleans and null print as
        // String.valueOf gives them.
        return v instanceof String ? gson.toJson(v) : String.valueOf(v);
    }
}
