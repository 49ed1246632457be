/*
 * Turns a listener-style request into a CompletableFuture: a response completes it normally, and
 * an error completes it exceptionally.
 */
package unnamed;

import android.app.Activity;

import java.util.concurrent.CompletableFuture;

/**
 * The listeners of the upload PUT: kind 2 completes the future with the response, kind 3 completes
 * it with the failure.
 */
public final class UploadCallback implements ResponseListener, RequestErrorListener {
    public final int kind;
    public final Activity activity;
    public final CompletableFuture future;

    public UploadCallback(CompletableFuture future, int kind) {
        this(null, future, kind);
    }

    public UploadCallback(Activity activity, CompletableFuture future, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.future = future;
    }

    @Override
    public void onResponse(Object response) {
        future.complete(response);
    }

    @Override
    public void onErrorResponse(Exception error) {
        // Waiters see the error through handle or exceptionally stages, or wrapped in an
        // ExecutionException from get().
        future.completeExceptionally(error);
    }
}
