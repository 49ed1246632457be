package unnamed;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRouting;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;
import androidx.credentials.playservices.controllers.CredentialProviderController;
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;

import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugins.firebase.crashlytics.FlutterError;
import io.flutter.view.FlutterCallbackInformation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicMarkableReference;

/**
 * One class serves many unrelated tasks; kind selects the branch in run, and target and argument
 * must match its casts.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Always kind 0, so run passes argument to handleInputFuture; the int is ignored.
    public TaskRunnable(ChainedFuture target, int unused, ListenableFuture argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    // Sanitizes the id with a 1024 limit before any comparison, so stored and compared values
    // match.
    private final void setUserId() {
        CrashlyticsFacade facade = (CrashlyticsFacade) this.target;
        String userId = (String) this.argument;
        UserMetadataStore metadata = facade.controller.userMetadata;
        metadata.getClass();
        String sanitized = KeySanitizer.sanitize(1024, userId);
        // Compare and set share one lock, so two racing calls cannot both see a change.
        synchronized ((AtomicMarkableReference) metadata.userIdRef) {
            String current = (String) ((AtomicMarkableReference) metadata.userIdRef).getReference();
            String defaultText = IoUtils.defaultText;
            // Equal ids, both null included, return without queuing work. Otherwise the value is
            // stored marked true, and the kind-11 task is submitted after the lock is released.
            if (sanitized == null ? current == null : sanitized.equals(current)) {
                return;
            }
            ((AtomicMarkableReference) metadata.userIdRef).set(sanitized, true);
        }
        ((WorkQueue) ((TokenRequest) metadata.workers).second).submit(new DispatchRunnable(11, metadata));
    }

    // Kinds 0 to 28 have cases; any other value, negative included, reaches the default branch.
    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                CredentialProviderController.$r8$lambda$6Usb3RlKxkx2BBb45dTT9Y_sTP8((CallbackTarget)this.target, this.argument);
                return;
            }
            case 28: {
                CredentialProviderBeginSignInController.$r8$lambda$bX94tmVfw35tJWeqEKGAQZzZkaQ((CredentialProviderBeginSignInController)this.target, (SignInOutcome)this.argument);
                return;
            }
            case 27: {
                CredentialProviderBeginSignInController.$r8$lambda$7zoW7PVK_eq8WIYlTX7GtGZEz6c((CredentialProviderBeginSignInController)this.target, (SignInCancellation)this.argument);
                return;
            }
            case 26: {
                CredentialProviderBeginSignInController.$r8$lambda$_RaDe6ZUbrDHSJWX8gfn1FerUD0((CredentialProviderBeginSignInController)this.target, (SignInError)this.argument);
                return;
            }
            case 25: {
                CreatePublicKeyCredentialController.$r8$lambda$87J9bQWIR7JRQRUDAAURv25N6wY((CreatePublicKeyCredentialController)this.target, (CreateCredentialError)this.argument);
                return;
            }
            case 24: {
                CreatePublicKeyCredentialController.$r8$lambda$BRPev__kVq7w295qbsSiomk3uFU((CallbackTarget)this.target, (CreateCredentialResult)this.argument);
                return;
            }
            case 23: {
                CreatePasswordCredentialController.$r8$lambda$XIRfo0sGk007R50jaDwwyr4p0aU((CreatePasswordCredentialController)this.target, (CreateCredentialError)this.argument);
                return;
            }
            case 22: {
                CreateDigitalCredentialController.$r8$lambda$274CEehyqW22xyQS_KeKm1ZXMUE((CreateDigitalCredentialController)this.target, (CreateCredentialError)this.argument);
                return;
            }
            case 21: {
                CrashlyticsFacade facade = (CrashlyticsFacade)this.target;
                FlutterError error = (FlutterError)this.argument;
                CrashReportController controller = facade.controller;
                ExceptionCounters counters = facade.counters;
                // Both counter keys are written before the settings check, so they are set even
                // when the error is dropped.
                controller.setInternalKey("com.crashlytics.on-demand.recorded-exceptions", Integer.toString(((AtomicInteger)counters.recorded).get()));
                facade.controller.setInternalKey("com.crashlytics.on-demand.dropped-exceptions", Integer.toString(((AtomicInteger)counters.dropped).get()));
                CrashReportController current = facade.controller;
                Thread thread = Thread.currentThread();
                SettingsSource settings = current.settingsProvider;
                // With no settingsProvider the error is logged as a warning and not handled.
                if (settings == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", (Throwable)null);
                    return;
                }
                current.handleException(settings, thread, error, true);
                return;
            }
            case 20: {
                setUserId();
                return;
            }
            // Always stores FALSE for the named flag.
            case 19: {
                ((CrashReportController)this.target).setFlag((String)this.argument, Boolean.FALSE);
                return;
            }
            case 18: {
                io.opentelemetry.context.Context.d((io.opentelemetry.context.Context)this.target, (Runnable)this.argument);
                return;
            }
            case 17: {
                Iterable entries = (List)this.target;
                TrackedValue tracked = (TrackedValue)this.argument;
                // Each entry gets its own state. A constrained value yields ConstraintNotMet with
                // that matcher's reason code, otherwise the shared ConstraintMet. An empty list
                // does nothing.
                for (ConstraintEntry entry : (Iterable<ConstraintEntry>)entries) {
                    Object value = tracked.value;
                    StateMatcher matcher = entry.matcher;
                    ConstraintState state = matcher.isConstrained(value) ? new ConstraintNotMet(matcher.reasonCode()) : ConstraintMet.INSTANCE;
                    StateChannel channel = entry.channel;
                    channel.getClass();
                    channel.offer(state);
                }
                return;
            }
            // The whole list goes to the consumer as one call, not element by element.
            case 16: {
                ((BatchOwner)this.target).consumer.accept((ArrayList)this.argument);
                return;
            }
            case 15: {
                LazySet set = (LazySet)this.target;
                ValueProvider provider = (ValueProvider)this.argument;
                // Under the set's lock: while values is null the provider waits unresolved. Once
                // values exists, get runs at once, still holding the lock.
                synchronized (set) {
                    if (set.values == null) {
                        set.pendingProviders.add(provider);
                    } else {
                        set.values.add(provider.get());
                    }
                }
                return;
            }
            case 14: {
                DeferredProvider deferred = (DeferredProvider)this.target;
                ValueProvider provider = (ValueProvider)this.argument;
                // Read before locking; a second provide reports illegal state and leaves the first
                // provider.
                if (deferred.provider != DeferredProvider.UNSET) {
                    CoroutineErrors.reportIllegalState("provide() can be called only once.");
                    return;
                }
                ProvisionHandler handler;
                // Handler is taken and cleared together with storing the provider, so only one
                // call receives it.
                synchronized (deferred) {
                    handler = deferred.pendingHandler;
                    deferred.pendingHandler = null;
                    deferred.provider = provider;
                }
                // Runs outside the lock; pendingHandler must have been set before this task runs.
                handler.onProvided(provider);
                return;
            }
            case 13: {
                LifecycleHost host = (ActivityHost)this.target;
                PendingRequest request = (PendingRequest)this.argument;
                // The request is attached to the host's lifecycle; nothing runs here directly.
                host.getLifecycle().register(new LifecycleCallback(0, request, host));
                return;
            }
            case 12: {
                Context context = (Context)this.target;
                ArrayList<ShortcutEntry> shortcuts = (ArrayList<ShortcutEntry>)this.argument;
                // All dynamic shortcuts are removed first, so the added list replaces rather than
                // merges.
                context.getSystemService(ShortcutManager.class).removeAllDynamicShortcuts();
                Lazies.saverInstance(context).getClass();
                // Any registered listener throws here; the listener list must be empty.
                Iterator iterator = ((ArrayList)Lazies.listenerList(context)).iterator();
                if (iterator.hasNext()) {
                    throw EnumHelpers.unexpectedElement(iterator);
                }
                // On SDK 32 and lower the list is copied, so removals below never touch the
                // caller's list.
                if (Build.VERSION.SDK_INT <= 32) {
                    ArrayList<ShortcutEntry> copy = new ArrayList<>(shortcuts);
                    for (ShortcutEntry entry : shortcuts) {
                        entry.getClass();
                    }
                    shortcuts = copy;
                }
                // The loop walks a copy, so removing from shortcuts during it is allowed.
                if (Build.VERSION.SDK_INT <= 29) {
                    // Older platforms cannot use URI icons, so they are replaced by decoded bitmaps.
                    for (ShortcutEntry entry : new ArrayList<>(shortcuts)) {
                        IconCompat iconCompat = entry.icon;
                        if (iconCompat != null) {
                            int iconType = iconCompat.a;
                            // Only icon types 6 and 4 are re-decoded; other types are kept
                            // unchanged.
                            if (iconType != 6 && iconType != 4) continue;
                            InputStream inputStream = iconCompat.e(context);
                            if (inputStream != null) {
                                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                                if (bitmap != null) {
                                    IconCompat converted;
                                    // Type 6 becomes a type 5 icon, type 4 becomes type 1, both
                                    // holding the decoded bitmap.
                                    if (iconType == 6) {
                                        converted = new IconCompat(5);
                                        converted.b = bitmap;
                                    } else {
                                        converted = new IconCompat(1);
                                        converted.b = bitmap;
                                    }
                                    entry.icon = converted;
                                    continue;
                                }
                            }
                        }
                        // Reached for a null icon, a null stream or an undecodable image: the
                        // shortcut is dropped, not shown without an icon.
                        shortcuts.remove(entry);
                    }
                }
                ArrayList<ShortcutInfo> infos = new ArrayList<>();
                for (ShortcutEntry entry : shortcuts) {
                    entry.getClass();
                    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(entry.context, entry.id).setShortLabel(entry.shortLabel)
                            .setIntents(entry.intents);
                    IconCompat iconCompat = entry.icon;
                    if (iconCompat != null) {
                        builder.setIcon(iconCompat.f(entry.context));
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.setLongLabel(null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        builder.setDisabledMessage(null);
                    }
                    // Every shortcut gets rank 0, so the list order is not expressed through rank.
                    builder.setRank(0);
                    PersistableBundle extras = entry.extras;
                    if (extras != null) {
                        builder.setExtras(extras);
                    }
                    int sdk = Build.VERSION.SDK_INT;
                    // From SDK 29 the builder is marked long-lived. Older versions store
                    // extraLongLived false in extras, creating the bundle if absent, and the
                    // second setExtras replaces the first.
                    if (sdk >= 29) {
                        ShortcutApi29.markLongLived(builder);
                    } else {
                        if (entry.extras == null) {
                            entry.extras = new PersistableBundle();
                        }
                        ((BaseBundle)entry.extras).putBoolean("extraLongLived", false);
                        builder.setExtras(entry.extras);
                    }
                    // SDK 33 and above get the extra builder defaults as well.
                    if (sdk >= 33) {
                        ShortcutApi33.applyDefaults(builder);
                    }
                    infos.add(builder.build());
                }
                // Listeners are checked again only when the platform accepts the new shortcuts.
                if (context.getSystemService(ShortcutManager.class).addDynamicShortcuts(infos)) {
                    Lazies.saverInstance(context).getClass();
                    Iterator listeners = ((ArrayList)Lazies.listenerList(context)).iterator();
                    if (listeners.hasNext()) {
                        throw EnumHelpers.unexpectedElement(listeners);
                    }
                }
                return;
            }
            case 11: {
                Context context = (Context)this.target;
                ResultChannel resultChannel = (CompletableResult)this.argument;
                try {
                    // -1 is the default when no handle was stored, so it means none is registered.
                    long handle = PluginPreferences.get(context).getLong("com.bbflight.background_downloader.callbackDispatcherRawHandle", -1L);
                    // Every path completes resultChannel exactly once: null on a missing handle,
                    // missing callback info or any exception.
                    if (handle == -1L) {
                        Log.w("Callbacks", "getMethodChannel without registered callbackDispatcherRawHandle");
                        resultChannel.complete(null);
                        return;
                    }
                    // The headless engine is created before the lookup, so it exists even if the
                    // lookup fails.
                    DartRunner runner = new HeadlessEngine(context, false).executor;
                    FlutterCallbackInformation information = FlutterCallbackInformation.lookupCallbackInformation(handle);
                    if (information == null) {
                        Log.w("Callbacks", "invokeOnStartCallback failed to find callbackDispatcher");
                        resultChannel.complete(null);
                        return;
                    }
                    String bundlePath = (String)((TokenRequest)((LoaderHolder)TokenRequest.getInstance().first).settings).second;
                    AssetManager assets = context.getAssets();
                    runner.executeCallback(new TokenRequest(15, assets, bundlePath, information));
                    ChannelRegistry registry = BackgroundChannels.registry;
                    // The new channel is both stored in BackgroundChannels and returned through
                    // the result.
                    resultChannel.complete(BackgroundChannels.callbackChannel = new CallbackChannel(runner.messenger, "com.bbflight.background_downloader.callbacks"));
                    return;
                }
                catch (Exception exception) {
                    Log.e("Callbacks", "Error creating MethodChannel", exception);
                    resultChannel.complete(null);
                    return;
                }
            }
            case 10: {
                StateHolder holder = (StateHolder)this.target;
                // The new state is stored before notifying, so it is kept even when no
                // notification is sent.
                Object state = holder.state = ((StateUpdater)this.argument).apply(holder.state);
                StateNotifier notifier = new StateNotifier(holder, state, 1);
                HandlerWrapper wrapper = (HandlerWrapper)holder.handlerWrapper;
                // Posts only while the handler's looper thread is alive; otherwise the update is
                // silent.
                if (wrapper.handler.getLooper().getThread().isAlive()) {
                    wrapper.post(notifier);
                }
                return;
            }
            // Only preferredDevice is passed on, not the whole output.
            case 9: {
                ((DeviceListener)this.target).onDeviceSelected(((AudioOutput)this.argument).preferredDevice);
                return;
            }
            case 8: {
                ChannelHolder holder = (ChannelHolder)this.target;
                AudioDeviceInfo device = (AudioDeviceInfo)this.argument;
                // Does nothing once the routing listener is cleared.
                if (holder.routingListener != null) {
                    CapabilitiesReceiver receiver = ((AudioSinkImpl)((SinkHolder)holder.owner).sink).capabilitiesReceiver;
                    // Same device as before is ignored, so capabilities are recomputed only on a
                    // real route change.
                    if (receiver != null && !device.equals(receiver.routedDevice)) {
                        receiver.routedDevice = device;
                        receiver.onCapabilitiesChanged(CapabilitiesSupport.fromRoutedDevice(receiver.context, receiver.attributes, device));
                    }
                }
                return;
            }
            case 7: {
                ChannelHolder holder = (ChannelHolder)this.target;
                // Reads the routed device on the calling thread, then hands it to holder's handler
                // as kind 8.
                AudioDeviceInfo routedDevice = ((AudioRouting)this.argument).getRoutedDevice();
                // A null device means nothing is posted.
                if (routedDevice != null) {
                    ((Handler)holder.handler).post(new TaskRunnable(8, holder, routedDevice));
                }
                return;
            }
            case 6: {
                TaggedHolder2 holder = (TaggedHolder2)this.target;
                EventPayload payload = (EventPayload)this.argument;
                PlayerListenerProxy proxy = (PlayerListenerProxy)holder.secondary;
                String deviceSummary = DeviceInfo.summary;
                // Delivers the payload to the player's listener set.
                ConnectionDriver.dispatchEvent(proxy.player.listeners, payload);
                return;
            }
            case 5: {
                TaggedHolder2 holder = (TaggedHolder2)this.target;
                // Empty block only synchronizes with writers of the counters.
                synchronized ((CounterSet)this.argument) {
                }
                PlayerListenerProxy proxy = (PlayerListenerProxy)holder.secondary;
                String deviceSummary = DeviceInfo.summary;
                PlaybackEventCollector collector = proxy.player.eventCollector;
                // Event 1013 is stamped with the period tracked as current when this runs.
                collector.sendEvent(collector.generateEventTime((PeriodKey)collector.periodTracker.currentPeriod), 1013, new EventDispatch(10));
                return;
            }
            case 4: {
                Context context = (Context)this.target;
                AudioInitCallback callback = (AudioInitCallback)this.argument;
                // The manager is set before onReady, so the callback can rely on it.
                BarController.audioManager = (AudioManager)context.getSystemService("audio");
                callback.onReady();
                return;
            }
            case 3: {
                ResourceSession session = (ResourceSession)this.target;
                PendingAction action = (PendingAction)this.argument;
                ((UsageTracker)session.usageTracker).markUsed();
                LockedState lockedState = (LockedState)session.lockedState;
                synchronized (lockedState.lock) {
                    lockedState.prepare();
                    action.run();
                }
                return;
            }
            case 2: {
                OrderedExecutor executor = (OrderedExecutor)this.target;
                Runnable runnable = (Runnable)this.argument;
                try {
                    runnable.run();
                }
                finally {
                    // In finally so the next task is scheduled even when the runnable throws; the
                    // exception still propagates.
                    executor.scheduleNext();
                }
                return;
            }
            // Argument must be a ListenerEntry belonging to this future.
            case 1: {
                ((ChainedFuture)this.target).handleListener((ListenerEntry)this.argument);
                return;
            }
            case 0: {
                ((ChainedFuture)this.target).handleInputFuture((ListenableFuture)this.argument);
                return;
            }
        }
    }
}
