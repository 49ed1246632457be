/*
 * Forwards each (result, error) outcome to the BiFunction it wraps, so the wrapped handler alone
 * decides what the stage yields.
 */
package unnamed;

import java.util.function.BiFunction;

/**
 * Hands a future's outcome to the handler it wraps, for CompletableFuture.handle.
 */
public final class ErrorHandlerAdapter implements BiFunction<Object, Throwable, Object> {
    public final int kind;
    public final BiFunction<Object, Throwable, Object> handler;

    public ErrorHandlerAdapter(int kind, BiFunction<Object, Throwable, Object> handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public Object apply(Object result, Throwable error) {
        // Whatever the wrapped handler returns or throws becomes the outcome of the stage.
        return handler.apply(result, error);
    }
}
