/*
 * Runs one of three Firebase Analytics operations when run() executes, using the FirebaseAnalytics
 * instance held by an AnalyticsHolder, and reports the outcome through a CallbackHandler. The kind
 * field picks the operation: 0 fetches the session id and 1 fetches the app instance id. Any other
 * value, including the 2 set by the two-argument constructor, enqueues a reset on the measurement
 * client. Every branch reports through success, or through error when an exception is raised.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTaskRunnable implements Runnable {
    public final AnalyticsHolder analytics;
    public final CallbackHandler completionSource;
    /**
     * Only 0 and 1 have their own case in run(); every other value takes the reset path after the
     * switch.
     */
    public final int kind;

    /**
     * The fixed kind 2 matches no case, so this runnable always performs the reset.
     */
    public AnalyticsTaskRunnable(AnalyticsHolder analyticsHolder, CallbackHandler callbackHandler) {
        this.kind = 2;
        this.analytics = analyticsHolder;
        this.completionSource = callbackHandler;
    }

    public AnalyticsTaskRunnable(CallbackHandler taskCompletionSource, AnalyticsHolder analyticsHolder, int kind) {
        this.kind = kind;
        this.completionSource = taskCompletionSource;
        this.analytics = analyticsHolder;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CallbackHandler callbackHandler = this.completionSource;
        AnalyticsHolder holder = this.analytics;
        switch (kind) {
            case 0: {
                try {
                    // The instance is read from the holder when the task runs, not when it is
                    // built. A null instance stops the branch before any call is made.
                    FirebaseAnalytics firebaseAnalytics = holder.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Equality.throwUninitialized("analytics");
                        // Reached only if throwUninitialized returns; throwing here keeps the null
                        // instance from being used, and the catch below reports it.
                        throw null;
                    }
                    PendingTask task;
                    try {
                        // Callable kind 1 goes with the getSessionId message below.
                        task = TaskUtils.callOn(firebaseAnalytics.b(), new AnalyticsIdCallable(firebaseAnalytics, 1));
                    }
                    catch (RuntimeException exception) {
                        MeasurementClient client = firebaseAnalytics.a;
                        client.getClass();
                        client.enqueue(new ClientErrorTask(client, "Failed to schedule task for getSessionId", null));
                        task = TaskUtils.forException(exception);
                    }
                    // The awaited result goes to success; any exception from waiting goes to
                    // error.
                    callbackHandler.success(TaskUtils.await(task));
                }
                catch (Exception exception) {
                    callbackHandler.error(exception);
                }
                return;
            }
            case 1: {
                try {
                    FirebaseAnalytics firebaseAnalytics = holder.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        Equality.throwUninitialized("analytics");
                        throw null;
                    }
                    PendingTask task;
                    try {
                        // Same steps as kind 0, but with callable kind 0, which goes with the
                        // getAppInstanceId message.
                        task = TaskUtils.callOn(firebaseAnalytics.b(), new AnalyticsIdCallable(firebaseAnalytics, 0));
                    }
                    catch (RuntimeException exception) {
                        MeasurementClient client = firebaseAnalytics.a;
                        client.getClass();
                        client.enqueue(new ClientErrorTask(client, "Failed to schedule task for getAppInstanceId", null));
                        task = TaskUtils.forException(exception);
                    }
                    callbackHandler.success(TaskUtils.await(task));
                }
                catch (Exception exception) {
                    callbackHandler.error(exception);
                }
                return;
            }
            default: 
        }
        try {
            FirebaseAnalytics firebaseAnalytics = holder.firebaseAnalytics;
            if (firebaseAnalytics == null) {
                Equality.throwUninitialized("analytics");
                throw null;
            }
            MeasurementClient client = firebaseAnalytics.a;
            client.getClass();
            // success(null) follows right after the reset is enqueued and does not wait for the
            // reset task to run.
            client.enqueue(new ClientResetTask(client));
            callbackHandler.success(null);
        }
        catch (Exception exception) {
            callbackHandler.error(exception);
        }
    }
}
