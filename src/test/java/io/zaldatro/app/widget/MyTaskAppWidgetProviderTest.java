/*
 * Robolectric tests for the My Tasks widget. They cover MyTaskAppWidgetProvider's panels and
 * broadcast actions, the list factory from MyTaskWidgetRemoteViewsService, and MyTaskUIModel's
 * date sections and rows. TaskDataModel, MyTaskWidgetViewsFactory, MyTaskUIModel and the provider
 * keep state in static fields, so setUp resets all of them, reloads the message table and signs in
 * against a fresh FakeServer before each test. tearDown restores RemoteApi's base URL and clears
 * its listeners. Broadcasts are delivered by calling onReceive directly, and server replies are
 * posted to the main looper, which await idles until a condition holds.
 */
package io.zaldatro.app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.zaldatro.app.R;
import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.server.FakeServer;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoadingRow;
import unnamed.MessageTranslations;
import unnamed.MyTaskWidgetViewsFactory;
import unnamed.PrefsUtils;
import unnamed.ProjectData;
import unnamed.RemoteApi;
import unnamed.RowItem;
import unnamed.SectionRow;
import unnamed.TaskData;
import unnamed.TaskItemRow;
import unnamed.MyTaskUIModel;

@RunWith(RobolectricTestRunner.class)
public class MyTaskAppWidgetProviderTest {
    /**
     * A task assigned to the signed-in user, and its subtask. The tests expect the subtask's row
     * right after the parent's, one level deeper.
     */
    static final String NOTES = "tsk-notes-00000000000001";
    static final String NOTES_CHILD = "tsk-notes-00000000000002";

    Application context;
    FakeServer server;
    /**
     * Shadow of AppWidgetManager, used to create widgets and read their rendered views.
     */
    ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        server = FakeServer.start();
        RemoteApi.baseUrl = server.baseUrl();
        // Tests run signed in by default. The signed-out test removes the user again.
        signIn(FakeServer.ANN_SESSION);
        // These statics outlive a single test in the same JVM, so each one is cleared here.
        // Otherwise rows, collapsed ids, pending completions or busy flags from an earlier test
        // would leak into this one.
        TaskDataModel.instance = null;
        TaskDataModel.collapsedIds.clear();
        TaskDataModel.pendingIds.clear();
        MyTaskWidgetViewsFactory.dataModel = null;
        MyTaskUIModel.busy = false;
        MyTaskUIModel.refreshPending = false;
        MyTaskAppWidgetProvider.reloading = false;
        widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The message table is static: load the default locale's again.
        MessageTranslations.reload(context, true);
    }

    @After
    public void tearDown() {
        server.stop();
        // A fixed URL and null listeners are put back so nothing set during this test reaches the
        // next one.
        RemoteApi.baseUrl = "https://tasks.example";
        RemoteApi.messageListener = null;
        RemoteApi.sessionListener = null;
    }

    /**
     * Takes the session value so a test can sign in with one the fake server rejects, as the
     * reload test does.
     */
    void signIn(String session) {
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + session + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}")
                .commit();
    }

    // Replies arrive on the main looper: idle it until the condition holds.
    static void await(BooleanSupplier condition) throws InterruptedException {
        // The same bound as in the other tests: at most 2000 rounds of idling plus 5 ms, roughly
        // ten seconds or more.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One more idle runs any callbacks posted as the condition became true, before the final
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    MyTaskAppWidgetProvider provider() {
        // Creates a widget with the My Tasks layout and returns the provider instance Robolectric
        // bound to it.
        return (MyTaskAppWidgetProvider) widgets.getAppWidgetProviderFor(widgets.createWidget(MyTaskAppWidgetProvider.class, R.layout.widget_my_task));
    }

    void receive(MyTaskAppWidgetProvider provider, String action, String extraKey, Object extra) {
        // Every action gets the io.zaldatro.app. prefix, so callers pass only the short name. The
        // extra is added as a String array or a String depending on its runtime type, and null
        // adds no extra.
        Intent intent = new Intent(context, MyTaskAppWidgetProvider.class).setAction("io.zaldatro.app." + action);
        if (extra instanceof String[]) {
            intent.putExtra(extraKey, (String[]) extra);
        } else if (extra != null) {
            intent.putExtra(extraKey, (String) extra);
        }
        provider.onReceive(context, intent);
    }

    // The list factory as the home screen gets it, loaded from the server.
    MyTaskWidgetViewsFactory loadedFactory() throws InterruptedException {
        // setupService creates the service, and onGetViewFactory returns the factory a home screen
        // host would use.
        MyTaskWidgetViewsFactory factory = (MyTaskWidgetViewsFactory) Robolectric.setupService(MyTaskWidgetRemoteViewsService.class).onGetViewFactory(new Intent());
        // onCreate and then onDataSetChanged is the order a RemoteViewsFactory host calls them.
        // The load finishes asynchronously, so the helper waits until MyTaskUIModel.busy clears.
        factory.onCreate();
        factory.onDataSetChanged();
        await(() -> !MyTaskUIModel.busy);
        return factory;
    }

    // Rebuilds the rows the way a collapse click does.
    List<RowItem> rows(MyTaskWidgetViewsFactory factory) {
        MyTaskUIModel.refreshPending = true;
        factory.onDataSetChanged();
        // A copy is returned so that a later rebuild of dataModel.rows does not change a list the
        // test holds.
        return new ArrayList<>(MyTaskWidgetViewsFactory.dataModel.rows);
    }

    /**
     * Linear search by row id. The result -1 means absent, which tests assert for hidden or
     * removed tasks.
     */
    static int indexOf(List<RowItem> rows, String id) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    View rowView(MyTaskWidgetViewsFactory factory, int position) {
        // getViewAt returns RemoteViews; apply inflates them under a throwaway parent so their
        // text can be read.
        return factory.getViewAt(position).apply(context, new FrameLayout(context));
    }

    @Test
    public void signedOutWidgetShowsLoginPanelWhoseButtonStartsTheApp() {
        // Only the stored user is removed. The cookie stays, so the missing user alone leads to
        // the login panel.
        PrefsUtils.edit(context).remove("qCurrUser").commit();
        int id = widgets.createWidget(MyTaskAppWidgetProvider.class, R.layout.widget_my_task);
        View view = widgets.getViewFor(id);
        assertEquals("My tasks", text(view, R.id.title));
        assertEquals(View.VISIBLE, view.findViewById(R.id.login_panel).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.task_list).getVisibility());
        assertEquals("Please log in to Zaldatro first", text(view, R.id.login_text));
        assertEquals("Log in", text(view, R.id.login_button));

        // Simulates the login button by sending LOGIN_ACTION to the provider bound to this widget.
        receive((MyTaskAppWidgetProvider) widgets.getAppWidgetProviderFor(id), "LOGIN_ACTION", null, null);
        assertEquals(MainActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());

        // a user set to null, as setCurrentUser(null) stores it
        PrefsUtils.edit(context).putString("qCurrUser", "null").commit();
        // A stored literal "null" also shows the login panel.
        view = widgets.getViewFor(widgets.createWidget(MyTaskAppWidgetProvider.class, R.layout.widget_my_task));
        assertEquals(View.VISIBLE, view.findViewById(R.id.login_panel).getVisibility());
    }

    @Test
    public void signedInWidgetListsMyTasksInSectionsAndSavesThem() throws InterruptedException {
        int id = widgets.createWidget(MyTaskAppWidgetProvider.class, R.layout.widget_my_task);
        View view = widgets.getViewFor(id);
        assertEquals(View.VISIBLE, view.findViewById(R.id.task_list).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.login_panel).getVisibility());

        MyTaskWidgetViewsFactory factory = loadedFactory();
        // The server load leaves section DG-5 collapsed. collapsedIds is cleared before rebuilding
        // so that every task is listed.
        assertTrue(TaskDataModel.collapsedIds.contains("DG-5"));
        TaskDataModel.collapsedIds.clear();
        List<RowItem> rows = rows(factory);
        assertTrue(rows.get(0) instanceof SectionRow);
        // Section rows have ids starting with DG-, and the rendered title shows the row's own
        // text.
        assertTrue(rows.get(0).getId().startsWith("DG-"));
        assertEquals(rows.get(0).getText(), text(rowView(factory, 0), R.id.title));
        int notes = indexOf(rows, NOTES);
        // The subtask row follows its parent directly, one level deeper.
        assertEquals(0, ((TaskItemRow) rows.get(notes)).level);
        assertEquals(1, ((TaskItemRow) rows.get(notes + 1)).level);
        assertEquals("Prepare release notes", text(rowView(factory, notes), R.id.title));
        // Bob's own task and the completed one are not listed; the stored copy is written.
        assertEquals(-1, indexOf(rows, "tsk-sprint-0000000000001"));
        assertEquals(-1, indexOf(rows, "tsk-taxes-00000000000001"));
        // After the load, the user's data is stored under the key that AppPrefs.userDataKey
        // derives from the user oid.
        assertNotNull(PrefsUtils.getPrefs(context).getString(AppPrefs.userDataKey(FakeServer.ANN_OID), null));
    }

    @Test
    public void collapseClickHidesAndShowsSubtasks() throws InterruptedException {
        MyTaskAppWidgetProvider provider = provider();
        MyTaskWidgetViewsFactory factory = loadedFactory();
        TaskDataModel.collapsedIds.clear();
        assertTrue(indexOf(rows(factory), NOTES_CHILD) >= 0);

        // The collapse click only sets refreshPending; the rows change at the next
        // onDataSetChanged.
        receive(provider, "LIST_ACTION", "io.zaldatro.app.COLLAPSE_ACTION_ITEM", NOTES);
        assertTrue(MyTaskUIModel.refreshPending);
        factory.onDataSetChanged();
        assertEquals(-1, indexOf(MyTaskWidgetViewsFactory.dataModel.rows, NOTES_CHILD));
        // The collapsed id is written into the stored user data under colps, not only held in
        // collapsedIds.
        assertTrue(PrefsUtils.getPrefs(context).getString(AppPrefs.userDataKey(FakeServer.ANN_OID), "").contains("\"colps\":[\"" + NOTES + "\"]"));

        // A second click on the same task expands it again.
        receive(provider, "LIST_ACTION", "io.zaldatro.app.COLLAPSE_ACTION_ITEM", NOTES);
        factory.onDataSetChanged();
        assertTrue(indexOf(MyTaskWidgetViewsFactory.dataModel.rows, NOTES_CHILD) >= 0);
    }

    @Test
    public void reloadButtonSyncsAndToastsTheServerMessage() throws InterruptedException {
        MyTaskAppWidgetProvider provider = provider();
        // The first reload uses a valid session and fills rootTasks. Waiting for it keeps the
        // second reload from overlapping the first.
        receive(provider, "RELOAD_ACTION", null, null);
        await(() -> TaskDataModel.instance.rootTasks != null && !TaskDataModel.instance.rootTasks.isEmpty());

        signIn("expired-session");
        receive(provider, "RELOAD_ACTION", null, null);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // With a session the fake server rejects, the toast shows RemoteApi.SESSION_ERROR.
        assertEquals(RemoteApi.SESSION_ERROR, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completingATaskRemovesItsSubtreeFromTheRows() throws InterruptedException {
        MyTaskAppWidgetProvider provider = provider();
        MyTaskWidgetViewsFactory factory = loadedFactory();
        TaskDataModel.collapsedIds.clear();
        // The complete action's extra is a two-element array: the task oid and its project id.
        TaskData notes = (TaskData) TaskDataModel.instance.objects.get(NOTES);
        receive(provider, "LIST_ACTION", "io.zaldatro.app.COMPLETE_ACTION_ITEM", new String[]{NOTES, notes.project.id});
        List<RowItem> pending = MyTaskWidgetViewsFactory.dataModel.rows;
        // Before the server answers, the task's row is replaced by a LoadingRow with the same id.
        assertTrue(pending.get(indexOf(pending, NOTES)) instanceof LoadingRow);

        // pendingIds empties once the server has replied, and the server's own record then shows
        // done set to true.
        await(() -> TaskDataModel.pendingIds.isEmpty());
        assertTrue(server.tasks().get(NOTES).get("done").getAsBoolean());
        // The rebuild drops the completed task together with its subtask.
        List<RowItem> rows = rows(factory);
        assertEquals(-1, indexOf(rows, NOTES));
        assertEquals(-1, indexOf(rows, NOTES_CHILD));
    }

    @Test
    public void openTaskAndMyTasksStartTheAppWithTheirUrl() {
        MyTaskAppWidgetProvider provider = provider();
        String url = "https://app.example/__mytask__/w/website/1";
        receive(provider, "LIST_ACTION", "io.zaldatro.app.OPEN_ACTION_ITEM", url);
        Intent open = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
        // An opened task starts MainActivity with ACTION_GET_CONTENT and the row's URL passed
        // through unchanged as data.
        assertEquals(url, open.getDataString());

        receive(provider, "SHOW_IN_APP_ACTION", null, null);
        assertEquals("https://tasks.example/__mytask__", shadowOf(context).getNextStartedActivity().getDataString());
    }

    @Test
    public void tryReloadForSyncsUntilTheNewTaskIsThere() throws InterruptedException {
        MyTaskAppWidgetProvider provider = provider();
        String oid = "tsk-new-0000000000000001";
        receive(provider, "TRY_RELOAD_FOR_ACTION", "io.zaldatro.app.TASK_OID_ITEM", oid);
        await(() -> TaskDataModel.instance.objects != null);
        // The first sync finds no such task yet.
        assertFalse(TaskDataModel.instance.objects.containsKey(oid));

        HashMap<String, Object> task = new HashMap<>();
        task.put("oid", oid);
        task.put("name", "Shared from the widget");
        task.put("assignees", new String[]{FakeServer.ANN_OID});
        boolean[] added = new boolean[1];
        // The task is added through RemoteApi with the signed-in user as assignee, so it appears
        // on a later sync. A one-element array records the reply because the lambda cannot assign
        // a local variable.
        RemoteApi.call(context, "tsk.add", new Object[]{":" + FakeServer.ANN_OID, task}, null).thenAccept(reply -> added[0] = true);
        await(() -> added[0]);
        // The next attempt is due after the retry delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyTaskUIModel.RETRY_DELAY_MS));
        // idleFor advances the looper clock by RETRY_DELAY_MS, so the delayed retry runs without
        // waiting in real time.
        await(() -> TaskDataModel.instance.objects.containsKey(oid));
    }

    @Test
    public void newTaskWidgetButtonOpensShareActivity() {
        int id = widgets.createWidget(NewTaskAppWidget.class, R.layout.widget_new_task);
        widgets.getViewFor(id).findViewById(R.id.new_task_button).performClick();
        // A click on the inflated button fires its pending intent, which starts ShareActivity.
        assertEquals(ShareActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    // Section grouping by due (else start) date; all-day dates are UTC midnights.
    static Date allDay(int daysFromToday) {
        // Takes today's date in the device zone, adds the offset, and returns that day at 00:00
        // UTC. Such values are whole seconds, so ms % 1000 is 0, unlike the timed form.
        return new Date(LocalDate.now(ZoneId.systemDefault()).plusDays(daysFromToday).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
    }

    static TaskData task(String oid, Date start, Date due) {
        // Only oid, name, start and due are set. The name repeats the oid so a failing assertion
        // identifies the task.
        TaskData task = new TaskData(oid);
        task.name = oid;
        task.start = start;
        task.due = due;
        return task;
    }

    @Test
    public void sectionsFollowTheDueDateElseTheStartDate() {
        // By due day relative to today: -1 gives 0, 0 gives 1, 1 gives 2, 7 still gives 3, 8 moves
        // to 4, and no dates at all gives 5.
        assertEquals(0, MyTaskUIModel.groupOf(task("a", null, allDay(-1))));
        assertEquals(1, MyTaskUIModel.groupOf(task("b", null, allDay(0))));
        assertEquals(2, MyTaskUIModel.groupOf(task("c", null, allDay(1))));
        assertEquals(3, MyTaskUIModel.groupOf(task("d", null, allDay(7))));
        assertEquals(4, MyTaskUIModel.groupOf(task("e", null, allDay(8))));
        assertEquals(5, MyTaskUIModel.groupOf(task("f", null, null)));
        // A started task without a due date counts as today; one starting later by its start.
        assertEquals(1, MyTaskUIModel.groupOf(task("g", allDay(-3), null)));
        assertEquals(2, MyTaskUIModel.groupOf(task("h", allDay(1), null)));
        // The due date wins: started but due next week.
        assertEquals(-1, MyTaskUIModel.compareDates(allDay(-3), allDay(5)));
        assertEquals(3, MyTaskUIModel.groupOf(task("i", allDay(-3), allDay(5))));
        // A timed date (ms % 1000 == 1) is read in the device zone.
        assertEquals(0, MyTaskUIModel.compareDates(null, new Date(System.currentTimeMillis() / 1000 * 1000 + 1)));
    }

    @Test
    public void collapsedSectionsAndTasksHideWhatIsUnderThem() {
        // The model is filled by hand, with no server call: a task due today with a subtask, and a
        // task due in 30 days.
        TaskDataModel model = TaskDataModel.getInstance(context);
        ProjectData project = new ProjectData("p");
        TaskData today = task("today", null, allDay(0));
        TaskData child = task("child", null, null);
        TaskData later = task("later", null, allDay(30));
        project.tasks.add(today);
        project.tasks.add(later);
        today.subtasks.add(child);
        model.rootTasks = new LinkedHashSet<>(List.of(today, later));
        // reload reads TaskDataModel on this thread, so rows and message are ready when it
        // returns.
        MyTaskUIModel queue = new MyTaskUIModel(context, null);

        queue.reload();
        // The task due today lands under DG-1 and the task due in 30 days under DG-4, matching
        // groups 1 and 4. Each section header precedes its tasks, and each task precedes its
        // subtasks.
        assertEquals(List.of("DG-1", "today", "child", "DG-4", "later"), ids(queue.rows));
        assertNull(queue.message);

        TaskDataModel.collapsedIds.add("today");
        TaskDataModel.collapsedIds.add("DG-4");
        queue.reload();
        // A collapsed task hides its subtasks and a collapsed section hides its tasks, but the
        // collapsed rows themselves stay.
        assertEquals(List.of("DG-1", "today", "DG-4"), ids(queue.rows));

        // A task being completed shows as a loading row, without its subtasks.
        TaskDataModel.collapsedIds.clear();
        TaskDataModel.pendingIds.add("today");
        queue.reload();
        // A pending task becomes a LoadingRow at the task's position with the same id.
        assertTrue(queue.rows.get(1) instanceof LoadingRow);
        assertEquals(List.of("DG-1", "today", "DG-4", "later"), ids(queue.rows));

        model.rootTasks = new LinkedHashSet<>();
        queue.reload();
        assertTrue(queue.rows.isEmpty());
        // With no tasks the rows are empty, and message holds the empty-list text instead of null.
        assertEquals("Hooray~ no tasks due!", queue.message);
    }

    static List<String> ids(List<RowItem> rows) {
        List<String> ids = new ArrayList<>();
        for (RowItem row : rows) {
            ids.add(row.getId());
        }
        return ids;
    }
}
