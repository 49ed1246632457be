/*
 * Packs an action code with a target and a payload so that one Runnable class can carry many
 * unrelated deferred calls. run switches on the code, casts target and payload to the types that
 * branch expects, and performs one call or short sequence of steps. A target or payload of the
 * wrong type fails with ClassCastException only when run executes. Codes 0 to 28 each have their
 * own branch, and every other value falls through to the JavaScript channel message branch. The
 * second constructor fixes the code to 11 for the view bounds case.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.StrictMode;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import kotlin.Result;
import kotlin.Unit;

/** Runnable that performs one of several actions, selected by {@link #action}, on its target and payload. */
public final class CallableWrapper implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 to 28 reaches the default branch.
     */
    public final int action;
    /**
     * The type and meaning of each depends on action; run casts them without checking, so the
     * creator must pair them with the right code.
     */
    public final Object target, payload;

    /**
     * Stores the three values as given, with no validation of the code or the argument types.
     */
    public CallableWrapper(int action, Object target, Object payload) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds the code 11 task that applies rect to insetView; the helper argument is neither
     * stored nor used.
     */
    public CallableWrapper(ViewBoundsHelper helper, View insetView, Rect rect) {
        this.action = 11;
        this.target = insetView;
        this.payload = rect;
    }

    @Override
    public final void run() {
        switch (action) {
            // Codes 0 to 5 pass target and payload unchanged to static methods of the credential
            // controllers, covering password and public key creation outcomes and sign-in intent
            // cancellation, result, error and failure cases.
            case 0:
                CredentialProviderCreatePasswordController
                        .$r8$lambda$Ouy92hLAUwNAoROWelNBYm7ZzyE((CredentialProviderCreatePasswordController) target, (CreateCredentialOutcome) payload);
                return;
            case 1:
                CredentialProviderCreatePublicKeyCredentialController
                        .$r8$lambda$JQpD973YytEMzThng4Yv_N47YvY((CredentialProviderCreatePublicKeyCredentialController) target, (CreateCredentialOutcome) payload);
                return;
            case 2:
                CredentialProviderGetSignInIntentController.$r8$lambda$jigFRmIFm0Qy9WlfkuNIm3MbEEk((CredentialProviderGetSignInIntentController) target, (SignInIntentCancellation) payload);
                return;
            case 3:
                CredentialProviderGetSignInIntentController
                        .$r8$lambda$fNn2sods0o4EhIetJSRAYQ11CJQ((CredentialProviderGetSignInIntentController) target, (ResultBox) payload);
                return;
            case 4:
                CredentialProviderGetSignInIntentController
                        .$r8$lambda$qynShnDH1EKYkeaXnveY_I0znos((CredentialProviderGetSignInIntentController) target, (SignInIntentError) payload);
                return;
            case 5:
                CredentialProviderGetSignInIntentController
                        .$r8$lambda$Cmnu7D1xBd3C_XXquA4NODPoz0k((CredentialProviderGetSignInIntentController) target, (SignInIntentFailure) payload);
                return;
            case 6:
                // Sets the priority and, when present, a StrictMode policy on the thread running
                // this task before the wrapped runnable runs, so it runs under those settings; a
                // null policy leaves the thread's current policy. Nothing restores either setting
                // afterwards, so both stay on the thread.
                ThreadSettings settings = (ThreadSettings) target;
                Runnable runnable = (Runnable) payload;
                android.os.Process.setThreadPriority(settings.priority);
                StrictMode.ThreadPolicy threadPolicy = settings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 7:
                TaskWorker worker = (TaskWorker) target;
                QueuedTask task = (QueuedTask) payload;
                // getClass is called only so that a null worker throws NullPointerException here.
                worker.getClass();
                // The task's action runs first; currentTask is then recorded before onComplete
                // runs, so completion code that reads it, as code 8 does, sees this task.
                task.action.run();
                worker.currentTask = task;
                worker.onComplete.run();
                return;
            case 8:
                TaskPool pool = (TaskPool) target;
                TaskWorker finishedWorker = (TaskWorker) payload;
                // All pool bookkeeping happens under the pool's lock and is skipped entirely once
                // the pool is shut down.
                synchronized (pool) {
                    if (!pool.shutdown) {
                        HashSet idleWorkers = pool.idleWorkers;
                        // The copy is taken before the finished worker joins the idle set, so the
                        // loop below dispatches only workers that were already idle and is not
                        // disturbed by changes to idleWorkers while dispatching.
                        HashSet snapshot = new HashSet(idleWorkers);
                        pool.busyWorkers.remove(finishedWorker);
                        pool.idleWorkers.add(finishedWorker);
                        QueuedTask finishedTask = finishedWorker.currentTask;
                        TaskHolder holder;
                        // The task's key is removed from keyedTasks when it is non-null and the
                        // task has no holder or its holder's source is not persistent; a null
                        // finished task yields a null key and removes nothing.
                        if ((finishedTask == null || (holder = finishedTask.holder) == null
                                || !((TaskSource) holder.source)
                                        .isPersistent()) && (finishedTask == null ? null : finishedTask.key())
                                                != null) {
                            pool.keyedTasks.remove(finishedTask == null ? null : finishedTask.key());
                        }
                        // The finished worker is offered work first, then each worker that was
                        // idle before it.
                        pool.dispatch(finishedWorker);
                        for (TaskWorker otherWorker : (HashSet<TaskWorker>) snapshot) {
                            pool.dispatch(otherWorker);
                        }
                    }
                }
                return;
            case 9:
                PlaylistBundle bundle = (PlaylistBundle) target;
                Uri uri = (Uri) payload;
                // The pending flag is cleared before loading, so the bundle no longer counts as
                // waiting once the immediate load starts.
                bundle.loadPending = false;
                bundle.loadPlaylistImmediately(uri);
                return;
            case 10:
                FragmentOperation operation = (FragmentOperation) target;
                FragmentEffect effect = (FragmentEffect) payload;
                // Logs only when verbose logging at level 2 is enabled, then completes the effect
                // on the operation in either case.
                if (FragmentLogging.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation " + operation + " has completed");
                }
                operation.completeEffect(effect);
                return;
            case 11:
                ViewBoundsHelper.applyBounds((View) target, (Rect) payload);
                return;
            case 12:
                EventRelay relay = (EventRelay) target;
                RelayedEvent event = (RelayedEvent) payload;
                ((EventHost) relay.host).listener.onEvent(event);
                return;
            case 13:
                Callable callable = (Callable) target;
                // The future is read from the payload's field; the callable's value, or any
                // Exception it throws, checked or runtime, is set on it, while an Error propagates
                // out of run.
                BaseFuture future = (CompleterFuture) ((r61) payload).e;
                try {
                    future.set(callable.call());
                    return;
                } catch (Exception exception) {
                    future.setException(exception);
                    return;
                }
            case 14:
                // The entry's key is the observer to notify; its value is not used.
                Map.Entry entry = (Map.Entry) target;
                StateSnapshot state = (StateSnapshot) payload;
                ((StateObserver) entry.getKey()).onStateChanged(state);
                return;
            case 15:
                Config config = (Config) target;
                PlaybackStateUpdate update = (PlaybackStateUpdate) payload;
                // Subtracts the acknowledged operations from the pending count, and the update is
                // applied only when the count reaches zero. Example: with 3 pending and an update
                // acknowledging 2, remaining is 1 and only the discontinuity fields are recorded;
                // a later update acknowledging 1 brings it to 0 and is applied.
                int remainingAcks = config.pendingOperationAcks -= update.operationAcks;
                // The discontinuity flag and reason persist across updates until applied, so a
                // later update without a discontinuity does not clear them.
                if (update.positionDiscontinuity) {
                    config.pendingDiscontinuityReason = update.discontinuityReason;
                    config.pendingDiscontinuity = true;
                }
                if (remainingAcks == 0) {
                    MediaTimeline timeline = ((PlaybackState) update.playbackState).timeline;
                    // Moving from a non-empty to an empty timeline resets the masking window index
                    // to -1 and the masking position to 0.
                    if (!config.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        config.maskingWindowIndex = -1;
                        config.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // Each child timeline of the new playlist timeline is stored in the
                        // snapshot at the same index; the loop reads snapshots by the child count,
                        // so both lists must have the same length.
                        List asList = Arrays.asList(((PlaylistMediaTimeline) timeline).timelines);
                        b85.w(asList.size() == config.sourceHolderSnapshots.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((SourceHolderSnapshot) config.sourceHolderSnapshots.get(index)).timeline = (MediaTimeline) asList.get(index);
                        }
                    }
                    boolean pendingDiscontinuity = config.pendingDiscontinuity;
                    boolean positionChanged = true;
                    int windowIndex = -1;
                    long positionUs = -9223372036854775807L;
                    if (pendingDiscontinuity) {
                        // The position counts as unchanged when both timelines are empty, or when
                        // the period is the same and the requested content position equals the
                        // current position.
                        boolean unchanged =
                                (((PlaybackState) update.playbackState).timeline.isEmpty() && config.playbackState.timeline.isEmpty())
                                        || (((PlaybackState) update.playbackState).periodId.equals(config.playbackState.periodId)
                                                && ((PlaybackState) update.playbackState).requestedContentPositionUs == config.playbackState.positionUs);
                        if (unchanged) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // For a changed position, the current window index is reported. For a
                            // non-ad period in a non-empty timeline, the requested content
                            // position is shifted by the period's position in its window, e.g.
                            // 2,000,000 us plus 500,000 us gives 2,500,000 us; otherwise the
                            // requested content position is used as is.
                            windowIndex = config.getCurrentWindowIndexInternal();
                            if (!timeline.isEmpty() && !((PlaybackState) update.playbackState).periodId.isAd()) {
                                PlaybackState playbackState = (PlaybackState) update.playbackState;
                                PeriodId periodId = playbackState.periodId;
                                long requestedPositionUs = playbackState.requestedContentPositionUs;
                                Object periodUid = periodId.periodUid;
                                TimelinePeriod period = config.period;
                                // The period object is reused from config and its
                                // positionInWindowUs is read right after this lookup.
                                timeline.getPeriodByUid(periodUid, period);
                                positionUs = requestedPositionUs + period.positionInWindowUs;
                            } else {
                                positionUs = ((PlaybackState) update.playbackState).requestedContentPositionUs;
                            }
                        }
                    } else {
                        // Without a pending discontinuity, no position change is reported and the
                        // window index and position keep their default values.
                        windowIndex = -1;
                        positionUs = -9223372036854775807L;
                        positionChanged = false;
                    }
                    // The flag is cleared before notifying, so the next batch of updates starts
                    // without a pending discontinuity; the stored reason is not reset.
                    config.pendingDiscontinuity = false;
                    config.updatePlaybackState((PlaybackState) update.playbackState, 1, positionChanged, config.pendingDiscontinuityReason, positionUs, windowIndex);
                }
                return;
            case 16:
                ((SaveResultCallback) target).success(((Uri) payload).getPath());
                return;
            case 17:
                ((SaveResultCallback) target).error("Error while saving file", ((Exception) payload).getMessage());
                return;
            case 18:
                String appName = (String) target;
                CallbackHandler callbackHandler = (CallbackHandler) payload;
                try {
                    // Deletes the named app instance. An IllegalStateException still counts as
                    // completion, while any other exception fails the handler; the narrower catch
                    // has to stay first to take effect.
                    CoreApp.getInstance(appName).delete();
                    callbackHandler.complete(Unit.INSTANCE);
                    return;
                } catch (IllegalStateException ignored) {
                    callbackHandler.complete(Unit.INSTANCE);
                    return;
                } catch (Exception exception) {
                    callbackHandler.fail(exception);
                    return;
                }
            case 19:
                ResultCallback callback = (ResultCallback) target;
                CrashHandler crashHandler = (CrashHandler) payload;
                ExecutorService newSingleThreadExecutor = CrashHandler.executor;
                try {
                    ReportsController controller =
                            l31.a().a.controller;
                    // Records TRUE as the data collection choice and reports success with Unit;
                    // any exception goes to reportFailure together with the callback. Code 23 does
                    // the same with FALSE.
                    controller.dataCollectionAction.trySetResult(Boolean.TRUE);
                    PendingTask pendingTask = controller.actionProvided.task;
                    callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    return;
                } catch (Exception exception) {
                    crashHandler.getClass();
                    CrashHandler.reportFailure(callback, exception);
                    return;
                }
            case 20:
                TextConsumer consumer = (TextConsumer) target;
                String text = (String) payload;
                ExecutorService newSingleThreadExecutor2 = CrashHandler.executor;
                // Hands the text to the consumer unchanged.
                consumer.accept(text);
                return;
            case 21:
                ResultCallback callback2 = (ResultCallback) target;
                CrashHandler crashHandler2 = (CrashHandler) payload;
                ExecutorService newSingleThreadExecutor3 = CrashHandler.executor;
                try {
                    ReportsController controller2 = l31.a().a.controller;
                    PendingTask pendingTask2;
                    // compareAndSet lets only the first call on this controller use the
                    // unsentReportsAvailable task; every later call logs a warning and gets a task
                    // already holding FALSE. The awaited Boolean is then wrapped as a successful
                    // Result for the callback.
                    if (!controller2.unsentReportsChecked.compareAndSet(false, true)) {
                        Log.w("FirebaseCrashlytics",
                                "checkForUnsentReports should only be called once per execution.", null);
                        pendingTask2 = TaskUtils.forResult(Boolean.FALSE);
                    } else {
                        pendingTask2 = controller2.unsentReportsAvailable.task;
                    }
                    callback2.invoke(
                            Result.box_impl(
                                    Result.constructor_impl((Boolean)
                                                    TaskUtils.await(
                                                            pendingTask2))));
                    return;
                } catch (Exception exception) {
                    crashHandler2.getClass();
                    CrashHandler.reportFailure(callback2, exception);
                    return;
                }
            case 22:
                ResultCallback callback3 = (ResultCallback) target;
                CrashHandler crashHandler3 = (CrashHandler) payload;
                ExecutorService newSingleThreadExecutor4 = CrashHandler.executor;
                try {
                    // Wraps the didCrashOnPreviousExecution flag as a successful Result; any
                    // exception goes to reportFailure instead.
                    callback3.invoke(
                            Result.box_impl(Result.constructor_impl(
                                    l31.a().a.didCrashOnPreviousExecution)));
                    return;
                } catch (Exception exception) {
                    crashHandler3.getClass();
                    CrashHandler.reportFailure(callback3, exception);
                    return;
                }
            case 23:
                ResultCallback callback4 = (ResultCallback) target;
                CrashHandler crashHandler4 = (CrashHandler) payload;
                ExecutorService newSingleThreadExecutor5 = CrashHandler.executor;
                try {
                    ReportsController controller4 = l31.a().a.controller;
                    controller4.dataCollectionAction.trySetResult(Boolean.FALSE);
                    PendingTask pendingTask4 = controller4.actionProvided.task;
                    callback4.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                    return;
                } catch (Exception exception) {
                    crashHandler4.getClass();
                    CrashHandler.reportFailure(callback4, exception);
                    return;
                }
            case 24:
                // Forwards the intent and the latch together to a static helper of the messaging
                // background service.
                FlutterFirebaseMessagingBackgroundService.y
                        .k((Intent) target, (CountDownLatch) payload);
                return;
            case 25:
                MessageDispatcher dispatcher = (MessageDispatcher) target;
                IncomingMessage message = (IncomingMessage) payload;
                ArrayList listeners = (ArrayList) dispatcher.listeners;
                ArrayDeque pendingMessages = (ArrayDeque) dispatcher.pendingMessages;
                MessageObserver observer = (MessageObserver) dispatcher.observer;
                // The observer, when set, sees every message before it is delivered or queued.
                if (observer != null) {
                    observer.observe(message);
                }
                // With no listeners, the message is queued with its elapsed realtime receipt time.
                // The queue holds at most 50, so adding the 51st polls the oldest entry and drops
                // it with the given reason.
                if (listeners.isEmpty()) {
                    ElapsedClock clock = (ElapsedClock) dispatcher.clock;
                    clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    pendingMessages.add(new PendingMessage(message, elapsedRealtime));
                    if (pendingMessages.size() > 50) {
                        dispatcher.drop(((PendingMessage) pendingMessages.poll()).message, "too many waiting for onMessage");
                    }
                } else {
                    // Listeners are iterated over a copy, so a listener that adds or removes
                    // listeners inside onMessage does not disturb this loop.
                    for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
                        listener.onMessage(message);
                    }
                }
                return;
            case 26:
                ResumableContinuation continuation = (ResumableContinuation) target;
                ContinuationDispatcher continuationDispatcher = (ContinuationDispatcher) payload;
                // Resumes the continuation with Unit on the given dispatcher without dispatching
                // again.
                continuation.resumeUndispatched(continuationDispatcher, Unit.INSTANCE);
                return;
            case 27:
                PlaylistCallback playlistCallback = (PlaylistCallback) target;
                MediaPlaylist playlist = (MediaPlaylist) payload;
                ListenerHolder listenerHolder = playlistCallback.holder;
                ((PlaylistBundle) ((PlaylistTrackerHost) listenerHolder.owner).tracker.playlistBundles.get(playlist.playlistUri)).refresh(true);
                return;
            case 28:
                ValueProducer producer = (ValueProducer) target;
                CallbackHandler resultHandler = (CallbackHandler) payload;
                try {
                    // Completes the handler with the produced value, or fails it with any
                    // Exception that produce throws.
                    resultHandler.complete(producer.produce());
                } catch (Exception exception) {
                    resultHandler.fail(exception);
                }
                return;
            default:
                // Every action value not matched above lands here: target is treated as a
                // JavaScript channel and payload as its message.
                JavaScriptChannelProxy channel = (JavaScriptChannelProxy) target;
                String jsMessage = (String) payload;
                ChannelApi api = channel.owner;
                s9 replyCallback = new s9(5);
                // Forces a NullPointerException for a null message before any lookup.
                jsMessage.getClass();
                q32 instanceManager = api.registrar;
                instanceManager.getClass();
                // The message is sent only if the channel is registered with the instance manager;
                // the channel and the message together build the argument list sent on the
                // postMessage channel name.
                if (((InstanceStore) instanceManager.p).containsInstance(channel)) {
                    hs messenger = (hs) instanceManager.n;
                    db2 codec = instanceManager.j();
                    ChannelHolder channelBuilder = new ChannelHolder(messenger, "dev.flutter.pigeon." + "webview_flutter_android.JavaScriptChannel.postMessage", codec, null);
                    List<Object> myList =
                            p20.W(channel, jsMessage);
                    PigeonBinaryMessageHandler binaryMessageHandler =
                            new PigeonBinaryMessageHandler(
                                    20, replyCallback);
                    channelBuilder.send(myList, binaryMessageHandler);
                    return;
                }
                // An unregistered channel sends nothing; a missing-instance error is passed to
                // createFailure instead.
                PigeonError pigeonError2 =
                        new PigeonError(
                                "missing-instance-error",
            "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
            "");
                FailureResults.createFailure(pigeonError2);
                return;
        }
    }
}
