/*
 * Checks TaskDataModel against a fixed server reply. LoadTasksCallback builds the object graph
 * from TASKS and stores it under the signed-in user's key, MarkCompletedCallback removes completed
 * tasks, and sync falls back to the stored copy when the server is unreachable. Each test starts
 * from a new model, with the static instance and the collapsed and pending id sets cleared, and
 * notified counts listener calls. In TASKS, the first element holds the revision and related
 * objects by oid, and the rest are root tasks with nested subtasks.
 */
package io.zaldatro.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.server.FakeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.DataObject;
import unnamed.LoadTasksCallback;
import unnamed.PrefsUtils;
import unnamed.ProjectData;
import unnamed.RemoteApi;
import unnamed.TagItem;
import unnamed.TaskData;

@RunWith(RobolectricTestRunner.class)
public class TaskDataModelTest {
    // Project P1 with root tasks A (subtasks A1 > A1x, A2) and B.
    static final String TASKS = "[{\"revision\":7,"
            + "\"P1\":{\"otype\":\"Project\",\"name\":\"Website\",\"id\":\"12\",\"slug\":\"website\"},"
            + "\"T1\":{\"otype\":\"Tag\",\"name\":\"urgent\",\"color\":3},"
            + "\"U1\":{\"otype\":\"User\",\"name\":\"Ann\",\"color\":-16776961},\"Z1\":{\"otype\":\"Team\"}},"
            + "{\"oid\":\"A\",\"project\":\"P1\",\"name\":\"Parent\",\"id\":1,\"priority\":2,\"due\":1767225600000,"
            + "\"tags\":[\"T1\"],\"assignees\":[\"U1\"],\"favorites\":[],\"unread\":true,\"tasks\":["
            + "{\"oid\":\"A1\",\"project\":\"P1\",\"name\":\"Child one\",\"id\":2,\"tags\":[],\"assignees\":[\"U1\"],\"favorites\":[],"
            + "\"tasks\":[{\"oid\":\"A1x\",\"project\":\"P1\",\"name\":\"Grandchild\",\"id\":4}]},"
            + "{\"oid\":\"A2\",\"project\":\"P1\",\"name\":\"Child two\",\"id\":3,\"priority\":-1,\"start\":1767312000001}]},"
            + "{\"oid\":\"B\",\"project\":\"P1\",\"name\":\"Other\",\"id\":5,\"priority\":1}]";
    /**
     * signIn with this oid makes the model store under AppPrefs.userDataKey(USER), the key that
     * stored() reads.
     */
    static final String USER = "usr-ann-0000000000000001";

    Context context;
    TaskDataModel model;
    int notified;
    FakeServer server;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The singleton and both id sets are static, so they are reset to keep earlier tests'
        // state out.
        TaskDataModel.instance = null;
        TaskDataModel.collapsedIds.clear();
        TaskDataModel.pendingIds.clear();
        model = new TaskDataModel();
        model.listener = () -> notified++;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        // Restores baseUrl, which the stored-copy test points at a stopped server.
        RemoteApi.baseUrl = "https://tasks.example";
    }

    void signIn(String oid, String session) {
        PrefsUtils.edit(context).putString("qCurrUser", "{\"oid\":\"" + oid + "\"}")
                .putString("qCookies", "[{\"name\":\"zsid\",\"value\":\"" + session + "\"}]").commit();
    }

    // Loads TASKS as a server reply, which also stores it.
    void load() {
        // TASKS is parsed with the model's own gson and type and passed as a Pair with a null
        // second member, together with a null error, the same shape as a successful server result.
        new LoadTasksCallback(model, context, null).apply(new Pair(TaskDataModel.gson.fromJson(TASKS, TaskDataModel.mapListType), null), null);
    }

    String stored() {
        return PrefsUtils.getPrefs(context).getString(AppPrefs.userDataKey(USER), null);
    }

    static Object await(CompletableFuture future) throws Exception {
        // Idles the main looper for up to ten seconds. get() then returns the result, throws if
        // the future failed, or blocks if it never completed.
        long end = System.currentTimeMillis() + 10000;
        while (!future.isDone() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return future.get();
    }

    static List<String> oids(Collection objects) {
        List<String> oids = new ArrayList<>();
        for (Object object : objects) {
            oids.add(((DataObject) object).oid);
        }
        return oids;
    }

    TaskData task(String oid) {
        return (TaskData) model.objects.get(oid);
    }

    @Test
    public void completionRepliesChangeTheModel() {
        signIn(USER, FakeServer.ANN_SESSION);
        load();
        TaskData a = task("A");
        ProjectData project = a.project;
        // The Team entry Z1 is not kept among the model's objects.
        assertFalse(model.objects.containsKey("Z1"));

        // A subtask leaves its parent's subtasks, with its own subtasks; the parent stays.
        TaskDataModel.pendingIds.add("A1");
        // A reply of the JSON text null counts as done.
        new MarkCompletedCallback(model, "A1", context).apply("null", null);
        assertEquals(Arrays.asList("A2"), oids(a.subtasks));
        assertFalse(model.objects.containsKey("A1"));
        assertEquals(Arrays.asList("A", "B"), oids(model.rootTasks));
        assertTrue(TaskDataModel.pendingIds.isEmpty());

        // A root task leaves the roots and its project.
        new MarkCompletedCallback(model, "A", context).apply("null", null);
        assertEquals(Arrays.asList("B"), oids(model.rootTasks));
        assertEquals(Arrays.asList("B"), oids(project.tasks));
        // The stored copy is rewritten after the removal, and A2 went with its parent A.
        assertFalse(stored().contains("\"A2\""));

        // A string reply (not done) and a failure change nothing but clear the pending mark.
        int before = notified;
        TaskDataModel.pendingIds.add("B");
        new MarkCompletedCallback(model, "B", context).apply("\"Not allowed\"", null);
        new MarkCompletedCallback(model, "B", context).apply(null, new RuntimeException("offline"));
        assertEquals(Arrays.asList("B"), oids(model.rootTasks));
        assertTrue(TaskDataModel.pendingIds.isEmpty());
        // Of the two replies that change nothing, only one notifies the listener.
        assertEquals(before + 1, notified);
    }

    @Test
    public void storedCopyIsLoadedWhenTheServerCannotBeReached() throws Exception {
        signIn(USER, FakeServer.ANN_SESSION);
        load();
        TaskDataModel.collapsedIds.clear();
        // collapsedIds is saved with the model, so a set holding only A is written here.
        TaskDataModel.collapsedIds.add("A");
        model.save(context);
        // Starting and then stopping a server gives a URL whose port no longer listens, so sync's
        // request cannot connect.
        server = FakeServer.start();
        server.stop();
        RemoteApi.baseUrl = server.baseUrl();
        server = null;
        model = TaskDataModel.getInstance(context);
        // Cleared after getInstance, so the check at the end proves that sync restored A from the
        // stored copy.
        TaskDataModel.collapsedIds.clear();

        // A null result still leaves the stored data loaded, as the checks below show.
        assertNull(await(model.sync(context, null)));

        assertEquals(7L, model.revision);
        assertEquals(Arrays.asList("A", "B"), oids(model.rootTasks));
        TaskData a = task("A");
        assertEquals(Arrays.asList("A1", "A2"), oids(a.subtasks));
        assertEquals(Arrays.asList("A1x"), oids(task("A1").subtasks));
        // Parent and project links are rebuilt from the stored copy, shared by reference down to
        // the grandchild.
        assertSame(a, task("A2").parent);
        assertSame(a.project, task("A1x").project);
        assertEquals("12", a.project.id);
        assertEquals(Integer.valueOf(2), a.priority);
        assertEquals(new Date(1767225600000L), a.due);
        assertEquals(new Date(1767312000001L), task("A2").start);
        assertEquals("urgent", ((TagItem) a.tags.get(0)).name);
        assertEquals(Arrays.asList("U1"), oids(a.assignees));
        assertTrue(a.unread);
        assertEquals(Arrays.asList("A"), new ArrayList<>(TaskDataModel.collapsedIds));
    }

    @Test
    public void withoutASignedInUserNothingIsStored() {
        // A user object with no oid counts as not signed in.
        PrefsUtils.edit(context).putString("qCurrUser", "{}").commit();
        load();
        assertNotNull(model.rootTasks);
        // Stored user data keys start with "mtk:", so no such key may exist.
        assertTrue(PrefsUtils.getPrefs(context).getAll().keySet().stream().noneMatch(key -> key.startsWith("mtk:")));
    }
}
