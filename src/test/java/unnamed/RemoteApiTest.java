package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.zaldatro.server.FakeServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteApiTest {
    private FakeServer server;
    private Context context;
    private final List<String> messages = new ArrayList<>();
    private int sessionEnds;

    @Before
    public void setUp() {
        server = FakeServer.start();
        RemoteApi.baseUrl = server.baseUrl();
        context = RuntimeEnvironment.getApplication();
        signIn(FakeServer.ANN_SESSION);
        RemoteApi.init(context, messages::add, () -> sessionEnds++);
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteApi.baseUrl = "https://tasks.example";
        RemoteApi.messageListener = null;
        RemoteApi.sessionListener = null;
    }

    private void signIn(String session) {
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + session + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}")
                .commit();
    }

    // The reply is delivered on the main looper: idle it until the future is done.
    private static <T> CompletableFuture<T> await(CompletableFuture<T> future) throws InterruptedException {
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply", future.isDone());
        return future;
    }

    private String call(String method, Object args) throws InterruptedException {
        return await(RemoteApi.call(context, method, args, null)).join();
    }

    // The failure text of a call that got a message or no reply.
    private static String failure(CompletableFuture<String> future) throws InterruptedException {
        return await(future.handle((result, error) -> error == null ? null : error.getMessage())).join();
    }

    @Test
    public void projectsAndMyTasks() throws Exception {
        JsonArray orgs = JsonParser.parseString(call("prjs", new Integer[]{16, null})).getAsJsonArray();
        assertEquals("Acme", orgs.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(FakeServer.WEBSITE_OID, orgs.get(0).getAsJsonObject().getAsJsonArray("projects").get(0).getAsJsonObject().get("oid").getAsString());

        JsonArray tasks = JsonParser.parseString(call("mytsks", null)).getAsJsonArray();
        JsonObject header = tasks.get(0).getAsJsonObject();
        assertTrue(header.get("revision").getAsLong() > Integer.MAX_VALUE);
        assertEquals("Project", header.getAsJsonObject(FakeServer.WEBSITE_OID).get("otype").getAsString());
        JsonObject first = tasks.get(1).getAsJsonObject();
        assertEquals("Prepare release notes", first.get("name").getAsString());
        assertEquals(2, first.getAsJsonArray("tasks").size());
        // Bob's task is not in Ann's list
        assertFalse(tasks.toString().contains("tsk-sprint-0000000000001"));
    }

    @Test
    public void completeTaskTakesItsSubtasks() throws Exception {
        assertEquals("null", call("tsk.com", new String[]{"tsk-notes-00000000000001", FakeServer.WEBSITE_OID}));
        Map<String, JsonObject> stored = server.tasks();
        assertTrue(stored.get("tsk-notes-00000000000001").get("done").getAsBoolean());
        assertTrue(stored.get("tsk-notes-00000000000003").get("done").getAsBoolean());
        assertFalse(call("mytsks", null).contains("tsk-notes-00000000000001"));
    }

    @Test
    public void addTaskToProjectOrToMe() throws Exception {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("oid", "new-task-000000000000001");
        task.put("name", "Shared text");
        JsonArray reply = JsonParser.parseString(call("tsk.add", new Object[]{FakeServer.WEBSITE_OID, task})).getAsJsonArray();
        assertEquals("new-task-000000000000001", reply.get(2).getAsString());
        assertEquals(FakeServer.WEBSITE_OID, server.tasks().get("new-task-000000000000001").get("project").getAsString());

        task.put("oid", "new-task-000000000000002");
        task.put("assignees", new String[]{FakeServer.ANN_OID});
        call("tsk.add", new Object[]{":" + FakeServer.ANN_OID, task});
        assertTrue(call("mytsks", null).contains("new-task-000000000000002"));
    }

    @Test
    public void uploadThenRelease() throws Exception {
        String key = "/aup/Pr/" + FakeServer.WEBSITE_OID + "/abcdefghijk/note.txt";
        String[] policy = new com.google.gson.Gson().fromJson(call("aws.plcy",
                new Object[]{5, "text/plain", key, "note.txt", "Project", FakeServer.WEBSITE_OID, 34, "!" + FakeServer.WEBSITE_OID, "Project"}), String[].class);
        assertEquals("200", policy[0]);

        // the PUT as ShareUploadFunction sends it
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "AWS " + policy[4] + ":" + policy[2]);
        headers.put("Content-Type", "text/plain");
        CompletableFuture<Object> put = new CompletableFuture<>();
        RequestQueues.newQueue(context).add(new JsonPostRequest(policy[3], put::complete, put::completeExceptionally,
                "hello".getBytes(StandardCharsets.UTF_8), headers));
        await(put).join();
        assertArrayEquals("hello".getBytes(StandardCharsets.UTF_8), server.uploads().get(key));

        assertEquals("null", call("aws.del", new Object[]{"Project", FakeServer.WEBSITE_OID, key, 0}));
        assertNull(server.uploads().get(key));
    }

    @Test
    public void serverMessageGoesToHookElseToListener() throws Exception {
        List<String> hooked = new ArrayList<>();
        assertEquals("Unknown method emb.add", failure(RemoteApi.call(context, "emb.add", null, hooked::add)));
        assertEquals(List.of("Unknown method emb.add"), hooked);
        assertTrue(messages.isEmpty());

        failure(RemoteApi.call(context, "tsk.com", new String[]{"no-such-task", FakeServer.WEBSITE_OID}, null));
        assertEquals(List.of("Task not found"), messages);
        assertEquals(0, sessionEnds);
    }

    @Test
    public void wrongCookieReachesSessionListener() throws Exception {
        signIn("stale-session");
        assertEquals(RemoteApi.SESSION_ERROR, failure(RemoteApi.call(context, "mytsks", null, null)));
        assertEquals(1, sessionEnds);
        assertEquals(List.of(RemoteApi.SESSION_ERROR), messages);
    }

    @Test
    public void networkFailureFailsTheCall() throws Exception {
        server.stop();
        assertTrue(failure(RemoteApi.call(context, "mytsks", null, null)) != null);
        assertTrue(messages.isEmpty());
    }
}
