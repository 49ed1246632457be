/*
 * Bundles many unrelated small adapters into one class, each selected by the int kind a
 * constructor stores and backed by two untyped slots, payload and extra. Most methods cast those
 * slots straight to the types one particular constructor put there, so an instance must only be
 * driven through the methods matching its kind; only get() and toString() switch on kind
 * themselves. The larger behaviours are a thin MediaCodec wrapper, routing of player and view
 * calls between a ViewRegistry and a delegate, a WebVTT parser with cue CSS handling, MPEG program
 * and transport stream scanning, RTSP session setup from SDP, a JSON-backed installation record,
 * and a file and directory picker method-call handler. State lives only in the two slots and in
 * the objects they reference.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsetsAnimation;

import com.google.android.gms.auth.api.identity.ClearTokenRequest;
import com.yubico.yubikit.android.ui.YubiKeyPromptActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing here checks that a method matches the instance's kind; a mismatched call fails with
 * ClassCastException at the first cast, or with NullPointerException where a constructor left a
 * slot null.
 */
public final class TaggedHolder implements Renderer, Extractor, PlayerListener, PlaybackController, Decoder, Codec, Sink, ListenerApi, Source, VideoOutput, MethodCallHandler, Component, StreamApi, Releasable {
    public static TaggedHolder instance;
    /**
     * Set once by every constructor; get() and toString() dispatch on it, and the other methods
     * assume the caller already matched it.
     */
    public final int kind;
    /**
     * Not final, because getCacheDirectory and getInstallationFile fill it lazily on first use.
     */
    public Object payload;
    public Object extra;

    /**
     * The default branch creates the map and queue that pollEventForTimestamp uses. Kind 6 leaves
     * both slots null. Kind 9 starts with an empty event list and no worker, so flushEvents does
     * nothing until payload is set. Kind 24 creates the byte buffer and CSS parser that parse
     * needs.
     */
    public TaggedHolder(int i) {
        this.kind = i;
        switch (i) {
            case 6:
                return;
            case 9:
                this.extra = new ArrayList();
                return;
            case 19:
                this.payload = new ConcurrentHashMap();
                this.extra = new ReferenceQueue();
                return;
            case 24:
                this.payload = new ParsableBytes();
                this.extra = new CssParser();
                return;
            default:
                this.payload = new LongSparseArray();
                this.extra = new PriorityQueue();
                return;
        }
    }

    /**
     * The argument order is the reverse of the three-argument constructor: obj goes to extra and
     * obj2 to payload. The boolean only selects this overload and is not stored.
     */
    public TaggedHolder(int i, Object obj, Object obj2, boolean z) {
        this.kind = i;
        this.extra = obj;
        this.payload = obj2;
    }

    /**
     * removeCallback relies on this layout: extra holds the message whose payload is a Map, and
     * payload holds the TaskSource key to remove from it.
     */
    public TaggedHolder(SessionMessage sessionMessage, TaskSource taskSource) {
        this.kind = 28;
        this.payload = taskSource;
        this.extra = sessionMessage;
    }

    /**
     * Kind 23 keeps only the context and leaves payload null, so getCacheDirectory can build the
     * directory on first call. Every other kind caches the Resources and the package name that
     * owns one fixed resource id. getStringByName then searches for names inside that package.
     */
    public TaggedHolder(Context context, int i) {
        this.kind = i;
        switch (i) {
            case 23:
                this.extra = context;
                this.payload = null;
                return;
            default:
                Guards.notNull(context);
                Resources resources = context.getResources();
                this.payload = resources;
                this.extra = resources.getResourcePackageName(2131820611);
                return;
        }
    }

    /**
     * Kind 3 is the name=value collector that addEntry fills and toString prints, with extra used
     * only for its simple class name.
     */
    public TaggedHolder(Object obj) {
        this.kind = 3;
        this.extra = obj;
        this.payload = new ArrayList();
    }

    /**
     * The handler is created around this instance before the channel exists, and it is attached
     * only after the channel state has been stored in payload. extra stays null.
     */
    public TaggedHolder(Messenger messenger) {
        this.kind = 5;
        MethodChannelHandler methodChannelHandler = new MethodChannelHandler(0, this);
        MethodChannelState channelState = new MethodChannelState(messenger, "flutter/platform_views_2", Constants.DEFAULT_CODEC, null);
        this.payload = channelState;
        channelState.setHandler(methodChannelHandler);
    }

    /**
     * Kind 8 backs findSeekPoint and clearBuffer: payload converts raw clock values into
     * timestamps, and extra is a reusable scratch buffer.
     */
    public TaggedHolder(SessionSource sessionSource) {
        this.kind = 8;
        this.payload = sessionSource;
        this.extra = new ParsableBytes();
    }

    public TaggedHolder(ExecutorService executorService) {
        this.kind = 10;
        this.extra = new Sequencer(0);
        this.payload = executorService;
    }

    public TaggedHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.extra = obj2;
    }

    /**
     * The second connector is optional. If its constructor throws ConnectorUnavailableException,
     * extra stays null, so any reader of extra must handle null.
     */
    public TaggedHolder(YubiKeyPromptActivity activity) {
        this.kind = 26;
        KeyConnector keyConnector = new KeyConnector(activity.getApplicationContext());
        Context applicationContext = activity.getApplicationContext();
        OptionalConnector optionalConnector = null;
        try {
            optionalConnector = new OptionalConnector(applicationContext);
        } catch (ConnectorUnavailableException e) {
            // Not available on this device; stays null.
        }
        this.payload = keyConnector;
        this.extra = optionalConnector;
    }

    /**
     * payload stays null here; getInstallationFile resolves and caches the file path in it on
     * first call.
     */
    public TaggedHolder(AppHolder appHolder) {
        this.kind = 4;
        this.extra = appHolder;
    }

    /**
     * The coroutine scope built here in extra is where onMethodCall launches every background file
     * task, and payload supplies the current Activity on each call.
     */
    public TaggedHolder(AppContextHolder appContextHolder) {
        this.kind = 21;
        this.payload = appContextHolder;
        JobHandle jobHandle = Jobs.create();
        this.extra = Checks.newScope(PickerRegistry.combine(jobHandle, MainContext.INSTANCE));
    }

    /**
     * Loudness registration happens only on API 35 and above when a holder is given. The codec is
     * added to the holder's set when there is no controller or when the controller accepts it, and
     * checkState fails if the same codec is already in the set. release() undoes this under the
     * same API condition.
     */
    public TaggedHolder(MediaCodec mediaCodec, LoudnessHolder loudnessHolder) {
        this.kind = 18;
        this.payload = mediaCodec;
        this.extra = loudnessHolder;
        if (Build.VERSION.SDK_INT < 35 || loudnessHolder == null) {
            return;
        }
        LoudnessCodecController controller = (LoudnessCodecController) loudnessHolder.controller;
        if (controller == null || controller.addMediaCodec(mediaCodec)) {
            Checks.checkState(((HashSet) loudnessHolder.items).add(mediaCodec));
        }
    }

    /**
     * Both bounds are converted when the object is built, so toString prints the values as they
     * were at that moment.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 25;
        this.payload = BoundsValue.from(bounds.getLowerBound());
        this.extra = BoundsValue.from(bounds.getUpperBound());
    }

    /**
     * Kind 11 serves resumeAfterSeek and setupTracksFromSdp through the RtspSession in extra;
     * payload holds a handler from Util.newHandler(null).
     */
    public TaggedHolder(RtspSession rtspSession) {
        this.kind = 11;
        this.extra = rtspSession;
        this.payload = Util.newHandler(null);
    }

    /**
     * The 4-byte reader is reused by consume for each 4-byte entry of a section, so no per-entry
     * allocation happens.
     */
    public TaggedHolder(TransportStreamReader reader) {
        this.kind = 20;
        this.extra = reader;
        this.payload = new BitReader(new byte[4], 4);
    }

    /**
     * Only the params and a private copy of the byte array are kept, so later writes to the
     * caller's array do not reach this instance. The format and variant arguments are not stored.
     */
    public TaggedHolder(KeyParams keyParams, KeyFormat keyFormat, KeyVariant keyVariant, byte[] bArr) {
        this.kind = 16;
        this.payload = keyParams;
        this.extra = Arrays.copyOf(bArr, bArr.length);
    }

    /**
     * Copies the bytes behind one URI to another through the ContentResolver, reporting every
     * failure as MOVE_FAILED on result. Whenever it returns false, result.error has already been
     * called, and true means both streams were written and closed.
     */
    public static boolean copyFileUri(Context context, Uri uri, Uri uri2, CallResult result) {
        try {
            // Only file destinations get their parent directory created; other schemes rely on
            // their provider to accept the path as given.
            if (Equality.equal(uri2.getScheme(), "file")) {
                String path = uri2.getPath();
                if (path == null) {
                    result.error("MOVE_FAILED", "Invalid destination file URI: " + uri2, null);
                    return false;
                }
                File parentFile = new File(path).getParentFile();
                // mkdirs failing is an error only when the directory still does not exist
                // afterwards, so a directory created by another thread in the meantime is
                // accepted.
                if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                    result.error("MOVE_FAILED", "Could not create destination directory at " + parentFile.getAbsolutePath(), null);
                    return false;
                }
            }
            ContentResolver contentResolver = context.getContentResolver();
            if (contentResolver == null) {
                result.error("MOVE_FAILED", "Failed to open input stream for source URI", null);
                return false;
            }
            InputStream openInputStream = contentResolver.openInputStream(uri);
            if (openInputStream == null) {
                result.error("MOVE_FAILED", "Failed to open input stream for source URI", null);
                return false;
            }
            try {
                ContentResolver contentResolver2 = context.getContentResolver();
                // The input stream is already open when the output stream is opened, so this
                // failure path has to close the input itself before returning.
                OutputStream openOutputStream = contentResolver2 != null ? contentResolver2.openOutputStream(uri2) : null;
                if (openOutputStream == null) {
                    result.error("MOVE_FAILED", "Failed to open output stream for destination URI", null);
                    openInputStream.close();
                    return false;
                }
                try {
                    Io.copy(openInputStream, openOutputStream, 8192);
                } catch (Throwable th) {
                    // The rethrow-and-catch pattern closes the output stream with the copy failure
                    // attached as suppressed, then passes the original error to the outer block.
                    try {
                        throw th;
                    } catch (Throwable th2) {
                        Closeables.closeWithSuppressed(openOutputStream, th);
                        throw th2;
                    }
                }
                // Output is closed before input, so buffered data is flushed before the source is
                // released; an exception from either close reaches the MOVE_FAILED handler.
                openOutputStream.close();
                openInputStream.close();
                return true;
            } catch (Throwable th3) {
                // Closes the input stream with the failure attached and rethrows, so the outer
                // catch turns any Exception into an error reply; a non-Exception Throwable
                // propagates to the caller.
                try {
                    throw th3;
                } catch (Throwable th4) {
                    Closeables.closeWithSuppressed(openInputStream, th3);
                    throw th4;
                }
            }
        } catch (Exception e) {
            result.error("MOVE_FAILED", "Error copying file: " + e.getMessage(), null);
            return false;
        }
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ApiClient apiClient = (ApiClient) this.payload;
        TaskSource taskSource = (TaskSource) obj2;
        RemoteClient remoteClient = (ClientConnection) obj;
        CallbackBinder callbackBinder = new CallbackBinder(2, apiClient, taskSource);
        BinderProxy binderProxy = (ServiceProxy) remoteClient.getService();
        ClearTokenRequest clearTokenRequest = (ClearTokenRequest) this.extra;
        ApiFeatures apiFeatures = ApiDefaults.current();
        Parcel parcel = binderProxy.obtainData();
        parcel.writeStrongBinder(callbackBinder);
        ParcelHelper.write(parcel, clearTokenRequest);
        ParcelHelper.write(parcel, apiFeatures);
        binderProxy.transact(parcel, 4);
    }

    @Override
    public final void consume(ParsableBytes parsableBytes) {
        TransportStreamReader reader = (TransportStreamReader) this.extra;
        SparseArray readers = reader.readers;
        BitReader bitReader = (BitReader) this.payload;
        if (parsableBytes.readUnsignedByte() == 0 && (parsableBytes.readUnsignedByte() & 0x80) != 0) {
            parsableBytes.skipBytes(6);
            int count = parsableBytes.bytesLeft() / 4;
            for (int i = 0; i < count; i++) {
                parsableBytes.readBytes(bitReader.data, 0, 4);
                bitReader.setPosition(0);
                // Each entry is a 16-bit program number, 3 reserved bits and a 13-bit PID. Program
                // number 0 carries no table to follow, so its PID is skipped.
                int number = bitReader.readBits(16);
                bitReader.skipBits(3);
                if (number == 0) {
                    bitReader.skipBits(13);
                } else {
                    int id = bitReader.readBits(13);
                    // A PID that already has a reader is not replaced, so repeated sections do not
                    // reset state. Each new reader raises pendingCount, which counts the tables
                    // still to arrive.
                    if (readers.get(id) == null) {
                        readers.put(id, new SectionReader(new TableReader(reader, id)));
                        reader.pendingCount++;
                    }
                }
            }
            // Outside mode 2 the reader for PID 0 is dropped once the first section has been
            // handled, so later association sections are parsed only in mode 2.
            if (reader.mode != 2) {
                readers.remove(0);
            }
        }
    }

    /**
     * Produces entries like "width=640" for the kind 3 toString output. String.valueOf turns a
     * null value into "null", and the builder is sized to the exact length.
     */
    public final void addEntry(Object obj, String str) {
        int length = str.length();
        String valueOf = String.valueOf(obj);
        int length2 = valueOf.length();
        String entry = EnumHelpers.appendAll(new StringBuilder(length + 1 + length2), str, "=", valueOf);
        ((ArrayList) this.payload).add(entry);
    }

    @Override
    public final void addListener(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.extra;
        if (viewRegistry.getView(i) != null) {
            viewRegistry.viewHandler.addListener(i);
        } else {
            ((io.flutter.plugin.platform.c) this.payload).Y.addListener(i);
        }
    }

    @Override
    public final void addListener(PlayerListenerArg playerListenerArg) {
        ((io.flutter.plugin.platform.c) this.payload).Y.addListener(playerListenerArg);
    }

    @Override
    public final void clearBuffer() {
        ParsableBytes parsableBytes = (ParsableBytes) this.extra;
        byte[] bArr = Util.EMPTY_BYTES;
        parsableBytes.reset(bArr, bArr.length);
    }

    /**
     * Builds the "volley" subdirectory path under the app cache dir once and caches it in payload.
     * Only the File object is created, not the directory, and there is no locking, so two first
     * calls may each build an equal path.
     */
    public final File getCacheDirectory() {
        if (((File) this.payload) == null) {
            this.payload = new File(((Context) this.extra).getCacheDir(), "volley");
        }
        return (File) this.payload;
    }

    /**
     * Uses double-checked locking so that only the first caller resolves the path. The name comes
     * from the app id, for example appId "abc" gives "PersistedInstallation.abc.json", and the
     * no-backup directory is the preferred location.
     */
    public final File getInstallationFile() {
        if (((File) this.payload) == null) {
            synchronized (this) {
                if (((File) this.payload) == null) {
                    String str = "PersistedInstallation." + ((AppHolder) this.extra).appId() + ".json";
                    AppHolder appHolder = (AppHolder) this.extra;
                    appHolder.ensureInitialized();
                    File noBackupFilesDir = appHolder.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, str);
                    this.payload = file;
                    if (file.exists()) {
                        return (File) this.payload;
                    }
                    // The file is not in the no-backup directory, so a copy in the ordinary files
                    // directory is moved across by rename. When the rename fails, this call
                    // returns the old location while payload keeps the no-backup path, so later
                    // calls return the no-backup path.
                    AppHolder appHolder2 = (AppHolder) this.extra;
                    appHolder2.ensureInitialized();
                    File filesDir = appHolder2.context.getFilesDir();
                    File file2 = new File(filesDir, str);
                    if (file2.exists() && !file2.renameTo((File) this.payload)) {
                        Log.e("PersistedInstallation", "Unable to move the file from back up to non back up directory", new IOException("Unable to move the file from back up to non back up directory"));
                        return file2;
                    }
                }
            }
        }
        return (File) this.payload;
    }

    @Override
    public final long getDuration(PlayerListenerArg playerListenerArg) {
        return ((io.flutter.plugin.platform.c) this.payload).Y.getDuration(playerListenerArg);
    }

    public final String getStringByName(String str) {
        // Finds a string resource by name inside the package cached by the constructor.
        // getIdentifier returns 0 for an unknown name, so this method returns null instead of
        // throwing Resources.NotFoundException.
        String str2 = (String) this.extra;
        Resources resources = (Resources) this.payload;
        int identifier = resources.getIdentifier(str, "string", str2);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override
    public final TrackSink getTrackOutput(int i, int i2) {
        return (FixedTrackSink) this.payload;
    }

    @Override
    public final int getTrackType() {
        return 1;
    }

    @Override
    public final View getView(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.extra;
        if (viewRegistry.getView(i) != null) {
            return viewRegistry.getView(i);
        }
        return ((io.flutter.plugin.platform.c) this.payload).getView(i);
    }

    @Override
    public final void init(SessionSource sessionSource, Sink sink, Extra extra) {
    }

    @Override
    public final boolean isPlaying() {
        // The result comes from the registry's JNI handle and is false until one has been
        // attached.
        FlutterJNI flutterJNI = ((ViewRegistry) this.extra).flutterJNI;
        if (flutterJNI == null) {
            return false;
        }
        return flutterJNI.IsSurfaceControlEnabled();
    }

    @Override
    public final boolean isPlatformSurface(int i) {
        // Ids known to the registry are never platform surfaces here; only unknown ids are checked
        // by the delegate.
        if (((ViewRegistry) this.extra).getView(i) != null) {
            return false;
        }
        return ((io.flutter.plugin.platform.c) this.payload).isPlatformSurface(i);
    }

    public final InstallationInfo loadInstallation() {
        JSONObject jSONObject;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bArr = new byte[16384];
        // Reads the whole file in 16 KB chunks before parsing. A missing or unreadable file or
        // malformed JSON falls back to an empty object, so every field below takes its default:
        // null strings and 0 numbers.
        try (FileInputStream fileInputStream = new FileInputStream(getInstallationFile())) {
            while (true) {
                int read = fileInputStream.read(bArr, 0, 16384);
                if (read < 0) {
                    jSONObject = new JSONObject(byteArrayOutputStream.toString());
                    break;
                }
                byteArrayOutputStream.write(bArr, 0, read);
            }
        } catch (IOException | JSONException e) {
            jSONObject = new JSONObject();
        }
        String strOptString = jSONObject.optString("Fid", null);
        int iOptInt = jSONObject.optInt("Status", 0);
        String strOptString2 = jSONObject.optString("AuthToken", null);
        String strOptString3 = jSONObject.optString("RefreshToken", null);
        long jOptLong = jSONObject.optLong("TokenCreationEpochInSecs", 0L);
        long jOptLong2 = jSONObject.optLong("ExpiresInSecs", 0L);
        String strOptString4 = jSONObject.optString("FisError", null);
        // Bit 0: expiresInSecs set, bit 1: tokenCreationEpochInSecs set.
        byte setFlags = 3;
        // The stored Status integer is used as an index into the array from EnumInts.valuesOf(5),
        // the reverse of ordinalOf in persistInstallation. A stored value outside that array's
        // bounds throws ArrayIndexOutOfBoundsException, and an element equal to 0 reaches the
        // "Null registrationStatus" failure.
        int status = EnumInts.valuesOf(5)[iOptInt];
        if (status != 0) {
            if (setFlags == 3) {
                // The two longs are passed as expiresInSecs first and the creation time second,
                // the reverse of the order in which they were read above.
                return new InstallationInfo(strOptString, status, strOptString2, strOptString3, jOptLong2, jOptLong, strOptString4);
            }
            StringBuilder builder = new StringBuilder();
            if ((setFlags & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((setFlags & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            Errors.failState(TextUtil.withPrefix(builder, "Missing required properties:"));
            return null;
        }
        NullChecks.fail("Null registrationStatus");
        return null;
    }

    public final void persistInstallation(InstallationInfo info) {
        File file = null;
        try {
            // JSONObject.put with a null value removes the key, so a null token or error is simply
            // left out and reads back as null in loadInstallation.
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("Fid", info.fid);
            jSONObject.put("Status", EnumInts.ordinalOf(info.registrationStatus));
            jSONObject.put("AuthToken", info.authToken);
            jSONObject.put("RefreshToken", info.refreshToken);
            jSONObject.put("TokenCreationEpochInSecs", info.tokenCreationEpochInSecs);
            jSONObject.put("ExpiresInSecs", info.expiresInSecs);
            jSONObject.put("FisError", info.fisError);
            AppHolder appHolder = (AppHolder) this.extra;
            appHolder.ensureInitialized();
            // The JSON goes to a temporary file in the files directory first and is then renamed
            // onto the real path. A failed write therefore leaves the previous file intact, and
            // the catch deletes the temporary file.
            file = File.createTempFile("PersistedInstallation", "tmp", appHolder.context.getFilesDir());
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(jSONObject.toString().getBytes("UTF-8"));
            }
            // getInstallationFile may move an old copy into place before the rename, so the rename
            // overwrites whichever file it settled on.
            if (!file.renameTo(getInstallationFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {
            // Persisting is best effort; the previous state stays in place and the temp file goes.
            if (file != null) file.delete();
        }
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return ((MediaCodec) this.payload).getOutputFormat();
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                Context context = (Context) ((ContextProvider) this.payload).context;
                TokenRequest tokenRequest = (TokenRequest) ((Worker) this.extra).get();
                return new TokenStore(context, tokenRequest);
            }
            case 7: {
                Context context2 = (Context) ((ContextModule) this.payload).context;
                TimeSource timeSource = (TimeSource) ((LazyRef) this.extra).get();
                return new ContextService(context2, timeSource);
            }
            case 13: {
                IntOption intOption = new IntOption(3);
                SystemTicker systemTicker = new SystemTicker();
                Object obj = ((LazyProvider) this.payload).get();
                LazyProvider lazyProvider = (LazyProvider) this.extra;
                StoreConfig storeConfig = (StoreConfig) obj;
                StoreSettings storeSettings = StoreSettings.DEFAULT;
                return new EventStore(intOption, systemTicker, storeSettings, storeConfig, lazyProvider);
            }
            default:
                return new UploadService((TransportBackend) ((LazyRef) this.payload).get(), (TimeSource) ((LazyRef) this.extra).get());
        }
    }

    @Override
    public final void parse(byte[] bArr, int i, int i2, OutputConsumer outputConsumer, OutputFilter outputFilter) {
        ParsableBytes parsableBytes = (ParsableBytes) this.payload;
        parsableBytes.reset(bArr, i + i2);
        parsableBytes.setPosition(i);
        ArrayList arrayList = new ArrayList();
        try {
            WebvttHeaderParser.validate(parsableBytes);
        } catch (ParseFailureException e) {
            throw new IllegalArgumentException(e);
        }
        while (!TextUtils.isEmpty(parsableBytes.readLine(StandardCharsets.UTF_8))) {
        }
        ArrayList arrayList2 = new ArrayList();
        while (true) {
            int position = 0;
            int iIdentifyNextBlock = -1;
            // The next block is classified from its first line: no line means the end of input,
            // "STYLE" is a style block, a line starting with "NOTE" is a comment, and anything
            // else is a cue. The position is then rewound so the block's handler reads that first
            // line again.
            while (iIdentifyNextBlock == -1) {
                position = parsableBytes.position;
                String line = parsableBytes.readLine(StandardCharsets.UTF_8);
                iIdentifyNextBlock = line == null ? 0 : "STYLE".equals(line) ? 2 : line.startsWith("NOTE") ? 1 : 3;
            }
            parsableBytes.setPosition(position);
            if (iIdentifyNextBlock == 0) {
                // At the end of input every collected cue is delivered in one call, wrapped in a
                // LoudnessHolder.
                CueDelivery.deliver(new LoudnessHolder(arrayList2), outputConsumer, outputFilter);
                return;
            }
            if (iIdentifyNextBlock == 1) {
                // Comment blocks are dropped up to and including their terminating blank line.
                while (!TextUtils.isEmpty(parsableBytes.readLine(StandardCharsets.UTF_8))) {
                }
                continue;
            }
            if (iIdentifyNextBlock == 2) {
                // Style rules are accepted only before the first cue; a later STYLE block stops
                // parsing after the warning, without delivering.
                if (!arrayList2.isEmpty()) {
                    Errors.warn("A style block was found after the first cue.");
                    return;
                }
                parsableBytes.readLine(StandardCharsets.UTF_8);
                CssParser cssParser = (CssParser) this.extra;
                ParsableBytes cssBuffer = cssParser.buffer;
                StringBuilder tokenBuilder = cssParser.builder;
                tokenBuilder.setLength(0);
                // The CSS buffer is pointed at the same byte array, from just after the STYLE line
                // to the end of the block's blank line, so the rules are parsed without copying.
                int blockStart = parsableBytes.position;
                while (!TextUtils.isEmpty(parsableBytes.readLine(StandardCharsets.UTF_8))) {
                }
                cssBuffer.reset(parsableBytes.data, parsableBytes.position);
                cssBuffer.setPosition(blockStart);
                ArrayList parsedStyles = new ArrayList();
                while (true) {
                    CssParser.skipWhitespace(cssBuffer);
                    String selector = null;
                    // Each rule must begin with "::cue". Plain "::cue {" yields an empty selector
                    // that matches every cue. "::cue(...)" yields the trimmed text inside the
                    // parentheses, which must be followed by ")"; anything else ends style
                    // parsing.
                    if (cssBuffer.bytesLeft() >= 5 && "::cue".equals(cssBuffer.readString(5, StandardCharsets.UTF_8))) {
                        int mark = cssBuffer.position;
                        String token = CssParser.nextToken(cssBuffer, tokenBuilder);
                        if (token != null) {
                            if ("{".equals(token)) {
                                cssBuffer.setPosition(mark);
                                selector = "";
                            } else {
                                if ("(".equals(token)) {
                                    int end = cssBuffer.position;
                                    int limit = cssBuffer.limit;
                                    boolean closed = false;
                                    // The scan stops one past the first ')' and steps back onto
                                    // it, so the selector string excludes the parenthesis. For
                                    // "::cue(#a.b)" the selector is "#a.b".
                                    while (end < limit && !closed) {
                                        closed = (char) cssBuffer.data[end] == ')';
                                        end++;
                                    }
                                    end--;
                                    selector = cssBuffer.readString(end - cssBuffer.position, StandardCharsets.UTF_8).trim();
                                }
                                if (!")".equals(CssParser.nextToken(cssBuffer, tokenBuilder))) {
                                    selector = null;
                                }
                            }
                        }
                    }
                    // A missing selector or opening brace ends the whole style block, keeping only
                    // the rules parsed so far; trailing whitespace at the end of the block ends it
                    // this way.
                    if (selector == null || !"{".equals(CssParser.nextToken(cssBuffer, tokenBuilder))) {
                        break;
                    }
                    CueStyle style = new CueStyle();
                    style.id = "";
                    style.tag = "";
                    style.classes = Collections.EMPTY_SET;
                    style.voice = "";
                    style.fontFamily = null;
                    style.hasColor = false;
                    style.hasBackgroundColor = false;
                    // A value of -1 marks these attributes as not set by the rule.
                    style.strikeState = -1;
                    style.underline = -1;
                    style.bold = -1;
                    style.italic = -1;
                    style.fontSizeUnit = -1;
                    style.rubyPosition = -1;
                    style.combineUpright = false;
                    if (!selector.isEmpty()) {
                        // A trailing "[...]" part, matched by BRACKET_PATTERN, supplies the voice
                        // and is cut off before the rest of the selector is split.
                        int bracketIndex = selector.indexOf(91);
                        if (bracketIndex != -1) {
                            Matcher matcher = CssParser.BRACKET_PATTERN.matcher(selector.substring(bracketIndex));
                            if (matcher.matches()) {
                                style.voice = matcher.group(1);
                            }
                            selector = selector.substring(0, bracketIndex);
                        }
                        // The limit of -1 keeps trailing empty strings. "c.red.big" gives tag "c"
                        // and classes {red, big}, and "#x" gives an empty tag and id "x".
                        String[] parts = selector.split("\\.", -1);
                        String tagAndId = parts[0];
                        int hashIndex = tagAndId.indexOf(35);
                        if (hashIndex != -1) {
                            style.tag = tagAndId.substring(0, hashIndex);
                            style.id = tagAndId.substring(hashIndex + 1);
                        } else {
                            style.tag = tagAndId;
                        }
                        if (parts.length > 1) {
                            int length = parts.length;
                            Checks.checkArgument(length <= parts.length);
                            String[] classNames = Arrays.copyOfRange(parts, 1, length);
                            style.classes = new HashSet<>(Arrays.asList(classNames));
                        }
                    }
                    boolean blockEnded = false;
                    String token = null;
                    // Reads declarations until "}" or the end of data. A property without a name
                    // or colon, or with an empty value, is skipped, and the loop resumes from
                    // wherever the tokens were consumed.
                    while (!blockEnded) {
                        int mark = cssBuffer.position;
                        token = CssParser.nextToken(cssBuffer, tokenBuilder);
                        blockEnded = token == null || "}".equals(token);
                        if (blockEnded) {
                            continue;
                        }
                        cssBuffer.setPosition(mark);
                        CssParser.skipWhitespace(cssBuffer);
                        String property = CssParser.readName(cssBuffer, tokenBuilder);
                        if (property.isEmpty() || !":".equals(CssParser.nextToken(cssBuffer, tokenBuilder))) {
                            continue;
                        }
                        CssParser.skipWhitespace(cssBuffer);
                        StringBuilder valueBuilder = new StringBuilder();
                        String value = null;
                        // Value tokens are joined until ";" or "}", and the position is rewound so
                        // that terminator is examined again below. If data runs out first, value
                        // stays null.
                        while (true) {
                            int valueMark = cssBuffer.position;
                            String part = CssParser.nextToken(cssBuffer, tokenBuilder);
                            if (part == null) {
                                break;
                            }
                            if ("}".equals(part) || ";".equals(part)) {
                                cssBuffer.setPosition(valueMark);
                                value = valueBuilder.toString();
                                break;
                            }
                            valueBuilder.append(part);
                        }
                        if (value == null || value.isEmpty()) {
                            continue;
                        }
                        int endMark = cssBuffer.position;
                        String terminator = CssParser.nextToken(cssBuffer, tokenBuilder);
                        // A ";" is consumed, while a "}" is left in place so the outer loop sees
                        // it and closes the rule. Any other token drops the declaration.
                        if (!";".equals(terminator)) {
                            if (!"}".equals(terminator)) {
                                continue;
                            }
                            cssBuffer.setPosition(endMark);
                        }
                        if ("color".equals(property)) {
                            style.color = ColorParser.parse(value, true);
                            style.hasColor = true;
                        } else if ("background-color".equals(property)) {
                            style.backgroundColor = ColorParser.parse(value, true);
                            style.hasBackgroundColor = true;
                        } else if ("ruby-position".equals(property)) {
                            // Only "over" and "under" change rubyPosition; other values keep -1.
                            if ("over".equals(value)) {
                                style.rubyPosition = 1;
                            } else if ("under".equals(value)) {
                                style.rubyPosition = 2;
                            }
                        } else if ("text-combine-upright".equals(property)) {
                            // Any value starting with "digits", such as "digits 2", counts the
                            // same as "all".
                            style.combineUpright = "all".equals(value) || value.startsWith("digits");
                        } else if ("text-decoration".equals(property)) {
                            if ("underline".equals(value)) {
                                style.underline = 1;
                            }
                        } else if ("font-family".equals(property)) {
                            style.fontFamily = Lazies.normalize(value);
                        } else if ("font-weight".equals(property)) {
                            if ("bold".equals(value)) {
                                style.bold = 1;
                            }
                        } else if ("font-style".equals(property)) {
                            if ("italic".equals(value)) {
                                style.italic = 1;
                            }
                        } else if ("font-size".equals(property)) {
                            // FONT_SIZE_PATTERN splits a size into number and unit. "1.5em" gives
                            // fontSize 1.5 and unit code 2, and "50%" gives 50 with code 3. A unit
                            // the switch does not list makes parse return entirely.
                            Matcher matcher = CssParser.FONT_SIZE_PATTERN.matcher(Lazies.normalize(value));
                            if (!matcher.matches()) {
                                Io.logWarning("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                            } else {
                                String unit = matcher.group(2);
                                switch (unit) {
                                    case "%":
                                        style.fontSizeUnit = 3;
                                        break;
                                    case "em":
                                        style.fontSizeUnit = 2;
                                        break;
                                    case "px":
                                        style.fontSizeUnit = 1;
                                        break;
                                    default:
                                        Unreachable.fail();
                                        return;
                                }
                                style.fontSize = Float.parseFloat(matcher.group(1));
                            }
                        }
                    }
                    // A rule is kept only if a closing brace ended it, so a rule cut off by the
                    // end of the block is discarded.
                    if ("}".equals(token)) {
                        parsedStyles.add(style);
                    }
                }
                arrayList.addAll(parsedStyles);
                continue;
            }
            Charset charset = StandardCharsets.UTF_8;
            String line2 = parsableBytes.readLine(charset);
            Cue cueParseCueLine;
            if (line2 == null) {
                cueParseCueLine = null;
            } else {
                // A cue is either a timing line alone or an identifier line followed by a timing
                // line. If neither line matches, the block is dropped and the scan goes on after
                // those lines. Parsed cues take the style rules collected so far.
                Matcher matcher = CueParser.CUE_PATTERN.matcher(line2);
                if (matcher.matches()) {
                    cueParseCueLine = CueParser.parseCueLine(null, matcher, parsableBytes, arrayList);
                } else {
                    cueParseCueLine = null;
                    String line3 = parsableBytes.readLine(charset);
                    if (line3 != null) {
                        Matcher matcher2 = CueParser.CUE_PATTERN.matcher(line3);
                        if (matcher2.matches()) {
                            cueParseCueLine = CueParser.parseCueLine(line2.trim(), matcher2, parsableBytes, arrayList);
                        }
                    }
                }
            }
            if (cueParseCueLine != null) {
                arrayList2.add(cueParseCueLine);
            }
        }
    }

    @Override
    public final void setMediaSource(ViewCreationArg viewCreationArg, CreationCallback creationCallback) {
        // Creation requests for ids that the registry already knows are ignored; all others go to
        // the delegate.
        if (((ViewRegistry) this.extra).getView(viewCreationArg.viewId) != null) {
            return;
        }
        ((io.flutter.plugin.platform.c) this.payload).Y.setMediaSource(viewCreationArg, creationCallback);
    }

    @Override
    public final void flushPending() {
        // Posts the work to the track set's handler, so it runs on that handler's thread rather
        // than on the caller's.
        TrackSet trackSet = (TrackSet) this.extra;
        trackSet.handler.post(new PostRunnable(trackSet, 0));
    }

    @Override
    public final void setParameters(Bundle bundle) {
        ((MediaCodec) this.payload).setParameters(bundle);
    }

    @Override
    public final void setPlayWhenReady(boolean z) {
        ((io.flutter.plugin.platform.c) this.payload).Y.state.enabled = z;
    }

    @Override
    public final void setPlaybackSpeed(int i, double d2, double d3) {
        // Speed changes for registry-owned ids are dropped; only delegate ids are forwarded.
        if (((ViewRegistry) this.extra).getView(i) != null) {
            return;
        }
        ((io.flutter.plugin.platform.c) this.payload).Y.setPlaybackSpeed(i, d2, d3);
    }

    @Override
    public final void setAudioAttributes(AudioAttributesArg audioAttributesArg) {
        ViewRegistry viewRegistry = (ViewRegistry) this.extra;
        if (viewRegistry.getView(audioAttributesArg.viewId) != null) {
            viewRegistry.viewHandler.setAudioAttributes(audioAttributesArg);
        } else {
            ((io.flutter.plugin.platform.c) this.payload).Y.setAudioAttributes(audioAttributesArg);
        }
    }

    @Override
    public final void setFrameRenderedListener(FrameRenderListener frameRenderListener, Handler handler) {
        ((MediaCodec) this.payload).setOnFrameRenderedListener(new FrameCallbackAdapter(this, frameRenderListener, 1), handler);
    }

    @Override
    public final void setInputSurface(io.flutter.view.b bVar) {
        ((io.flutter.plugin.platform.c) this.payload).x.a = bVar;
        ((ViewRegistry) this.extra).accessibilityDelegate.a = bVar;
    }

    @Override
    public final void setListener(StreamListener streamListener) {
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        ((MediaCodec) this.payload).setOutputSurface(surface);
    }

    @Override
    public final void subscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.payload).subscribeToVendorParameters(arrayList);
    }

    @Override
    public final void setVideoScalingMode(int i) {
        ((MediaCodec) this.payload).setVideoScalingMode(i);
    }

    @Override
    public final void removeListener(PlayerListenerArg playerListenerArg) {
        ((ViewRegistry) this.extra).viewHandler.removeListener(playerListenerArg);
    }

    @Override
    public final void removeFromQueue(Object obj) {
        // Removes this instance's config generation from the shared queue that the holder in extra
        // keeps in its items.
        LoudnessHolder loudnessHolder = (LoudnessHolder) this.extra;
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) loudnessHolder.items;
        ConfigGeneration configGeneration = (ConfigGeneration) this.payload;
        queue.remove(configGeneration);
        if (((ConcurrentLinkedQueue) loudnessHolder.items).isEmpty()) {
            return;
        }
        Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + configGeneration.id);
    }

    public final void resumeAfterSeek() {
        // Valid only in state 2. It moves the session to state 1, clears the pending flag, and
        // replays a stored seek converted from microseconds to milliseconds. The value
        // -9223372036854775807 is the marker this class uses throughout for "no value", so no seek
        // is issued when seekTimeUs holds it.
        RtspSession rtspSession = (RtspSession) this.extra;
        Checks.checkState(rtspSession.state == 2);
        rtspSession.state = 1;
        rtspSession.pending = false;
        long j = rtspSession.seekTimeUs;
        if (j != -9223372036854775807L) {
            rtspSession.seekTo(Util.usToMs(j));
        }
    }

    public final void flushEvents() {
        ArrayList pending = (ArrayList) this.extra;
        Worker worker = (Worker) this.payload;
        // While no worker is attached, events accumulate in the list. Once one is present they are
        // emitted in order, errors through error("VideoError", ...) and VideoEvents through
        // success, and the list is cleared afterwards.
        if (worker != null) {
            EventEmitter emitter = (EventEmitter) worker.sink;
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                Object event = iterator.next();
                if (event instanceof VideoErrorEvent) {
                    emitter.error("VideoError", ((VideoErrorEvent) event).message, null);
                    continue;
                }
                if (!(event instanceof VideoEvent)) {
                    Unreachable.fail();
                    return;
                }
                emitter.success(event);
            }
            pending.clear();
        }
    }

    @Override
    public final void seekTo(int i, int i2) {
        // Seeks for registry ids go to the registry's handler; all others go to the delegate.
        ViewRegistry viewRegistry = (ViewRegistry) this.extra;
        if (viewRegistry.getView(i) != null) {
            viewRegistry.viewHandler.seekTo(i, i2);
        } else {
            ((io.flutter.plugin.platform.c) this.payload).Y.seekTo(i, i2);
        }
    }

    public final void setupTracksFromSdp(SessionMessage sessionMessage) {
        // Reads the optional "range" attribute first. A malformed range is reported through the
        // session logger and aborts setup before any track is created; a missing range keeps
        // PlaybackRange.NONE.
        RtspSession rtspSession = (RtspSession) this.extra;
        PlaybackRange playbackRange = PlaybackRange.NONE;
        String str = (String) ((SdpSession) sessionMessage.extra).attributes.get("range");
        if (str != null) {
            try {
                playbackRange = PlaybackRange.parse(str);
            } catch (ParseFailureException e) {
                rtspSession.logger.error("SDP format error.", e);
                return;
            }
        }
        Uri uri = rtspSession.uri;
        CapacityChecks.requireCapacity(4, "initialCapacity");
        Object[] objArr = new Object[4];
        int trackCount = 0;
        for (int i = 0; i < ((SdpSession) sessionMessage.extra).mediaDescriptions.count; i++) {
            RtpMediaSpec rtpMediaSpec = (RtpMediaSpec) ((SdpSession) sessionMessage.extra).mediaDescriptions.get(i);
            String strCanonicalize = Lazies.canonicalize(rtpMediaSpec.rtpMap.encoding);
            int supportedCodecType;
            // The switch only decides whether the canonicalized encoding is supported; the number
            // itself is never used beyond the -1 test. For example "H264" is kept and an unlisted
            // encoding is skipped.
            switch (strCanonicalize) {
                case "MPEG4-GENERIC":
                    supportedCodecType = 0;
                    break;
                case "L8":
                    supportedCodecType = 1;
                    break;
                case "AC3":
                    supportedCodecType = 2;
                    break;
                case "AMR":
                    supportedCodecType = 3;
                    break;
                case "L16":
                    supportedCodecType = 4;
                    break;
                case "VP8":
                    supportedCodecType = 5;
                    break;
                case "VP9":
                    supportedCodecType = 6;
                    break;
                case "H264":
                    supportedCodecType = 7;
                    break;
                case "H265":
                    supportedCodecType = 8;
                    break;
                case "OPUS":
                    supportedCodecType = 9;
                    break;
                case "PCMA":
                    supportedCodecType = 10;
                    break;
                case "PCMU":
                    supportedCodecType = 11;
                    break;
                case "MP4A-LATM":
                    supportedCodecType = 12;
                    break;
                case "AMR-WB":
                    supportedCodecType = 13;
                    break;
                case "MP4V-ES":
                    supportedCodecType = 14;
                    break;
                case "H263-1998":
                    supportedCodecType = 15;
                    break;
                case "H263-2000":
                    supportedCodecType = 16;
                    break;
                default:
                    supportedCodecType = -1;
                    break;
            }
            if (supportedCodecType != -1) {
                RtpTrack rtpTrack = new RtpTrack((RtpSessionState) sessionMessage.payload, rtpMediaSpec, uri);
                int newCount = trackCount + 1;
                // The array starts with 4 slots and grows through ArrayUtils.newCapacity only when
                // a new track would not fit, and StageList.fromArray then takes the first
                // trackCount entries.
                int iNewCapacity = ArrayUtils.newCapacity(objArr.length, newCount);
                if (iNewCapacity > objArr.length) {
                    objArr = Arrays.copyOf(objArr, iNewCapacity);
                }
                objArr[trackCount] = rtpTrack;
                trackCount = newCount;
            }
        }
        FixedList tracks = StageList.fromArray(trackCount, objArr);
        SessionCallback logger = rtspSession.logger;
        // Without any supported track, the session reports "No playable track." and stays not
        // ready.
        if (tracks.isEmpty()) {
            logger.error("No playable track.", null);
            return;
        }
        long j = playbackRange.end;
        TrackSet trackSet = (TrackSet) logger.owner;
        for (int i3 = 0; i3 < tracks.count; i3++) {
            RtpTrack rtpTrack2 = (RtpTrack) tracks.get(i3);
            // Each track gets a binding indexed by its position in the list, and its loader is
            // enabled at once, so loading starts before the timeline is updated.
            TrackBinding trackBinding = new TrackBinding(trackSet, rtpTrack2, i3, trackSet.trackContext);
            trackSet.bindings.add(trackBinding);
            trackBinding.loader.enable(trackBinding.track.mediaTrack, trackSet.callback, 0);
        }
        TimelineWindow timelineWindow = (TimelineWindow) trackSet.timelineHolder.value;
        // The window start is computed from end minus start in milliseconds; for example 0 to
        // 120000 gives 120000000 microseconds. An end equal to the no-value marker makes the
        // window dynamic and not seekable, and a known end makes it seekable.
        timelineWindow.windowStartUs = Util.msToUs(j - playbackRange.start);
        timelineWindow.isSeekable = !(j == -9223372036854775807L);
        timelineWindow.isDynamic = j == -9223372036854775807L;
        timelineWindow.isPlaceholder = false;
        timelineWindow.refresh();
        rtspSession.ready = true;
    }

    @Override
    public final void setShuffleMode(int i) {
        ViewRegistry viewRegistry = (ViewRegistry) this.extra;
        if (viewRegistry.getView(i) != null) {
            viewRegistry.viewHandler.setShuffleMode(i);
        } else {
            ((io.flutter.plugin.platform.c) this.payload).Y.setShuffleMode(i);
        }
    }

    @Override
    public final void dispose() {
        ((io.flutter.plugin.platform.c) this.payload).dispose();
        ((ViewRegistry) this.extra).dispose();
    }

    @Override
    public final void unsubscribeVendorParameters(ArrayList arrayList) {
        ((MediaCodec) this.payload).unsubscribeFromVendorParameters(arrayList);
    }

    @Override
    public final void removeCallback(TaskEvent taskEvent) {
        ((Map) ((SessionMessage) this.extra).payload).remove((TaskSource) this.payload);
    }

    @Override
    public final void flush() {
        ((MediaCodec) this.payload).flush();
    }

    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo bufferInfo) {
        int iDequeueOutputBuffer;
        do {
            iDequeueOutputBuffer = ((MediaCodec) this.payload).dequeueOutputBuffer(bufferInfo, 0L);
        } while (iDequeueOutputBuffer == -3);
        return iDequeueOutputBuffer;
    }

    @Override
    public final int dequeueInputBuffer() {
        // The zero timeout means -1 (MediaCodec.INFO_TRY_AGAIN_LATER) comes back at once when no
        // input buffer is free.
        return ((MediaCodec) this.payload).dequeueInputBuffer(0L);
    }

    @Override
    public final void detachOutputSurface() {
        ((MediaCodec) this.payload).detachOutputSurface();
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return ((MediaCodec) this.payload).getInputBuffer(i);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return ((MediaCodec) this.payload).getOutputBuffer(i);
    }

    public final MotionEvent pollEventForTimestamp(EventTimestamp eventTimestamp) {
        // The priority queue holds cached event timestamps in ascending order, and the sparse
        // array maps each timestamp to its event. Older timestamps are purged, the exact match is
        // taken and removed from both. For example, with {10, 20, 30} a request for 20 drops 10,
        // returns the event at 20 and keeps 30. A timestamp with no entry returns null.
        long j = eventTimestamp.value;
        LongSparseArray longSparseArray = (LongSparseArray) this.payload;
        PriorityQueue priorityQueue = (PriorityQueue) this.extra;
        while (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()).longValue() < j) {
            longSparseArray.remove(((Long) priorityQueue.poll()).longValue());
        }
        if (!priorityQueue.isEmpty() && ((Long) priorityQueue.peek()).longValue() == j) {
            priorityQueue.poll();
        }
        MotionEvent motionEvent = (MotionEvent) longSparseArray.get(j);
        longSparseArray.remove(j);
        return motionEvent;
    }

    @Override
    public final void onMethodCall(MethodInvocation methodInvocation, CallResult callResult) {
        TaskScope taskScope = (TaskScope) this.extra;
        Object obj = methodInvocation.arguments;
        boolean launched = true;
        PigeonLogger pigeonLogger = new PigeonLogger((ResultWrapper) callResult, 1);
        Activity activity = ((AppContextHolder) this.payload).activity;
        if (activity == null) {
            pigeonLogger.error("NO_ACTIVITY", "No activity found", null);
            return;
        }
        String str = methodInvocation.method;
        if (str != null) {
            EnumIndex targets = StorageTarget.BY_VALUE;
            switch (str) {
                case "pickFiles": {
                    // pickFiles reads [target index, initial URI, extensions, allowMultiple,
                    // withData]. The two flags are true only when the entry is exactly
                    // Boolean.TRUE, and a missing index gives a null target, which takes the
                    // generic document picker path.
                    List list = obj instanceof List ? (List) obj : null;
                    Integer num = (Integer) (list != null ? list.get(0) : null);
                    Object obj2 = list != null ? list.get(1) : null;
                    String str3 = obj2 instanceof String ? (String) obj2 : null;
                    Object obj3 = list != null ? list.get(2) : null;
                    List list2 = obj3 instanceof List ? (List) obj3 : null;
                    ArrayList extensions;
                    if (list2 != null) {
                        extensions = new ArrayList(IterableSizes.sizeOrDefault(list2, 10));
                        for (Object item : list2) {
                            extensions.add((String) item);
                        }
                    } else {
                        extensions = null;
                    }
                    Object obj4 = list != null ? list.get(3) : null;
                    boolean allowMultiple = Equality.equal(obj4 instanceof Boolean ? (Boolean) obj4 : null, Boolean.TRUE);
                    Object obj5 = list != null ? list.get(4) : null;
                    boolean withData = Equality.equal(obj5 instanceof Boolean ? (Boolean) obj5 : null, Boolean.TRUE);
                    StorageTarget storageTarget = num != null ? (StorageTarget) targets.get(num) : null;
                    Uri uri = str3 != null ? Uri.parse(str3) : null;
                    StorageTarget video = StorageTarget.video;
                    StorageTarget images = StorageTarget.images;
                    if (storageTarget != images && storageTarget != video) {
                        if (!FilePickerState.launchPicker(activity, storageTarget, uri, extensions, allowMultiple, withData, pigeonLogger)) {
                            pigeonLogger.error("PICK_FILES_FAILED", "Failed to launch file picker", null);
                        }
                    } else {
                        // Only one image or video pick may be pending, because its result is
                        // tracked in the static pendingMediaResult. A second request is refused
                        // with the launch-failed error.
                        if (FilePickerState.pendingMediaResult != null) {
                            Log.w("FilePicker", "Media picker already in progress");
                            launched = false;
                        } else if (Build.VERSION.SDK_INT < 30 || ExtensionVersion.current() < 2) {
                            launched = FilePickerState.launchPicker(activity, storageTarget, null,
                                    storageTarget == images
                                    ? Lists.of(new String[]{"jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif", "svg"})
                                    : Lists.of(new String[]{"mp4", "webm", "ogg", "webm", "mov", "avi", "mkv"}),
                                    allowMultiple, withData, pigeonLogger);
                        } else {
                            Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                            if (allowMultiple) {
                                intent.putExtra("android.provider.extra.PICK_IMAGES_MAX", MediaStore.getPickImagesMaxLimit());
                            }
                            if (storageTarget == images) {
                                intent.setType("image/*");
                            } else if (storageTarget == video) {
                                intent.setType("video/*");
                            }
                            // The statics are set before the activity starts so the result handler
                            // can find them; if starting throws, pendingMediaResult is cleared
                            // again so a later request is not blocked.
                            FilePickerState.withData = withData;
                            FilePickerState.allowMultiple = allowMultiple;
                            FilePickerState.pendingMediaResult = pigeonLogger;
                            try {
                                activity.startActivityForResult(intent, 36546510);
                            } catch (Exception e) {
                                Log.w("FilePicker", "Error launching media picker: " + e.getMessage());
                                FilePickerState.pendingMediaResult = null;
                                launched = false;
                            }
                        }
                        if (!launched) {
                            pigeonLogger.error("PICK_FILES_FAILED", "Failed to launch media picker", null);
                        }
                    }
                    return;
                }
                case "getFileBytes": {
                    String str4 = obj instanceof String ? (String) obj : null;
                    if (str4 == null) {
                        pigeonLogger.error("INVALID_ARGUMENTS", "URI string is required", null);
                        return;
                    }
                    Context applicationContext = activity.getApplicationContext();
                    Uri uri2 = Uri.parse(str4);
                    CoroutineBuilders.launch(taskScope, null, null, new FileBytesTask(this, applicationContext, uri2, pigeonLogger, null, 1), 3);
                    return;
                }
                // copyFile and moveFile launch the same task class and differ only in its final
                // argument, 0 for copy and 1 for move. Null source or destination strings are
                // passed on for the task to handle.
                case "copyFile": {
                    List list3 = obj instanceof List ? (List) obj : null;
                    Object obj6 = list3 != null ? list3.get(0) : null;
                    String str5 = obj6 instanceof String ? (String) obj6 : null;
                    Object obj7 = list3 != null ? list3.get(1) : null;
                    String str6 = obj7 instanceof String ? (String) obj7 : null;
                    Context applicationContext2 = activity.getApplicationContext();
                    CoroutineBuilders.launch(taskScope, null, null, new FileTransferTask(this, applicationContext2, str5, str6, pigeonLogger, null, 0), 3);
                    return;
                }
                case "openFile": {
                    List list4 = obj instanceof List ? (List) obj : null;
                    Object obj8 = list4 != null ? list4.get(0) : null;
                    String str7 = obj8 instanceof String ? (String) obj8 : null;
                    Object obj9 = list4 != null ? list4.get(1) : null;
                    String str8 = obj9 instanceof String ? (String) obj9 : null;
                    if (str7 == null) {
                        pigeonLogger.error("INVALID_ARGUMENTS", "URI string is required", null);
                        return;
                    }
                    // When no MIME type is given it is derived from the URI string. The reply is
                    // sent synchronously, true on success.
                    if (!FileOpener.open(activity, str7, str8 == null ? MimeUtil.fromUri(str7) : str8, null)) {
                        pigeonLogger.error("OPEN_FILE_FAILED", "Failed to open file", null);
                        return;
                    }
                    pigeonLogger.success(Boolean.TRUE);
                    return;
                }
                case "moveFile": {
                    List list5 = obj instanceof List ? (List) obj : null;
                    Object obj10 = list5 != null ? list5.get(0) : null;
                    String str9 = obj10 instanceof String ? (String) obj10 : null;
                    Object obj11 = list5 != null ? list5.get(1) : null;
                    String str10 = obj11 instanceof String ? (String) obj11 : null;
                    Context applicationContext3 = activity.getApplicationContext();
                    CoroutineBuilders.launch(taskScope, null, null, new FileTransferTask(this, applicationContext3, str9, str10, pigeonLogger, null, 1), 3);
                    return;
                }
                case "deleteFile": {
                    String str11 = obj instanceof String ? (String) obj : null;
                    if (str11 == null) {
                        pigeonLogger.error("INVALID_ARGUMENTS", "URI string is required", null);
                        return;
                    }
                    Uri uri3 = Uri.parse(str11);
                    Context applicationContext4 = activity.getApplicationContext();
                    CoroutineBuilders.launch(taskScope, null, null, new UriTask(uri3, applicationContext4, pigeonLogger, null, 3), 3);
                    return;
                }
                case "pickDirectory": {
                    List list6 = obj instanceof List ? (List) obj : null;
                    Integer num2 = (Integer) (list6 != null ? list6.get(0) : null);
                    Object obj12 = list6 != null ? list6.get(1) : null;
                    String str13 = obj12 instanceof String ? (String) obj12 : null;
                    Object obj13 = list6 != null ? list6.get(2) : null;
                    boolean persistAccess = Equality.equal(obj13 instanceof Boolean ? (Boolean) obj13 : null, Boolean.TRUE);
                    StorageTarget storageTarget2 = num2 != null ? (StorageTarget) targets.get(num2) : null;
                    Uri uri4 = str13 != null ? Uri.parse(str13) : null;
                    boolean started = false;
                    // As with media picks, one directory pick may be pending at a time, tracked in
                    // the static pendingDirectoryResult.
                    if (PickerRegistry.pendingDirectoryResult != null) {
                        Log.w("DirectoryPicker", "Directory picker already in progress");
                    } else {
                        PickerRegistry.pendingDirectoryResult = pigeonLogger;
                        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                        // Flags 3 grant read and write URI permission. When persistent access is
                        // requested, 0x40 (Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) is added.
                        intent.setFlags(3);
                        if (persistAccess) {
                            intent.setFlags(intent.getFlags() | 0x40);
                        }
                        // An explicit URI wins; otherwise the initial location comes from the
                        // storage target, and with neither the picker opens at its default.
                        if (storageTarget2 != null || uri4 != null) {
                            if (uri4 == null) {
                                uri4 = CoroutineBuilders.initialUri(storageTarget2);
                            }
                            intent.putExtra("android.provider.extra.INITIAL_URI", uri4);
                        }
                        PickerRegistry.persistDirectoryAccess = persistAccess;
                        try {
                            activity.startActivityForResult(intent, 165465106);
                            started = true;
                        } catch (Exception e) {
                            Log.w("DirectoryPicker", "Error launching directory picker: " + e.getMessage());
                            PickerRegistry.pendingDirectoryResult = null;
                        }
                    }
                    if (!started) {
                        pigeonLogger.error("PICK_DIRECTORY_FAILED", "Failed to launch directory picker", null);
                    }
                    return;
                }
                case "createDirectory": {
                    List list7 = obj instanceof List ? (List) obj : null;
                    Object obj14 = list7 != null ? list7.get(0) : null;
                    String str14 = obj14 instanceof String ? (String) obj14 : null;
                    Object obj15 = list7 != null ? list7.get(1) : null;
                    String str15 = obj15 instanceof String ? (String) obj15 : null;
                    Object obj16 = list7 != null ? list7.get(2) : null;
                    boolean zEqual4 = Equality.equal(obj16 instanceof Boolean ? (Boolean) obj16 : null, Boolean.TRUE);
                    // Both the parent URI and the new name are required; the flag defaults to
                    // false unless it is exactly Boolean.TRUE.
                    if (str14 != null && str15 != null) {
                        Uri uri5 = Uri.parse(str14);
                        Context applicationContext5 = activity.getApplicationContext();
                        CoroutineBuilders.launch(taskScope, null, null, new CreateDirectoryTask(applicationContext5, uri5, str15, zEqual4, pigeonLogger, null), 3);
                        return;
                    }
                    pigeonLogger.error("INVALID_ARGUMENTS", "Parent directory URI and new directory name are required", null);
                    return;
                }
                default:
                    break;
            }
        }
        pigeonLogger.notImplemented();
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer, MessageReply messageReply) throws JSONException {
        // Decodes the incoming message with the channel's codec and passes it to the handler in
        // payload, with a wrapper that replies through messageReply. A RuntimeException thrown
        // synchronously by the handler is logged and answered with an encoded error envelope.
        // Decoding errors occur before the try and reach the caller.
        MethodChannelState methodChannelState = (MethodChannelState) this.extra;
        CallCodec callCodec = methodChannelState.codec;
        MethodInvocation methodInvocation = callCodec.decodeMessage(byteBuffer);
        try {
            ((MethodCallHandler) this.payload).onMethodCall(methodInvocation, new ResultWrapper(0, this, messageReply));
        } catch (RuntimeException e) {
            Log.e("MethodChannel#" + methodChannelState.name, "Failed to handle method call", e);
            messageReply.reply(callCodec.encodeError(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    @Override
    public final void queueInputBuffer(int i, int i2, long j, int i3) {
        ((MediaCodec) this.payload).queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void queueSecureInput(int i, CryptoData cryptoData, long j, int i2) {
        ((MediaCodec) this.payload).queueSecureInputBuffer(i, 0, cryptoData.cryptoInfo, j, i2);
    }

    @Override
    public final void releaseOutputBuffer(int i) {
        ((MediaCodec) this.payload).releaseOutputBuffer(i, false);
    }

    @Override
    public final void releaseOutputBuffer(int i, long j) {
        ((MediaCodec) this.payload).releaseOutputBuffer(i, j);
    }

    @Override
    public String toString() {
        // Kind 3 prints entries collected by addEntry, for example "Foo{a=1, b=2}". Kind 22 prints
        // a Pair and kind 25 the two bounds, and every other kind uses Object's default.
        switch (this.kind) {
            case 3: {
                StringBuilder sb = new StringBuilder(100);
                sb.append(this.extra.getClass().getSimpleName());
                sb.append('{');
                ArrayList arrayList = (ArrayList) this.payload;
                int size = arrayList.size();
                for (int i2 = 0; i2 < size; i2++) {
                    sb.append((String) arrayList.get(i2));
                    if (i2 < size - 1) {
                        sb.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
            case 22:
                return "Pair{" + this.payload + ", " + this.extra + "}";
            case 25:
                return "Bounds{lower=" + (BoundsValue) this.payload + " upper=" + (BoundsValue) this.extra + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final SeekResult findSeekPoint(InputSource inputSource, long j) {
        long position = inputSource.getPosition();
        int iMin = (int) Math.min(20000L, inputSource.getLength() - position);
        ParsableBytes parsableBytes = (ParsableBytes) this.extra;
        parsableBytes.ensureCapacity(iMin);
        // ensureCapacity may replace the backing array, so the limit is reset on the current data
        // before reading exactly iMin bytes into it.
        parsableBytes.reset(parsableBytes.data, iMin);
        inputSource.readFully(parsableBytes.data, 0, iMin);
        int i = -1;
        long timestamp = -9223372036854775807L;
        int position2 = -1;
        while (parsableBytes.bytesLeft() >= 4) {
            // A mismatch advances one byte at a time, so packs are found even when the window
            // starts in the middle of a packet.
            if (PsUtil.startCode(parsableBytes.data, parsableBytes.position) != 442) {
                parsableBytes.skipBytes(1);
            } else {
                parsableBytes.skipBytes(4);
                long scr = PsScr.readScr(parsableBytes);
                if (scr != -9223372036854775807L) {
                    long timestamp2 = ((SessionSource) this.payload).adjustTimestamp(scr);
                    // Offsets are relative to the window start. position2 is the buffer position
                    // just after the last accepted pack's clock reference, and the match is
                    // returned at that point.
                    if (timestamp2 > j) {
                        if (timestamp == -9223372036854775807L) {
                            return new SeekResult(-1, timestamp2, position);
                        }
                        return new SeekResult(0, -9223372036854775807L, position + position2);
                    }
                    timestamp = timestamp2;
                    position2 = parsableBytes.position;
                    // A pack within 100000 timestamp units before j is taken directly. For
                    // example, with j = 5000000 a pack at 4950000 qualifies, while one at 4850000
                    // does not and scanning continues.
                    if (100000L + timestamp > j) {
                        return new SeekResult(0, -9223372036854775807L, position + position2);
                    }
                }
                int i2 = parsableBytes.limit;
                if (parsableBytes.bytesLeft() < 10) {
                    parsableBytes.setPosition(i2);
                } else {
                    // Skips the fixed part of the pack header, then the stuffing bytes whose count
                    // is in the low 3 bits of the next byte. Any shortfall jumps to the limit,
                    // ending the scan.
                    parsableBytes.skipBytes(9);
                    int unsignedByte = parsableBytes.readUnsignedByte() & 7;
                    if (parsableBytes.bytesLeft() < unsignedByte) {
                        parsableBytes.setPosition(i2);
                    } else {
                        parsableBytes.skipBytes(unsignedByte);
                        if (parsableBytes.bytesLeft() < 4) {
                            parsableBytes.setPosition(i2);
                        } else if (PsUtil.startCode(parsableBytes.data, parsableBytes.position) == 443) {
                            parsableBytes.skipBytes(4);
                            int unsignedShort = parsableBytes.readUnsignedShort();
                            if (parsableBytes.bytesLeft() < unsignedShort) {
                                parsableBytes.setPosition(i2);
                            } else {
                                parsableBytes.skipBytes(unsignedShort);
                            }
                        }
                        while (true) {
                            if (parsableBytes.bytesLeft() < 4) {
                                break;
                            }
                            int i3 = PsUtil.startCode(parsableBytes.data, parsableBytes.position);
                            // Follows each packet that has the 0x000001 prefix and is neither a
                            // pack header nor 441, jumping ahead by its 16-bit length capped at
                            // the limit. The loop stops at the next pack header, so i records
                            // where the following pack begins.
                            if (i3 != 442 && i3 != 441 && (i3 >>> 8) == 1) {
                                parsableBytes.skipBytes(4);
                                if (parsableBytes.bytesLeft() < 2) {
                                    parsableBytes.setPosition(i2);
                                    break;
                                }
                                int packetLength = parsableBytes.readUnsignedShort();
                                parsableBytes.setPosition(Math.min(parsableBytes.limit, parsableBytes.position + packetLength));
                            } else {
                                break;
                            }
                        }
                    }
                }
                i = parsableBytes.position;
            }
        }
        if (timestamp != -9223372036854775807L) {
            return new SeekResult(-2, timestamp, position + i);
        }
        return SeekResult.UNSET;
    }

    @Override
    public final void release() {
        // On API 30 to 32 the codec is stopped before release. The finally block makes sure the
        // loudness registration made in the constructor is undone and the codec is released even
        // if stop throws.
        LoudnessHolder loudnessHolder = (LoudnessHolder) this.extra;
        MediaCodec mediaCodec = (MediaCodec) this.payload;
        try {
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && loudnessHolder != null) {
                loudnessHolder.unregisterCodec(mediaCodec);
            }
            mediaCodec.release();
        }
    }
}
