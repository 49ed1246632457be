/*
 * A general-purpose holder whose two untyped slots, primary and secondary, take different meanings
 * according to an integer type code that each constructor sets. Its methods each assume the slot
 * contents left by one particular constructor and cast them without checking, so calling a method
 * on a holder built for another role fails with a ClassCastException. The roles include: rounding
 * a seek bar's drawables, switching emoji monitoring on an EditText, a counter-based blocker, file
 * locks, a serial future sequencer, and HTTP request execution with retries. Other roles delegate
 * tree navigation to an adapter, build media renderers, and handle credential and keyboard-state
 * callbacks.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsSeekBar;
import android.widget.EditText;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.Result;

/**
 * Construct with the constructor that matches the role you need. For example, tryBlock and unblock
 * need the counter and flag laid down by the BlockingConfig constructor, and executeRequest needs
 * the Defaults constructor's defaults and response pool.
 */
public class TaggedHolder2 implements ListenerApi, TreeModel, ResultContinuation, SessionFactory, UriParser, CredentialCallback, MethodHandler {

    /**
     * Attribute ids read in this order by applyAttributes. Index 0 yields the indeterminate
     * drawable and index 1 yields the progress drawable.
     */
    public static final int[] drawableAttrs = new int[] {android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * One shared instance is placed in the secondary slot of every holder built from a FileStore.
     */
    public static final Defaults defaultInstance = new Defaults(19, (byte) 0);

    /**
     * Selects which constructor's layout the slots follow. It is also the switch key in
     * applyAttributes and toString.
     */
    public int type;

    /**
     * The contents of both slots depend on type. A method reads only the slots that its own
     * constructor filled.
     */
    public Object primary;
    public Object secondary;

    /**
     * Type 1 restyles the seek bar held in primary. Every other type treats primary as an EditText
     * and reads one boolean attribute that turns emoji monitoring on or off.
     */
    public void applyAttributes(AttributeSet set, int defStyleAttr) {
        switch (type) {
            case 1:
                AbsSeekBar absSeekBar = (AbsSeekBar) this.primary;
                ValueHolder values = ValueHolder.obtain(absSeekBar.getContext(), set, drawableAttrs, defStyleAttr);
                Drawable indeterminate = values.getDrawable(0);
                if (indeterminate != null) {
                    // Each frame of an animation is rounded separately into a new
                    // AnimationDrawable. The one-shot flag and every frame's duration are carried
                    // over, so playback timing stays the same.
                    if (indeterminate instanceof AnimationDrawable) {
                        AnimationDrawable animationDrawable = (AnimationDrawable) indeterminate;
                        int numberOfFrames = animationDrawable.getNumberOfFrames();
                        AnimationDrawable animationDrawable2 = new AnimationDrawable();
                        animationDrawable2.setOneShot(animationDrawable.isOneShot());
                        for (int i = 0; i < numberOfFrames; i++) {
                            Drawable roundDrawable = roundDrawable(animationDrawable.getFrame(i), true);
                            // Rounded frames are wrapped in a ClipDrawable, and a clip drawable
                            // shows nothing at level 0. Level 10000 makes the whole frame visible,
                            // both for each frame and for the animation as a whole.
                            roundDrawable.setLevel(10000);
                            animationDrawable2.addFrame(roundDrawable, animationDrawable.getDuration(i));
                        }
                        animationDrawable2.setLevel(10000);
                        indeterminate = animationDrawable2;
                    }
                    absSeekBar.setIndeterminateDrawable(indeterminate);
                }
                Drawable progress = values.getDrawable(1);
                if (progress != null) {
                    // The progress drawable is not clipped at the top level. roundDrawable clips
                    // only the layers tagged as progress or secondary progress inside a
                    // LayerDrawable.
                    absSeekBar.setProgressDrawable(roundDrawable(progress, false));
                }
                values.recycle();
                return;
            default:
                Context context = ((EditText) this.primary).getContext();
                // The attribute defaults to true when absent, so monitoring stays enabled unless a
                // style turns it off. The typed array is recycled in finally even if reading
                // throws.
                TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleables.EDIT_TEXT, defStyleAttr, 0);
                boolean z = true;
                try {
                    if (obtainStyledAttributes.hasValue(14)) {
                        z = obtainStyledAttributes.getBoolean(14, true);
                    }
                } finally {
                    obtainStyledAttributes.recycle();
                }
                setMonitoring(z);
                return;
        }
    }

    /**
     * Reaches the watcher through the adapter's owner holder and acts only when the requested
     * state differs from the current one. Any pending load callback is removed from the loader
     * under its write lock, so the loader's callback list is never changed while readers hold the
     * read lock.
     */
    public void setMonitoring(boolean enabled) {
        InputTextWatcher watcher = (InputTextWatcher) ((TaggedHolder2) ((ClassLoaderAdapter) this.secondary).owner).secondary;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiLoader loader = EmojiLoader.get();
                LoadCallback callback = watcher.initCallback;
                Checks.requireNonNull(callback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = loader.lock;
                lock.writeLock().lock();
                try {
                    loader.callbacks.remove(callback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            // When enabling, the watcher refreshes the text against the loader's current state
            // right away. Text typed while monitoring was off is therefore processed without
            // waiting for a load callback.
            if (enabled) {
                InputTextWatcher.refresh(watcher.editText, EmojiLoader.get().getLoadState());
            }
        }
    }

    public TaggedHolder2(AbsSeekBar absSeekBar) {
        this.type = 1;
        this.primary = absSeekBar;
    }

    /**
     * Type 18 keeps the context with a codec selector for createRenderers. Any other value builds
     * a type 17 holder with a fresh session factory and copies its three fields, so the resulting
     * type is 17, not the argument.
     */
    public TaggedHolder2(Context context, int i) {
        this.type = i;
        switch (i) {
            case 18:
                this.primary = context;
                this.secondary = new CodecSelector(context, 2);
                return;
            default:
                TaggedHolder2 taggedHolder2 = new TaggedHolder2(context, new HttpSessionFactory(0));
                this.type = taggedHolder2.type;
                this.primary = taggedHolder2.primary;
                this.secondary = taggedHolder2.secondary;
                return;
        }
    }

    /**
     * Type 19 attaches a text watcher and an editable factory shared by every EditText. Other
     * types store an adapter around the EditText for setMonitoring, wrapInputConnection and
     * filterKeyListener.
     */
    public TaggedHolder2(EditText editText, int i) {
        this.type = i;
        switch (i) {
            case 19:
                this.primary = editText;
                InputTextWatcher watcher = new InputTextWatcher(editText);
                this.secondary = watcher;
                editText.addTextChangedListener(watcher);
                // Double-checked locking builds the shared factory only once across threads. The
                // class lookup does not initialize the class, and a failed lookup leaves
                // watcherClass unset while the factory is still published.
                if (EditableFactoryHolder.instance == null) {
                    synchronized (EditableFactoryHolder.LOCK) {
                        if (EditableFactoryHolder.instance == null) {
                            EditableFactoryHolder factory = new EditableFactoryHolder();
                            try {
                                EditableFactoryHolder.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                            } catch (Throwable ignored) {
                                // the watcher class is optional
                            }
                            EditableFactoryHolder.instance = factory;
                        }
                    }
                }
                editText.setEditableFactory(EditableFactoryHolder.instance);
                return;
            default:
                this.primary = editText;
                this.secondary = new ClassLoaderAdapter(editText);
                return;
        }
    }

    /**
     * Both animation constructors use type 25. An Animator is wrapped in a new AnimatorSet in
     * secondary with primary left null, while a view Animation goes in primary with secondary
     * null.
     */
    public TaggedHolder2(Animator animator) {
        this.type = 25;
        this.primary = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.secondary = animatorSet;
        animatorSet.play(animator);
    }

    public TaggedHolder2(Animation animation) {
        this.type = 25;
        this.primary = animation;
        this.secondary = null;
    }

    /**
     * Undoes one tryBlock under the same monitor. The counter is decremented before the check, so
     * an unbalanced call leaves it negative when the exception is thrown.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger) this.primary).decrementAndGet();
            if (((AtomicInteger) this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    public TaggedHolder2(int i, Object second, Object first, boolean z) {
        this.type = i;
        this.secondary = second;
        this.primary = first;
    }

    /**
     * Type 29 registers a JSON method channel on the bus under the name "flutter/localization".
     * The handler is a CallbackHolder that refers back to this holder.
     */
    public TaggedHolder2(MessageBus bus) {
        this.type = 29;
        CallbackHolder handler = new CallbackHolder(21, this);
        PlatformChannel channel = new PlatformChannel(bus, "flutter/localization", Constants.JSON_CODEC, null);
        this.primary = channel;
        channel.setHandler(handler);
    }

    public TaggedHolder2(Context context, HttpSessionFactory sessionFactory) {
        this.type = 17;
        this.primary = context.getApplicationContext();
        this.secondary = sessionFactory;
    }

    /**
     * Type 11 starts with a zero counter and a false flag, which tryBlock and unblock then read.
     */
    public TaggedHolder2(BlockingConfig config) {
        this.type = 11;
        this.primary = new AtomicInteger(0);
        this.secondary = new AtomicBoolean(false);
    }

    public TaggedHolder2(FileStore fileStore) {
        this.type = 2;
        this.primary = fileStore;
        this.secondary = defaultInstance;
    }

    /**
     * Type 8 stores the request defaults and the response pool that executeRequest reads when it
     * buffers response bodies.
     */
    public TaggedHolder2(Defaults defaults) {
        this.type = 8;
        ResponseData pool = new ResponseData(0, false);
        this.primary = defaults;
        this.secondary = pool;
    }

    /**
     * Type 15 wraps one shared ClientCore in two adapters. Both slots therefore act on the same
     * client state.
     */
    public TaggedHolder2(GenericHolder holder, ClientConfig config) {
        this.type = 15;
        ClientCore core = new ClientCore(holder, config);
        this.primary = new ClassLoaderAdapter(10, core);
        this.secondary = new ClientHandle(14, core);
    }

    /**
     * Blocks in FileChannel.lock until the lock file in the app's files directory can be locked.
     * The channel goes in primary and the lock in secondary, the order releaseLock expects.
     */
    public static TaggedHolder2 createFileLock(Context context) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            fileChannel = new RandomAccessFile(file, "rw").getChannel();
            fileLock = fileChannel.lock();
            return new TaggedHolder2(14, fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // On any failure, whatever was acquired is released and the channel is closed. Errors
            // during that cleanup are swallowed, and null is returned so that callers proceed
            // without the lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Synchronized together with unblock. While the flag in secondary is false, each successful
     * call adds one to the counter, and a matching unblock takes it away.
     */
    public synchronized boolean tryBlock() {
        if (((AtomicBoolean) this.secondary).get()) {
            return false;
        }
        ((AtomicInteger) this.primary).incrementAndGet();
        return true;
    }

    /**
     * Rebuilds a drawable with 5-pixel rounded corners. LayerDrawables are rebuilt layer by layer,
     * bitmaps become rounded shapes, and any other drawable is returned unchanged.
     */
    public Drawable roundDrawable(Drawable drawable, boolean z) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] drawableArr = new Drawable[numberOfLayers];
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                // Only layers whose id is progress or secondaryProgress are clipped, so their fill
                // can follow the progress level. Background layers are rounded but always drawn in
                // full.
                drawableArr[i] = roundDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable layerDrawable2 = new LayerDrawable(drawableArr);
            // The new LayerDrawable must copy each layer's id, gravity, size and insets from the
            // source. Without this, progress ids would be lost and the layers would lose their
            // layout.
            for (int i2 = 0; i2 < numberOfLayers; i2++) {
                layerDrawable2.setId(i2, layerDrawable.getId(i2));
                layerDrawable2.setLayerGravity(i2, layerDrawable.getLayerGravity(i2));
                layerDrawable2.setLayerWidth(i2, layerDrawable.getLayerWidth(i2));
                layerDrawable2.setLayerHeight(i2, layerDrawable.getLayerHeight(i2));
                layerDrawable2.setLayerInsetLeft(i2, layerDrawable.getLayerInsetLeft(i2));
                layerDrawable2.setLayerInsetRight(i2, layerDrawable.getLayerInsetRight(i2));
                layerDrawable2.setLayerInsetTop(i2, layerDrawable.getLayerInsetTop(i2));
                layerDrawable2.setLayerInsetBottom(i2, layerDrawable.getLayerInsetBottom(i2));
                layerDrawable2.setLayerInsetStart(i2, layerDrawable.getLayerInsetStart(i2));
                layerDrawable2.setLayerInsetEnd(i2, layerDrawable.getLayerInsetEnd(i2));
            }
            return layerDrawable2;
        }
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // The first bitmap seen is kept in secondary, and later bitmaps do not replace it.
            if (((Bitmap) this.secondary) == null) {
                this.secondary = bitmap;
            }
            // RoundRectShape takes eight radii, an x and a y for each of the four corners. Setting
            // all eight to 5 gives every corner the same 5-pixel radius.
            float[] fArr = new float[8];
            for (int i3 = 0; i3 < 8; i3++) {
                fArr[i3] = 5.0f;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(fArr, null, null));
            // The bitmap shader repeats the image horizontally and stretches its edge pixels
            // vertically. The source paint's color filter is copied so tinting survives the
            // conversion.
            shapeDrawable.getPaint().setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // When clipping is requested the shape is wrapped in a ClipDrawable, whose level (0 to
            // 10000) controls how much of the shape is drawn.
            return z ? new ClipDrawable(shapeDrawable, 3, 1) : shapeDrawable;
        }
        return drawable;
    }

    @Override
    public Object getByKey(int level, String key) {
        // The tree methods here delegate to the adapter in secondary. Calling getClass() on the
        // observer in primary throws NullPointerException if the observer is null, so these
        // methods require it to be set.
        Object value = ((NodeTreeAdapter) this.secondary).getByKey(level, key);
        ((NodeObserver) this.primary).getClass();
        return value;
    }

    /**
     * Entering and leaving the event's monitor waits for any thread that currently holds it, so
     * that thread's writes are visible before the event is posted. Nothing is posted when no
     * handler is stored.
     */
    public void dispatchEvent(PendingEvent event) {
        // acquires and releases the event's monitor before posting
        synchronized (event) {
        }
        Handler handler = (Handler) this.primary;
        if (handler != null) {
            handler.post(new TaskRunnable(5, this, event));
        }
    }

    @Override
    public boolean isComplete(Object obj) {
        return ((TreeNode) obj).isComplete();
    }

    public void setPair(Object key, Object value) {
        // A pair with a null key or a null value is ignored, and the adapter is left unchanged.
        if (key != null && value != null) {
            ((NodeTreeAdapter) this.secondary).setPair(key, value);
            ((NodeObserver) this.primary).getClass();
        }
    }

    public Object transform(Object java) {
        return ((NodeTreeAdapter) this.secondary).transform(java);
    }

    @Override
    public int count(Object key) {
        return ((NodeTreeAdapter) this.secondary).count(key);
    }

    /**
     * Builds renderers in a fixed order: video, audio, text, two metadata outputs, motion and
     * picture. The handler must not be null, because its looper is read for the text and metadata
     * renderers.
     */
    public MediaRenderer[] createRenderers(Handler handler, PlaybackListener videoListener, PlaybackListener audioListener, PlaybackListener textListener, PlaybackListener metadataListener) {
        ArrayList arrayList = new ArrayList();
        Context context = (Context) this.primary;
        VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
        CodecSelector codecSelector = (CodecSelector) this.secondary;
        videoBuilder.codecSelector = codecSelector;
        videoBuilder.joiningTimeMs = 5000L;
        videoBuilder.eventHandler = handler;
        videoBuilder.eventListener = videoListener;
        videoBuilder.maxDroppedFrames = 50;
        // Each builder may be built only once. The event handler and listener must be set together
        // or left null together, or checkState fails.
        StateChecks.checkState(!videoBuilder.built);
        Handler eventHandler = videoBuilder.eventHandler;
        StateChecks.checkState(eventHandler == null && videoBuilder.eventListener == null || eventHandler != null && videoBuilder.eventListener != null);
        videoBuilder.built = true;
        arrayList.add(new MediaVideoRenderer(videoBuilder));
        AudioSinkBuilder audioBuilder = new AudioSinkBuilder(context);
        StateChecks.checkState(!audioBuilder.built);
        audioBuilder.built = true;
        if (audioBuilder.processorChain == null) {
            audioBuilder.processorChain = new GenericHolder(new AudioProcessorItem[0]);
        }
        AudioCapabilityInfo capabilities = audioBuilder.capabilities;
        TaskHolder receiver = audioBuilder.receiver;
        // When no capabilities were given, defaults are filled in for the receiver and provider
        // and the capabilities are built from a config bundle. When capabilities were given, the
        // receiver and provider must still be unset, or checkState fails.
        if (capabilities == null) {
            if (receiver == null) {
                audioBuilder.receiver = new TaskHolder(context, 16);
            }
            if (audioBuilder.capabilitiesProvider == null) {
                audioBuilder.capabilitiesProvider = Constants.AUDIO_DEFAULTS;
            }
            ConfigBundle bundle = new ConfigBundle();
            AudioAttributesInfo fallback = null;
            // A null context leaves the bundle without an application context. In that case the
            // builder's default attributes become the bundle's fallback.
            bundle.context = context != null ? context.getApplicationContext() : null;
            bundle.provider = Constants.AUDIO_DEFAULTS;
            if (context == null) {
                bundle.fallback = AudioAttributesInfo.DEFAULT;
            }
            if (context == null) {
                fallback = audioBuilder.defaultAttributes;
            }
            Context appContext = (Context) bundle.context;
            if (appContext == null) {
                bundle.fallback = fallback;
            }
            bundle.receiver = audioBuilder.receiver;
            TaskHolder bundleReceiver = (TaskHolder) bundle.receiver;
            bundle.provider = audioBuilder.capabilitiesProvider;
            if (bundleReceiver == null) {
                bundle.receiver = new TaskHolder(appContext, 16);
            }
            audioBuilder.capabilities = new AudioCapabilityInfo(bundle);
        } else {
            StateChecks.checkState(receiver == null);
            StateChecks.checkState(audioBuilder.capabilitiesProvider == null);
        }
        AudioSinkImpl audioSink = new AudioSinkImpl(audioBuilder);
        Context rendererContext = (Context) this.primary;
        arrayList.add(new MediaAudioRenderer(rendererContext, codecSelector, handler, audioListener, audioSink));
        Looper looper = handler.getLooper();
        arrayList.add(new SubtitleRenderer(textListener, looper));
        Looper metadataLooper = handler.getLooper();
        arrayList.add(new MetadataOutputRenderer(metadataListener, metadataLooper));
        arrayList.add(new MetadataOutputRenderer(metadataListener, metadataLooper));
        arrayList.add(new MotionRenderer());
        arrayList.add(new PictureRenderer(new PictureDecoderFactory(context, 0)));
        return (MediaRenderer[]) arrayList.toArray(new MediaRenderer[0]);
    }

    @Override
    public Object getChild(int index, Object parent) {
        return ((NodeTreeAdapter) this.secondary).getChild(index, parent);
    }

    @Override
    public Object getParent(Object node) {
        return ((NodeTreeAdapter) this.secondary).getParent(node);
    }

    @Override
    public Object fetchRemote(Uri uri, SourceStream stream) throws IOException {
        // Parses the manifest with the parser in primary. When secondary holds a non-empty list, a
        // copy restricted to that list is returned, and a null or empty list returns the manifest
        // as parsed.
        FilterableManifest manifest = (FilterableManifest) ((UriParser) this.primary).fetchRemote(uri, stream);
        List list = (List) this.secondary;
        return (list == null || list.isEmpty()) ? manifest : (FilterableManifest) manifest.copy(list);
    }

    @Override
    public void onError(Object error) {
        // Each error class maps to one error code, checked in order, and unmatched errors map to
        // UNKNOWN. The failure, together with the error's message, resumes the continuation in
        // secondary as a successful Result value.
        CredentialExceptionBase error2 = (CredentialExceptionBase) error;
        boolean z = error2 instanceof CredentialCanceledError;
        EError eError = EError.UNKNOWN;
        if (z) {
            eError = EError.CANCELED;
        } else if (error2 instanceof CredentialInterruptedError) {
            eError = EError.INTERRUPTED;
        } else if (error2 instanceof vf1) {
            eError = EError.PROVIDER_CONFIGURATION_ISSUE;
        } else if (error2 instanceof CredentialUnsupportedError) {
            eError = EError.UNSUPPORTED;
        } else if (error2 instanceof NoCredentialError) {
            eError = EError.NO_CREDENTIAL;
        }
        ((Continuation2) this.secondary).invoke(Result.box_impl(Result.constructor_impl(new CredentialFailure(eError, error2.getMessage(), null))));
    }

    @Override
    public void onResult(Object result) {
        CredentialResponse response = (CredentialResponse) result;
        Continuation2 continuation2 = (Continuation2) this.secondary;
        response.getClass();
        CredentialData credential = response.credential;
        // Only a custom credential whose type string matches the ID-token type is converted with
        // the parser in primary. Every other credential resumes the continuation with an
        // unexpected-type failure that names the credential.
        if ((credential instanceof CustomCredentialData) && Equality.areEqual(credential.type, "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")) {
            GoogleIdCredential idCredential = (GoogleIdCredential) ((CredentialParser) this.primary).converter.invoke(credential);
            Uri pictureUri = idCredential.profilePictureUri;
            String givenName = idCredential.givenName;
            // A missing given name becomes an empty string, and a missing picture URI stays null
            // rather than becoming a string.
            GoogleAccountInfo accountInfo = new GoogleAccountInfo(idCredential.id, idCredential.idToken, idCredential.displayName, givenName == null ? "" : givenName, idCredential.familyName, idCredential.phoneNumber, pictureUri != null ? pictureUri.toString() : null);
            continuation2.invoke(Result.box_impl(Result.constructor_impl(new CredentialSuccess(accountInfo))));
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Unexpected credential type: ");
        sb.append(credential);
        continuation2.invoke(Result.box_impl(Result.constructor_impl(new CredentialFailure(EError.UNEXPECTED_CREDENTIAL_TYPE, sb.toString(), null))));
    }

    @Override
    public Object resolve(Object value) {
        Object resolved = ((NodeTreeAdapter) this.secondary).resolve(value);
        ((NodeObserver) this.primary).getClass();
        return resolved;
    }

    /**
     * Replies with the map in primary, which starts as an empty HashMap under type 28. When no
     * keyboard is attached, that map is returned for any method name.
     */
    @Override
    public void onMethodCall(ParamsHolder call, MethodResult result) {
        Worker worker = (Worker) this.secondary;
        if ((ValueHolder) worker.keyboard == null) {
            ((ResultReply) result).success((Map) this.primary);
            return;
        }
        String method = call.method;
        method.getClass();
        if (!method.equals("getKeyboardState")) {
            ((ResultReply) result).notImplemented();
            return;
        }
        try {
            // Only getKeyboardState reaches this point. It stores a read-only view of the first
            // responder's pressed keys in primary, and later calls return that view.
            this.primary = Collections.unmodifiableMap(((KeyboardResponder) ((KeyResponder[]) ((ValueHolder) worker.keyboard).tag)[0]).pressedKeys);
        } catch (IllegalStateException e) {
            ((ResultReply) result).error("error", e.getMessage(), null);
        }
        ((ResultReply) result).success((Map) this.primary);
    }

    public Object evaluateDefault() {
        Object value = ((NodeTreeAdapter) this.secondary).valueAt(null);
        ((NodeObserver) this.primary).getClass();
        return value;
    }

    /**
     * Recurses depth first into every descendant of the node, so the stack depth grows with the
     * depth of the tree. For each node it only requires the observer to be set.
     */
    public void visitChildren(Object node) {
        ((NodeObserver) this.primary).getClass();
        NodeTreeAdapter nodeTreeAdapter = (NodeTreeAdapter) this.secondary;
        int childCount = nodeTreeAdapter.childCount(node);
        int i = 0;
        while (i < childCount) {
            int i2 = i + 1;
            visitChildren(nodeTreeAdapter.getChild(i, node));
            i = i2;
        }
    }

    public void validateRange(Object parent, TreePath start, TreePath end) {
        if (parent != null) {
            TreeNode node = (TreeNode) parent;
        }
        // The observer check runs only when the parent and both paths are non-null.
        if (parent != null && start != null && end != null) {
            ((NodeObserver) this.primary).getClass();
        }
    }

    @Override
    public int childCount(Object node) {
        return ((NodeTreeAdapter) this.secondary).childCount(node);
    }

    /**
     * A path with a negative level is looked up by its index and key. Any other path is resolved
     * by the adapter from the whole path.
     */
    public Object resolveTarget(TreePath path) {
        if (path.level < 0) {
            return getByKey(path.index, path.key());
        }
        Object value = ((NodeTreeAdapter) this.secondary).valueAt(path);
        ((NodeObserver) this.primary).getClass();
        return value;
    }

    @Override
    public void assign(int i, int i2, Object obj, Object obj2) {
        ((NodeTreeAdapter) this.secondary).assign(i, i2, obj, obj2);
    }

    /**
     * Converts the value with the provider held in the task holder's target bundle, then sends the
     * result to the event sink in primary.
     */
    @Override
    public void accept(Object obj) {
        ((EventSink) this.primary).send(((Converter) ((ConfigBundle) ((TaskHolder) this.secondary).target).provider).convert(obj));
    }

    @Override
    public int indexOf(Object node) {
        return ((NodeTreeAdapter) this.secondary).indexOf(node);
    }

    @Override
    public TreePath getRoot(Object model) {
        return ((NodeTreeAdapter) this.secondary).getRoot(model);
    }

    @Override
    public String describe(Object value) {
        return ((NodeTreeAdapter) this.secondary).describe(value);
    }

    /**
     * The new node's whole subtree is walked before the node is returned.
     */
    @Override
    public Object newNode(Object description) {
        TreeNode node = ((NodeTreeAdapter) this.secondary).newNode(description, null);
        visitChildren(node);
        return node;
    }

    /**
     * Runs work strictly one after another. primary holds the most recently scheduled future, and
     * each new task is chained behind it, while a placeholder is swapped in atomically so
     * concurrent callers still form a single chain.
     */
    public ListenableFuture scheduleFuture(AsyncWork work, Executor executor) {
        executor.getClass();
        SequencedTask task = new SequencedTask(RunState.NOT_RUN);
        task.executor = executor;
        task.sequencer = this;
        TaskHolder callable = new TaskHolder(21, task, work, false);
        SettableResult placeholder = new SettableResult();
        ListenableFuture previous = (ListenableFuture) ((AtomicReference) this.primary).getAndSet(placeholder);
        ChainedFuture chained = new ChainedFuture();
        chained.task = new TaskRunner(chained, callable);
        // The chained task starts only when the previous future completes, and it runs on the
        // given executor through the sequenced task.
        previous.addListener(chained, task);
        // The caller receives a non-cancellable view of the task. The cleanup listener is attached
        // both to that view and to the underlying task, and it runs on the completing thread.
        ListenableFuture future = FutureUtils.nonCancellable(chained);
        RunnableAdapter cleanup = new RunnableAdapter(chained, placeholder, previous, future, task, 2);
        SameThreadExecutor direct = SameThreadExecutor.INSTANCE;
        future.addListener(cleanup, direct);
        chained.addListener(cleanup, direct);
        return future;
    }

    /**
     * A true argument completes the data-collection task and continues sending on the background
     * executor. A false argument deletes every cached report and returns an already-completed
     * task.
     */
    @Override
    public AsyncResult sendOrDeleteReports(Object send) {
        Boolean bool = (Boolean) send;
        CrashController controller = (CrashController) this.secondary;
        if (bool.booleanValue()) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
            }
            DataCollectionGate gate = controller.dataCollection;
            if (bool.booleanValue()) {
                ((TaskSource) gate.collectionTask).complete(null);
                return ((PendingTask) this.primary).continueOnSuccess((WorkExecutor) controller.backgroundWorker.executor, new ClassLoaderAdapter(8, this));
            }
            gate.getClass();
            Errors.failState("An invalid data collection token was used.");
            return null;
        }
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
        }
        FileStore fileStore = controller.fileStore;
        CrashFileFilter filter = CrashController.REPORT_FILTER;
        // Crash files in the base directory that match the report filter are deleted first. Then
        // every file in the reports, priority and native directories is deleted, and the
        // unsent-reports signal is completed.
        for (File file : (List<File>) FileStore.toList(((File) fileStore.baseDir).listFiles(filter))) {
            file.delete();
        }
        ReportPersistence persistence = (ReportPersistence) controller.sessionReporter.reportStore;
        FileStore reportFiles = persistence.fileStore;
        ReportPersistence.deleteAll(FileStore.toList(((File) reportFiles.reportsDir).listFiles()));
        ReportPersistence.deleteAll(FileStore.toList(((File) reportFiles.priorityDir).listFiles()));
        ReportPersistence.deleteAll(FileStore.toList(((File) reportFiles.nativeDir).listFiles()));
        controller.unsentReportsHandled.complete(null);
        return TaskUtils.completed(null);
    }

    public Object replaceValue(Object path, Object child) {
        Object value = ((NodeTreeAdapter) this.secondary).replaceValue(path, child);
        ((NodeObserver) this.primary).getClass();
        return value;
    }

    @Override
    public String toString() {
        // For type 0 the result lists the key strength, normalized, and an entry for key
        // equivalence, each shown only when its slot is set. Every other type uses the default
        // Object text.
        switch (type) {
            case 0:
                ValueHolder helper = new ValueHolder(TaggedHolder2.class.getSimpleName(), 8);
                StrengthSetting strength = (StrengthSetting) this.primary;
                if (strength != null) {
                    String normalized = ResponseUtils.normalize(strength.toString());
                    ValueHolder strengthEntry = new ValueHolder(7, false);
                    ((ValueHolder) helper.next).next = strengthEntry;
                    helper.next = strengthEntry;
                    strengthEntry.value = normalized;
                    strengthEntry.tag = "keyStrength";
                }
                if (((EquivalenceRule) this.secondary) != null) {
                    ValueHolder equivalenceEntry = new ValueHolder(7, false);
                    ((ValueHolder) helper.next).next = equivalenceEntry;
                    helper.next = equivalenceEntry;
                    equivalenceEntry.value = "keyEquivalence";
                }
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Builds a type 15 client from a single string, with the config's other four values null.
     */
    public TaggedHolder2(GenericHolder holder, String str) {
        this(holder, new ClientConfig(str, null, null, null, null));
    }

    /**
     * Uses the path from the String constructor and does nothing if a channel is already open.
     * FileOutputStream truncates the lock file, and any parent directories it needs are created
     * first.
     */
    public void lockFile() throws IOException {
        String path = (String) this.primary;
        if (((FileChannel) this.secondary) == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.secondary = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable th) {
                FileChannel fileChannel = (FileChannel) this.secondary;
                if (fileChannel != null) {
                    fileChannel.close();
                }
                this.secondary = null;
                throw new IllegalStateException(TextJoin.join("Unable to lock file: '", path, "'."), th);
            }
        }
    }

    /**
     * Expects the slot layout from createFileLock. The lock is released before its channel is
     * closed, and I/O errors are only logged.
     */
    public void releaseLock() {
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * primary and secondary are parallel arrays, so the sink at index i serves the track type at
     * index i. An unmatched type is logged, and a sink that discards its data is returned instead
     * of failing.
     */
    public TrackSink findTrack(int i) {
        for (int i2 = 0; i2 < ((int[]) this.primary).length; i2++) {
            if (i == ((int[]) this.primary)[i2]) {
                return ((SampleBuffer[]) this.secondary)[i2];
            }
        }
        MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + i);
        return new DiscardingTrackSink();
    }

    public TaggedHolder2(int i, boolean z) {
        this.type = i;
    }

    /**
     * Each name is written in quoted form into a shared buffer. One byte is consumed from the
     * front before the remainder is read out as that name's encoded form. The result is a type 27
     * holder with a copy of the names array and the encoded options.
     */
    public static TaggedHolder2 ofNames(String... strArr) {
        try {
            EncodedString[] encoded = new EncodedString[strArr.length];
            SegmentBuffer buffer = new SegmentBuffer();
            for (int i = 0; i < strArr.length; i++) {
                JsonText.writeQuoted(buffer, strArr[i]);
                buffer.readByte();
                encoded[i] = buffer.readEncoded(buffer.size);
            }
            return new TaggedHolder2(27, (String[]) strArr.clone(), SelectionOptions.of(encoded));
        } catch (IOException e) {
            Errors.fail(e);
            return null;
        }
    }

    /**
     * Type 22 stores the lock-file path that lockFile uses, formed by appending ".lck", so "data"
     * becomes "data.lck".
     */
    public TaggedHolder2(String str) {
        this.type = 22;
        this.primary = str.concat(".lck");
    }

    public TaggedHolder2(int i, Object obj, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    public TaggedHolder2(Worker worker) {
        this.type = 28;
        this.secondary = worker;
        this.primary = new HashMap();
    }

    /**
     * Reads the event name and its params, using an empty bundle when the params are missing.
     * Events whose "_o" param equals "clx" go to the receiver in primary and all others go to
     * secondary, and an event with no name, or with no receiver for its route, is dropped.
     */
    public void logAnalyticsEvent(int i, Bundle bundle) {
        String format = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(i), bundle);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", format, null);
        }
        String string = bundle.getString("name");
        if (string != null) {
            Bundle bundle2 = bundle.getBundle("params");
            if (bundle2 == null) {
                bundle2 = new Bundle();
            }
            AnalyticsReceiver receiver = "clx".equals(bundle2.getString("_o")) ? (GenericHolder) this.primary : (CallbackHolder) this.secondary;
            if (receiver != null) {
                receiver.onEvent(bundle2, string);
            }
        }
    }

    /**
     * Retries in a loop until a response arrives or a failure is thrown. A 304 returns a
     * not-modified result, a 2xx returns the body, and every other outcome is classified below as
     * a retry or a final failure.
     */
    public FetchResult executeRequest(HttpRequest request) throws RequestFailure {
        String url = request.url;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        while (true) {
            ResponseData response = null;
            byte[] body = null;
            IOException error;
            try {
                CacheEntry cacheEntry = request.cacheEntry;
                Map headers;
                // Conditional headers are added only when a cache entry exists. The ETag becomes
                // If-None-Match, and a positive last-modified time becomes If-Modified-Since in
                // the HTTP date format, always in GMT.
                if (cacheEntry == null) {
                    headers = Collections.EMPTY_MAP;
                } else {
                    HashMap cacheHeaders = new HashMap();
                    String etag = cacheEntry.etag;
                    if (etag != null) {
                        cacheHeaders.put("If-None-Match", etag);
                    }
                    long lastModified = cacheEntry.lastModified;
                    if (lastModified > 0) {
                        DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                        cacheHeaders.put("If-Modified-Since", dateFormat.format(new Date(lastModified)));
                    }
                    headers = cacheHeaders;
                }
                ((Defaults) this.primary).getClass();
                response = Defaults.execute(request, headers);
                int statusCode = response.statusCode;
                List responseHeaders = Collections.unmodifiableList((ArrayList) response.headers);
                if (statusCode == 304) {
                    SystemClock.elapsedRealtime();
                    return ResponseUtils.notModified(request, responseHeaders);
                }
                InputStream inputStream = (InputStream) response.content;
                if (inputStream == null) {
                    inputStream = null;
                }
                if (inputStream != null) {
                    // A missing content stream yields an empty array rather than null. As a
                    // result, body is null only when an exception was thrown before or during
                    // reading.
                    body = ResponseUtils.readBytes(inputStream, response.contentLength, (ResponseData) this.secondary);
                } else {
                    body = new byte[0];
                }
                long elapsed = SystemClock.elapsedRealtime() - elapsedRealtime;
                // The response is logged when verbose logging is on or when the request took
                // longer than 3000 ms since the method started.
                if (RequestLog.verbose || elapsed > 3000) {
                    Object[] objArr = new Object[5];
                    objArr[0] = request;
                    objArr[1] = Long.valueOf(elapsed);
                    objArr[2] = body != null ? Integer.valueOf(body.length) : "null";
                    objArr[3] = Integer.valueOf(statusCode);
                    objArr[4] = Integer.valueOf(request.retryState.retryCount);
                    RequestLog.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]", objArr);
                }
                // A non-2xx status is turned into an IOException, so that it goes through the same
                // classification as network errors.
                if (statusCode < 200 || statusCode > 299) {
                    throw new IOException();
                }
                SystemClock.elapsedRealtime();
                return new FetchResult(body, false, responseHeaders);
            } catch (IOException e) {
                error = e;
            }
            RetryAttempt attempt;
            // Socket timeouts are retried as "socket". Malformed URLs fail at once, and a missing
            // response throws NoConnectionFailure.
            if (error instanceof SocketTimeoutException) {
                attempt = new RetryAttempt(5, "socket", new TimeoutFailure());
            } else {
                if (error instanceof MalformedURLException) {
                    Errors.failWith("Bad URL ", url, error);
                    return null;
                }
                if (response == null) {
                    throw new NoConnectionFailure(error);
                }
                int statusCode = response.statusCode;
                RequestLog.error("Unexpected response code %d for %s", new Object[] {Integer.valueOf(statusCode), url});
                if (body != null) {
                    List responseHeaders = Collections.unmodifiableList((ArrayList) response.headers);
                    SystemClock.elapsedRealtime();
                    if (responseHeaders != null) {
                        if (responseHeaders.isEmpty()) {
                            Map headerMap = Collections.EMPTY_MAP;
                        } else {
                            TreeMap headerMap = new TreeMap(String.CASE_INSENSITIVE_ORDER);
                            for (HeaderEntry entry : (List<HeaderEntry>) responseHeaders) {
                                headerMap.put(entry.name, entry.value);
                            }
                        }
                    }
                    if (responseHeaders != null) {
                        Collections.unmodifiableList(responseHeaders);
                    }
                    // With a body present, 401 and 403 are retried as "auth", any other 4xx throws
                    // a client failure, and the remaining codes throw a server failure. With no
                    // body, the request is retried as "network".
                    if (statusCode != 401 && statusCode != 403) {
                        if (statusCode >= 400 && statusCode <= 499) {
                            throw new ClientFailure();
                        }
                        throw new ServerFailure();
                    }
                    attempt = new RetryAttempt(5, "auth", new AuthFailure());
                } else {
                    attempt = new RetryAttempt(5, "network", new NetworkFailure());
                }
            }
            String reason = (String) attempt.reason;
            RetryState retryState = request.retryState;
            int timeout = retryState.timeoutMs;
            try {
                RequestFailure failure = (RequestFailure) attempt.failure;
                int retryCount = ++retryState.retryCount;
                // Each retry adds the timeout times the backoff multiplier to the timeout. For
                // example, 2500 ms with a multiplier of 1.0 becomes 5000 ms.
                retryState.timeoutMs = (int) (timeout * retryState.backoffMultiplier) + timeout;
                // The count is incremented before the check. With a limit of 1, the first failure
                // is retried and the second throws the attempt's failure, after a give-up marker
                // is added.
                if (retryCount > retryState.maxRetries) {
                    throw failure;
                }
            } catch (RequestFailure giveUp) {
                request.addMarker(reason + "-timeout-giveup [timeout=" + timeout + "]");
                throw giveUp;
            }
            request.addMarker(reason + "-retry [timeout=" + timeout + "]");
        }
    }

    /**
     * Wraps a fresh session from the factory in secondary together with the context in primary.
     */
    @Override
    public DataSession createSession() {
        return new ContextSession((Context) this.primary, ((HttpSessionFactory) this.secondary).createSession());
    }

    /**
     * Type 20 prepares a reusable byte buffer, starting at 512 bytes, for serializeRecord. Type 21
     * seeds the sequencer with an already-completed future so that the first scheduled task runs
     * at once. Any other value holds a lock and an insertion-ordered map.
     */
    public TaggedHolder2(int i) {
        this.type = i;
        switch (i) {
            case 20:
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.primary = stream;
                this.secondary = new DataOutputStream(stream);
                return;
            case 21:
                this.primary = new AtomicReference(CompletedFuture.NULL_RESULT);
                this.secondary = new GenericHolder(23);
                return;
            default:
                this.primary = new ReentrantLock();
                this.secondary = new LinkedHashMap();
                return;
        }
    }

    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        ClassLoaderAdapter classLoaderAdapter = (ClassLoaderAdapter) this.secondary;
        InputConnection wrapped;
        if (inputConnection == null) {
            wrapped = null;
        } else {
            TaggedHolder2 owner = (TaggedHolder2) classLoaderAdapter.owner;
            // A connection that is already wrapped is returned as is, so repeated calls never wrap
            // it twice. A null connection yields null.
            wrapped = !(inputConnection instanceof WrappedInputConnection) ? new WrappedInputConnection(editorInfo, inputConnection, (EditText) owner.primary) : inputConnection;
        }
        return (WrappedInputConnection) wrapped;
    }

    /**
     * Reuses the shared buffer, which is reset on each call, so the returned array is a fresh
     * copy. The layout is the scheme id, a zero byte, the value, a zero byte, the duration and the
     * id as 8-byte longs, then the message bytes; "a", "b" and an empty message give 20 bytes.
     */
    public byte[] serializeRecord(EventRecord record) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.secondary;
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.primary;
        byteArrayOutputStream.reset();
        try {
            dataOutputStream.writeBytes(record.schemeId);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(record.value);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(record.durationMs);
            dataOutputStream.writeLong(record.id);
            dataOutputStream.write(record.messageData);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            Errors3.propagate(e);
            return null;
        }
    }

    public Object createNode(NodeSource instance, TreePath parent, TreePath transaction, NodeData node) {
        NodeRecord record = new NodeRecord();
        record.id = -1;
        // The anchor is the transaction path unless it is null, or is shallower than the parent
        // and has an index other than -1. For example, with the parent at level 3, a transaction
        // at level 1 with index 0 anchors on the parent, while index -1 keeps the transaction.
        TreePath anchor = (transaction == null || (transaction.level < parent.level && transaction.index != -1)) ? parent : transaction;
        record.source = instance;
        record.parent = parent;
        record.anchor = anchor;
        record.data = node;
        ((NodeObserver) this.primary).getClass();
        return record;
    }

    /**
     * Number key listeners and listeners that are already wrapped are returned unchanged, and null
     * stays null. Any other listener is wrapped.
     */
    public KeyListener filterKeyListener(KeyListener listener) {
        if (!(listener instanceof NumberKeyListener)) {
            ((TaggedHolder2) ((ClassLoaderAdapter) this.secondary).owner).getClass();
            if (listener instanceof WrappedKeyListener) {
                return listener;
            }
            if (listener == null) {
                return null;
            }
            if (!(listener instanceof NumberKeyListener)) {
                return new WrappedKeyListener(listener);
            }
        }
        return listener;
    }
}
