/*
 * Runs RemoteApi against an in-process FakeServer and checks where the text of a failed call goes.
 * setUp points the static baseUrl at the server, stores Ann's session cookie and user in
 * preferences, and registers a message listener and a session-end counter through init. tearDown
 * restores those statics, which later tests would otherwise inherit. Each test reads the failure
 * text through await, which idles the main looper until the reply arrives.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import io.zaldatro.server.FakeServer;

import java.util.ArrayList;
import java.util.List;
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
        // Cookies are stored as a JSON array of name/value objects. FakeServer maps only known
        // values of the zsid cookie to a user, so any other value has no session.
        PrefsUtils.edit(context)
                .putString("qCookies", "[{\"name\":\"" + FakeServer.COOKIE_NAME + "\",\"value\":\"" + session + "\"}]")
                .putString("qCurrUser", "{\"oid\":\"" + FakeServer.ANN_OID + "\"}")
                .commit();
    }

    // The reply is delivered on the main looper: idle it until the future is done.
    private static <T> CompletableFuture<T> await(CompletableFuture<T> future) throws InterruptedException {
        // At most 2000 rounds of idling plus a 5 ms sleep, so roughly ten seconds before the
        // assertion reports no reply.
        for (int i = 0; i < 2000 && !future.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("no reply", future.isDone());
        return future;
    }

    // The failure text of a call that got a message or no reply.
    private static String failure(CompletableFuture<String> future) throws InterruptedException {
        // handle turns success into null and an error into its message, so join never throws here
        // and a call that succeeded yields null.
        return await(future.handle((result, error) -> error == null ? null : error.getMessage())).join();
    }

    @Test
    public void serverMessageGoesToHookElseToListener() throws Exception {
        List<String> hooked = new ArrayList<>();
        // FakeServer answers an unknown method with a message; with a hook given, only the hook
        // receives it.
        assertEquals("Unknown method emb.add", failure(RemoteApi.call(context, "emb.add", null, hooked::add)));
        assertEquals(List.of("Unknown method emb.add"), hooked);
        assertTrue(messages.isEmpty());

        // No hook here, so the message goes to the listener; it is not the session error, so
        // sessionEnds stays 0.
        failure(RemoteApi.call(context, "tsk.com", new String[]{"no-such-task", FakeServer.WEBSITE_OID}, null));
        assertEquals(List.of("Task not found"), messages);
        assertEquals(0, sessionEnds);
    }

    @Test
    public void wrongCookieReachesSessionListener() throws Exception {
        signIn("stale-session");
        // The unknown cookie makes FakeServer answer with the session text. That text ends the
        // session once and still reaches the message listener.
        assertEquals(RemoteApi.SESSION_ERROR, failure(RemoteApi.call(context, "mytsks", null, null)));
        assertEquals(1, sessionEnds);
        assertEquals(List.of(RemoteApi.SESSION_ERROR), messages);
    }

    @Test
    public void networkFailureFailsTheCall() throws Exception {
        server.stop();
        // A refused connection fails the future with some text but sends nothing to the message
        // listener.
        assertTrue(failure(RemoteApi.call(context, "mytsks", null, null)) != null);
        assertTrue(messages.isEmpty());
    }
}
