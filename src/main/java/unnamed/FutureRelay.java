/*
 * Bridges a request stage that yields text to a future that always completes normally with an
 * android Pair of (parsed value, error text). It returns null itself, so the stage it is attached
 * to yields nothing, and every outcome reaches the caller through the future alone.
 */
package unnamed;

import android.util.Pair;

import io.zaldatro.app.model.TaskDataModel;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.BiFunction;

/**
 * Completes future from a request's outcome: (the reply parsed as type, null) on success, (null,
 * the error text) on failure, a reply that does not parse included.
 */
public final class FutureRelay implements BiFunction {
    public final CompletableFuture future;
    public final Type type;

    public FutureRelay(CompletableFuture future, Type type) {
        this.future = future;
        this.type = type;
    }

    @Override
    public Object apply(Object data, Object error) {
        Throwable failure = (Throwable) error;
        // A dependent stage sees the failure wrapped in CompletionException, so it is unwrapped to
        // report the message of the real cause.
        if (failure instanceof CompletionException && failure.getCause() != null) {
            failure = failure.getCause();
        }
        if (failure != null) {
            future.complete(new Pair(null, failure.getMessage()));
            return null;
        }
        try {
            future.complete(new Pair(TaskDataModel.gson.fromJson((String) data, type), null));
        } catch (RuntimeException e) {
            // Gson throws a RuntimeException such as JsonSyntaxException for text that does not
            // parse; null text parses to null instead.
            future.complete(new Pair(null, e.getMessage()));
        }
        return null;
    }
}
