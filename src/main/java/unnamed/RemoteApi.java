/*
 * Sends every server request through one shared queue and turns the JSON reply into a
 * CompletableFuture of the raw result text. init creates the queue once and installs listeners
 * that are shared by the whole process. call runs init itself, so it also works before any
 * explicit init. A message in place of a result goes to a per-call hook or to the global message
 * listener, and the session error also reaches the session listener, before the future fails.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

/**
 * The app's one client of the server: POST baseUrl + "/qs" with {"method": name, "args": args}.
 * The server answers {"result": json} or {"message": text}; the text SESSION_ERROR means the
 * stored session is not valid.
 */
public final class RemoteApi {
    // The one setting: requests go to baseUrl + "/qs"
    public static String baseUrl = "https://tasks.example";
    // The text the server sends when the session is not valid
    public static final String SESSION_ERROR = "Session expired";

    public static ServerMessageListener messageListener;
    public static RefreshListener sessionListener;
    /**
     * Created once and shared by all calls; it is built on the application context, so it keeps no
     * activity alive.
     */
    private static RequestQueue queue;

    // A null listener keeps the current one
    public static void init(Context context, ServerMessageListener messageListener, RefreshListener sessionListener) {
        if (queue == null) {
            queue = RequestQueues.newQueue(context.getApplicationContext());
        }
        if (messageListener != null) {
            RemoteApi.messageListener = messageListener;
        }
        if (sessionListener != null) {
            RemoteApi.sessionListener = sessionListener;
        }
    }

    /**
     * Completes with the raw JSON text of the result. A message instead of a result goes to the
     * hook, or without one to the message listener (the session error also to the session
     * listener), and fails the future with the text; a network failure fails it with its text.
     */
    public static CompletableFuture<String> call(Context context, String method, Object args, CallHook hook) {
        init(context, null, null);
        // For example, method "tsk.add" with a list as args gives the body
        // {"method":"tsk.add","args":[...]}.
        HashMap body = new HashMap();
        body.put("method", method);
        body.put("args", args);
        CompletableFuture<String> future = new CompletableFuture<>();
        queue.add(new JsonPostRequest(new Gson().toJson(body), response -> {
            JsonObject reply = JsonParser.parseString((String) response).getAsJsonObject();
            JsonElement message = reply.get("message");
            if (message == null) {
                JsonElement result = reply.get("result");
                // A reply with neither key completes with the text "null", which the caller parses
                // as JSON null.
                future.complete(result == null ? "null" : result.toString());
                return;
            }
            String text = message.getAsString();
            if (hook != null) {
                // The hook replaces the message listener for this call only; the session check
                // below runs either way.
                hook.onMessage(text);
            } else if (messageListener != null) {
                messageListener.onResult(text);
            }
            if (SESSION_ERROR.equals(text) && sessionListener != null) {
                sessionListener.refresh();
            }
            // The future fails only after the listeners have run.
            future.completeExceptionally(new RuntimeException(text));
        }, error -> future.completeExceptionally(error), context));
        return future;
    }
}
