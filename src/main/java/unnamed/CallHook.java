/*
 * A single-method callback, so a lambda or a small class such as CompletionMessageHook can serve
 * as one.
 */
package unnamed;

/**
 * Per-call hook of RemoteApi.call: gets the server's message when the reply is not a result.
 */
public interface CallHook {
    public void onMessage(String message);
}
