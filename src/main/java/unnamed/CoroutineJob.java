package unnamed;

import java.util.concurrent.CancellationException;

/**
 * Interface for a cancellable job held in a coroutine context: it can be started, cancelled and
 * awaited from a suspending call, reports its cancellation cause, and registers completion,
 * cancellation and child handlers that return disposable handles.
 */
public interface CoroutineJob extends ContextElement
{
    boolean start();

    void cancel(final CancellationException cause);

    Object awaitSuspend(final SuspendLambdaBase continuation);

    JobDisposable invokeOnCompletion(final boolean onCancelling, final boolean invokeImmediately, final CompletionCallback handler);

    CancellationHandle invokeOnCancellation(final JobHandle child);

    CancellationException getCancellationException();

    JobDisposable attachChild(final SuspendFunction1 handler);

    boolean isActive();

    boolean isCancelled();

}
