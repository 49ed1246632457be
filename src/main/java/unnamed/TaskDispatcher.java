package unnamed;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.microsoft.identity.common.internal.fido.AuthFidoChallengeHandler;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import io.zaldatro.app.util.Project;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import kotlin.Result;
import kotlin.Unit;

// Runs one of several deferred actions, selected by kind.
public final class TaskDispatcher implements Runnable {
    /**
     * kind picks the branch in run(), and the four Object slots are cast to that branch's types,
     * so a mismatched slot fails with ClassCastException only when run() executes. Any kind
     * outside 0 to 13 runs the HTTP error branch.
     */
    public final int kind;

    /**
     * kind is the last argument here but the first field.
     */
    public TaskDispatcher(Object first, Object second, Object third, Object fourth, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Fragment fragment = (Fragment) first;
                LayoutInflater inflater = (LayoutInflater) second;
                ViewGroup container = (ViewGroup) third;
                Bundle savedInstanceState = (Bundle) fourth;
                // Whatever onCreateView returns, including null, is stored on the fragment.
                fragment.mView = fragment.onCreateView(inflater, container, savedInstanceState);
                return;
            case 1:
                String firstString = (String) first;
                AuthFidoChallengeHandler authFidoChallengeHandler = (AuthFidoChallengeHandler) second;
                String secondString = (String) third;
                Map map = (Map) fourth;
                AuthFidoChallengeHandler.a(firstString, authFidoChallengeHandler, secondString, map);
                return;
            case 2:
                EventScheduler eventScheduler = (EventScheduler) first;
        TransportContext transportContext = (TransportContext) second;
        String backendName = transportContext.backendName;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
        EventPayload payload = (EventPayload) fourth;
        eventScheduler.getClass();
        Logger logger = EventScheduler.logger;
        try {
            // Backends are looked up by name. An unregistered name completes the source with an
            // IllegalArgumentException as its result rather than throwing.
            TransportBackend transportBackend = eventScheduler.backends.get(backendName);
            if (transportBackend == null) {
                String message = String.format("Transport backend '%s' is not registered", backendName);
                logger.warning(message);
                taskCompletionSource.setResult(new IllegalArgumentException(message));
            } else {
                EventPayload preparedPayload = ((BackendFactory) transportBackend).prepare(payload);
                // The scheduled task gets the prepared payload, not the original one.
                eventScheduler.executor.execute(new SchedulerTask(1, eventScheduler, transportContext, preparedPayload));
                // The result is set as soon as execute returns, so it marks the handoff, not the
                // outcome of the scheduled task.
                taskCompletionSource.setResult(null);
            }
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            // An Exception from lookup, prepare or handoff is also delivered as the result.
            taskCompletionSource.setResult(e);
        }
        return;
            case 3:
                ArrayList sections = (ArrayList) first;
                AtomicReference atomicReference = (AtomicReference) second;
                ArrayList leadingItems = (ArrayList) third;
                CompletableFuture<ArrayList<ReportSection>> completableFuture = (CompletableFuture) fourth;
                // Sections are sorted before the leading section is inserted, so that section
                // always ends up first and its items keep their insertion order.
                sections.sort(new Comparator2(13));
                Iterator sectionIterator = sections.iterator();
        while (sectionIterator.hasNext()) {
            ArrayList items = ((ReportSection) sectionIterator.next()).items;
            if (!items.isEmpty()) {
                items.sort(new Comparator2(14));
            }
        }
        // A project held in the reference goes to the front of the leading items.
        if (atomicReference.get() != null) {
            leadingItems.add(0, (Project) atomicReference.get());
        }
        // No leading section is added when there is nothing to put in it.
        if (!leadingItems.isEmpty()) {
            sections.add(0, new ReportSection(MessageTranslations.getMessage(19, Collections.EMPTY_MAP), leadingItems));
        }
        completableFuture.complete(sections);
        return;
            case 4:
                AnalyticsHolder analyticsHolder = (AnalyticsHolder) first;
                String event = (String) second;
                String parameterName = (String) third;
                CallbackHandler callbackHandler = (CallbackHandler) fourth;
                try {
                    FirebaseAnalytics analytics = analyticsHolder.analytics;
                    if (analytics == null) {
                        // With throw null after it, this branch never continues with a null
                        // analytics. Any Exception raised here, including that
                        // NullPointerException, reaches onFailure.
                        Equality.require("analytics");
                        throw null;
                    }
                    EventLogger eventLogger = analytics.a;
                    eventLogger.getClass();
                    eventLogger.log(new EventRecord(eventLogger, null, event, parameterName, false));
                    // onSuccess runs only after log returns without throwing.
                    callbackHandler.onSuccess(null);
                } catch (Exception exc) {
                    callbackHandler.onFailure(exc);
                }
                return;
            case 5:
                String keyString = (String) first;
                String valueString = (String) second;
                Continuation continuation = (Continuation) third;
                CrashHandler crashHandler = (CrashHandler) fourth;
                try {
                    CrashlyticsCore.getInstance().setString(keyString, valueString);
                    // Success resumes the continuation with Unit. Failures go to reportFailure
                    // together with the continuation.
                    continuation.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } catch (Exception exc) {
                    crashHandler.getClass();
                    CrashHandler.reportFailure(continuation, exc);
                }
                return;
            case 6:
                ErrorReport errorReport = (ErrorReport) first;
                CrashHandler crashHandler2 = (CrashHandler) second;
                Continuation continuation2 = (Continuation) third;
                Handler handler = (Handler) fourth;
                try {
                    CrashlyticsCore crashlyticsCore = CrashlyticsCore.getInstance();
                    String errorMessage = errorReport.message;
                    String errorType = errorReport.reason;
                    String sessionId = errorReport.sessionId;
                    boolean fatal = errorReport.fatal;
                    String buildId = errorReport.buildId;
                    Iterable<String> buildIds = errorReport.buildIds;

                    // A build id read from the application context takes precedence
                    Context context = crashHandler2.context;
                    if (context == null) {
                        Equality.require("applicationContext");
                        throw null;
                    }
                    String readBuildId = Asn1Utils.readBuildId(context );
                    if (readBuildId != null) {
                        buildId = readBuildId;
                    }
                    // An empty build id writes no key. The primary id always uses suffix 0.
                    if (buildId.length() > 0) {
                        CrashController controller = CrashlyticsCore.getInstance().controller;
                        ((SerialWorker) controller.workers.common).submit(
                                new KeyValueTask(controller, "com.crashlytics.flutter.build-id.0", buildId, 1));
                    }

                    // Ids from the list are numbered from 1, after the primary id at 0. For
                    // example, ids "a" and "b" give the keys build-id.1 and build-id.2.
                    int i = 0;
                    for (String buildIdItem : buildIds) {
                        int nextIndex = i + 1;
                        // i turns negative only if the count overflows int. The loop then stops
                        // with an exception instead of writing a wrapped key.
                        if (i < 0) {
                            Lists.throwIndexOverflow();
                            throw null;
                        }
                        CrashController controller = CrashlyticsCore.getInstance().controller;
                        ((SerialWorker) controller.workers.common).submit(
                                new KeyValueTask(controller, "com.crashlytics.flutter.build-id." + nextIndex, buildIdItem, 1));
                        i = nextIndex;
                    }
                    FlutterError flutterError;
                    // With message "boom" and reason "StateError", the stored reason is "thrown
                    // StateError" and the error text is "boom. Error thrown StateError."
                    if (errorType != null) {
                        String formattedErrorType;
                        formattedErrorType = "thrown " + errorType;
                        ErrorCallback errorCallbackFromErrorHandler = crashHandler2.errorCallback;
                        if (errorCallbackFromErrorHandler != null) {
                            // The callback, if one is set, is posted through the handler rather
                            // than called here.
                            handler.post(new CallableWrapper(20, errorCallbackFromErrorHandler,formattedErrorType));
                        }
                        crashlyticsCore.setString("flutter_error_reason", formattedErrorType);
                        String errorMessageRecorded = errorMessage + ". Error thrown " + errorType + ".";
                        flutterError = new FlutterError(errorMessageRecorded);
                    } else {
                        flutterError = new FlutterError(errorMessage);
                    }

                    // This key always holds the raw message, without the reason suffix.
                    crashlyticsCore.setString("flutter_error_exception", errorMessage);
                    Iterable<StackFrame> stackFrames = errorReport.stackFrames;
                    ArrayList stackTraceElements = new ArrayList();
                    for (StackFrame stackFrame : stackFrames) {
                        StackTraceElement stackTraceElement;
                        try {
                            String className;
                            String frameClassName = stackFrame.className;

                            // StackTraceElement rejects a null declaring class, so a missing class
                            // name becomes an empty string.
                            if (frameClassName == null) {
                                className = "";
                            } else {
                                className = frameClassName;
                            }
                            stackTraceElement = new StackTraceElement(className, stackFrame.methodName, stackFrame.fileName, Integer.parseInt(stackFrame.lineNumber));
                        } catch (Exception frameException) {
                            Log.e("FLTFirebaseCrashlytics", "Unable to generate stack trace element from Dart error.");
                            stackTraceElement = null;
                        }
                        if (stackTraceElement != null) {
                            stackTraceElements.add(stackTraceElement);
                        }
                    }
                    StackTraceElement[] stackTraceElementArray = (StackTraceElement[]) stackTraceElements.toArray(new StackTraceElement[0]);
                    flutterError.setStackTrace(stackTraceElementArray);
                    // An empty session id writes no log entry. The entry carries the time elapsed
                    // since the controller's start time: started at 1000 and now 4500 gives 3500.
                    if (sessionId.length() > 0) {
                        CrashController controller = crashlyticsCore.controller;
                        long elapsed = System.currentTimeMillis() - controller.startTime;
                        ((SerialWorker) controller.workers.common).enqueue(new TimedLogTask(controller, elapsed, sessionId));
                    }
                    // Fatal errors go through Equality.recordException. Non-fatal ones are queued
                    // on the common worker.
                    if (fatal) {
                        Equality.recordException(flutterError);
                    } else {
                        CrashController controller = crashlyticsCore.controller;
                        ((SerialWorker) controller.workers.common).submit(new ExceptionLogTask(controller, flutterError));

                    }
                    // The continuation resumes only after everything above has been handed off.
                    // Any Exception skips to reportFailure instead.
                    continuation2.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
                } catch (Exception exception) {
                    crashHandler2.getClass();
                    CrashHandler.reportFailure(continuation2, exception);
                }
                return;

            case 7:
                PigeonLogger logger2 = (PigeonLogger) first;
                String loggerName = (String) second;
                String loggerMessage = (String) third;
                Object error = fourth;
                logger2.logger.error(loggerName, loggerMessage, error);
                return;
            case 8:
                List trackedWorkSpecs = (List) first;
        WorkSpecHolder workSpecHolder = (WorkSpecHolder) second;
        WorkContext workContext = (WorkContext) third;
        WorkDatabase db = (WorkDatabase) fourth;
        // Every listener sees the current workSpec before the list is passed to WorkTracker.track.
        Iterator iterator = trackedWorkSpecs.iterator();
        while (iterator.hasNext()) {
            ((WorkListener) iterator.next()).onChanged(workSpecHolder.workSpec);
        }
        WorkTracker.track(workContext, db, trackedWorkSpecs);
        return;
            case 9:
                PigeonLogger secondLogger = (PigeonLogger) first;
                String secondLoggerName = (String) second;
                String secondLoggerMessage = (String) third;
                Object tr = fourth;
                secondLogger.logger.error(secondLoggerName, secondLoggerMessage, tr);
                return;
            case 10:
                RolloutSession rolloutSession = (RolloutSession) first;
                String sessionKey = (String) second;
                Map rolloutsState = (Map) third;
                List embeddedRollouts = (List) fourth;
                RolloutStore store = (RolloutStore) rolloutSession.store;
                AtomicMarkableReference marker = (AtomicMarkableReference) rolloutSession.marker;
                // A rollout id is saved only while the marker holds one.
                if (((String) marker.getReference()) != null) {
                    store.saveRolloutId(sessionKey, (String) marker.getReference());
                }
                // Empty rollout state writes nothing.
                if (!rolloutsState.isEmpty()) {
                    store.saveRollouts(sessionKey, rolloutsState, false);
                }
                if (!embeddedRollouts.isEmpty()) {
                    File stateFile = store.fileStore.fileFor(sessionKey, "rollouts-state");
                    if (embeddedRollouts.isEmpty()) {
                        RolloutStore.logEmptyState(stateFile, "Rollout state is empty for session: " + sessionKey);
                    } else {
                        BufferedWriter writer = null;
                        try {
                            try {
                                String serialized = RolloutStore.serialize(embeddedRollouts);
                                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(stateFile), RolloutStore.charset));
                                writer.write(serialized);
                                writer.flush();
                            } catch (Exception e) {
                                Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                                // If serializing or writing fails, the state file is deleted so no
                                // partial file stays behind.
                                RolloutStore.deleteFile(stateFile);
                            }
                        } finally {
                            // The writer is closed whether or not the write succeeded. It is still
                            // null if serialize threw before the stream was opened.
                            IoUtils.closeQuietly(writer, "Failed to close rollouts state file.");
                        }
                    }
                }
                return;
            case 11: {
                WebViewHolder secondWebViewHolder = (WebViewHolder) first;
                WebView view2 = (WebView) second;
                Message message = (Message) third;
                Message resend = (Message) fourth;
                InstanceHolder instanceHolder = secondWebViewHolder.instanceHolder;
                Callback callback2 = new Callback(6);
                // These getClass calls act as null checks. Any null argument throws
                // NullPointerException before anything is sent.
                instanceHolder.getClass();
                view2.getClass();
                message.getClass();
                resend.getClass();
                TaskQueue taskQueue2 = instanceHolder.queue;
                taskQueue2.getClass();
                // The holder must be registered with the instance store. Otherwise an error is
                // recorded and no message is sent.
                if (!((InstanceStore) taskQueue2.helper).contains(secondWebViewHolder)) {
                    Errors2.recordError(new PigeonError("missing-instance-error", "Callback to `WebViewClient.onFormResubmission` failed because native instance was not in the instance manager.", ""));
                } else {
                    ChannelHolder channelHolder = new ChannelHolder(
                            (BinaryMessenger) taskQueue2.store,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onFormResubmission",
                            taskQueue2.getFactory(),
                            null
                    );
                    // List order is the argument order of the channel message.
                    List resendMessage0 = Lists.asList(secondWebViewHolder, view2, message, resend);
                    ReplyHandler replyHandler0 = new ReplyHandler(17, callback2);
                    channelHolder.send(resendMessage0, replyHandler0);
                }
                return;
            }
            case 12: {
                WebViewHolder webViewHolder2 = (WebViewHolder) first;
                WebView view = (WebView) second;
                SslErrorHandler sslErrorHandler = (SslErrorHandler) third;
                SslError sslError = (SslError) fourth;
                InstanceHolder instanceHolder = webViewHolder2.instanceHolder;
                Callback callback = new Callback(6);
                // Same flow as the form resubmission branch: null checks, a registration check,
                // then a send on the SSL error channel.
                instanceHolder.getClass();
                view.getClass();
                sslErrorHandler.getClass();
                sslError.getClass();
                TaskQueue taskQueue = instanceHolder.queue;
                taskQueue.getClass();
                if (!((InstanceStore) taskQueue.helper).contains(webViewHolder2)) {
                    Errors2.recordError(new PigeonError("missing-instance-error", "Callback to `WebViewClient.onReceivedSslError` failed because native instance was not in the instance manager.", ""));
                } else {
                    ChannelHolder channelHolder = new ChannelHolder(
                            (BinaryMessenger) taskQueue.store,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedSslError",
                            taskQueue.getFactory(),
                            null
                    );
                    List sendArguments = Lists.asList(webViewHolder2, view, sslErrorHandler, sslError);
                    ReplyHandler replyHandler = new ReplyHandler(18, callback);
                    channelHolder.send(sendArguments, replyHandler);
                }
                return;
            }
            case 13: {
                WebViewHolder webViewHolder3 = (WebViewHolder) first;
                WebView view3 = (WebView) second;
                WebResourceRequest request = (WebResourceRequest) third;
                WebResourceError requestError = (WebResourceError) fourth;
                InstanceHolder instanceHolder = webViewHolder3.instanceHolder;
                Callback callback = new Callback(6);
                // Same flow, with the request and its error sent on the request error channel.
                instanceHolder.getClass();
                view3.getClass();
                request.getClass();
                requestError.getClass();
                TaskQueue taskQueue = instanceHolder.queue;
                taskQueue.getClass();
                if (!((InstanceStore) taskQueue.helper).contains(webViewHolder3)) {
                    Errors2.recordError(new PigeonError("missing-instance-error", "Callback to `WebViewClient.onReceivedRequestError` failed because native instance was not in the instance manager.", ""));
                } else {
                    ChannelHolder channelHolder = new ChannelHolder(
                            (BinaryMessenger) taskQueue.store,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedRequestError",
                            taskQueue.getFactory(),
                            null
                    );
                    List sendArguments = Lists.asList(webViewHolder3, view3, request, requestError);
                    ReplyHandler replyHandler = new ReplyHandler(14, callback);
                    channelHolder.send(sendArguments, replyHandler);
                }
                return;
            }
            default: {
                WebViewHolder webViewHolder4 = (WebViewHolder) first;
                WebView view4 = (WebView) second;
                WebResourceRequest request = (WebResourceRequest) third;
                WebResourceResponse response = (WebResourceResponse) fourth;
                InstanceHolder instanceHolder = webViewHolder4.instanceHolder;
                Callback callback = new Callback(6);
                // Same flow, with the request and its HTTP response sent on the HTTP error
                // channel.
                instanceHolder.getClass();
                view4.getClass();
                request.getClass();
                response.getClass();
                TaskQueue taskQueue = instanceHolder.queue;
                taskQueue.getClass();
                if (!((InstanceStore) taskQueue.helper).contains(webViewHolder4)) {
                    Errors2.recordError(new PigeonError("missing-instance-error", "Callback to `WebViewClient.onReceivedHttpError` failed because native instance was not in the instance manager.", ""));
                } else {
                    ChannelHolder channelHolder = new ChannelHolder(
                            (BinaryMessenger) taskQueue.store,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedHttpError",
                            taskQueue.getFactory(),
                            null
                    );
                    List sendArguments = Lists.asList(webViewHolder4, view4, request, response);
                    ReplyHandler replyHandler = new ReplyHandler(7, callback);
                    channelHolder.send(sendArguments, replyHandler);
                }
                return;
            }
        }
    }
}
