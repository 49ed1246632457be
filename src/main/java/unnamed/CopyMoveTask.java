/*
 * Runs one of three suspendable jobs chosen by kind: 0 copies the bytes behind one URI string into
 * another, 1 moves by copying and then deleting the source, and any other value opens the data for
 * a multipart upload part. Kinds 0 and 1 report through the logger's success or error calls and
 * finish with Unit. The upload kind returns an Outcome holding a length and an input stream, or
 * Outcome(null, null) after storing an ErrorReport on the uploader. invoke always goes through
 * create, so each run works on a fresh instance carrying the same fields.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CopyMoveTask extends ContinuationBase implements SuspendFunction2 {
    /**
     * Chooses the branch in create and invokeSuspend: 0 copy, 1 move, anything else upload.
     */
    public final int kind;
    /**
     * Kinds 0 and 1 hold the TaggedHolder here; the upload kind gets the coroutine scope from
     * create's first argument instead.
     */
    public Object receiver;
    /**
     * Context for copy and move, or the upload source Uri, which may be null.
     */
    public final Object first;
    /**
     * Source URI string for copy and move; for upload, null means the file name is read from the
     * Uri and packed into the request.
     */
    public final String sourceUri;
    /**
     * Destination URI string for copy and move, or the PartUploader for upload.
     */
    public final Object second;
    /**
     * PigeonLogger for copy and move, or the MultipartBody whose value holds the upload's content
     * type.
     */
    public final Object third;

    /**
     * Copy or move constructor; i must be 0 or 1, or the casts in create and invokeSuspend meet
     * the wrong types.
     */
    public CopyMoveTask(TaggedHolder uriUtil, Context context, String str, String str2, PigeonLogger pigeonLogger, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.receiver = uriUtil;
        this.first = context;
        this.sourceUri = str;
        this.second = str2;
        this.third = pigeonLogger;
    }

    /**
     * Upload constructor; kind is fixed at 2 and receiver stays null until create sets the scope.
     */
    public CopyMoveTask(Uri uri, String sourceUri, PartUploader partUploader, MultipartBody multipartBody, Continuation continuation) {
        super(2, continuation);
        this.kind = 2;
        this.first = uri;
        this.sourceUri = sourceUri;
        this.second = partUploader;
        this.third = multipartBody;
    }

    /**
     * Builds a new instance with the same fields and the given continuation; for the upload kind
     * the passed object becomes the receiver, so the scope is available in the body.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                TaggedHolder uriUtil = (TaggedHolder) this.receiver;
                Context context = (Context) obj4;
                String str = (String) obj3;
                PigeonLogger pigeonLogger = (PigeonLogger) obj2;
                return new CopyMoveTask(uriUtil, context, this.sourceUri, str, pigeonLogger, continuation, 0);
            case 1:
                TaggedHolder uriUtil2 = (TaggedHolder) this.receiver;
                Context context2 = (Context) obj4;
                String str2 = (String) obj3;
                PigeonLogger pigeonLogger2 = (PigeonLogger) obj2;
                return new CopyMoveTask(uriUtil2, context2, this.sourceUri, str2, pigeonLogger2, continuation, 1);
            default:
                CopyMoveTask copyMoveTask = new CopyMoveTask((Uri) obj4, this.sourceUri, (PartUploader) obj3, (MultipartBody) obj2, continuation);
                copyMoveTask.receiver = obj;
                return copyMoveTask;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScopeLike coroutineScopeLike = (CoroutineScopeLike) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Every kind takes the same path: create a fresh instance, then run its body with
                // Unit as the resumed value.
                return ((CopyMoveTask) create(coroutineScopeLike, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CopyMoveTask) create(coroutineScopeLike, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CopyMoveTask) create(coroutineScopeLike, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Anything that no branch catches, Errors included, is rethrown unchanged through
        // sneakyThrow.
        try {
            switch (this.kind) {
                case 0:
                    Context context = (Context) this.first;
                    String str = this.sourceUri;
                    String str2 = (String) this.second;
                    PigeonLogger pigeonLogger = (PigeonLogger) this.third;
                    // A null source or destination is reported as INVALID_ARGUMENTS before any URI
                    // is parsed.
                    if (str == null || str2 == null) {
                        pigeonLogger.error("INVALID_ARGUMENTS", "Source and destination URI strings are required", null);
                        break;
                    } else {
                        Uri parse = Uri.parse(str);
                        Uri parse2 = Uri.parse(str2);
                        try {
                            ContentResolver contentResolver = context.getContentResolver();
                            // A null resolver is handled like a failed open and gives COPY_FAILED.
                            InputStream openInputStream = contentResolver != null ? contentResolver.openInputStream(parse) : null;
                            if (openInputStream == null) {
                                pigeonLogger.error("COPY_FAILED", "Failed to open input stream for source URI", null);
                                break;
                            } else {
                                OutputStream openOutputStream;
                                // From here the input is closed on every path: the inner catch
                                // closes it with the pending error attached, otherwise it is
                                // closed once the output work is done.
                                try {
                                    ContentResolver contentResolver2 = context.getContentResolver();
                                    openOutputStream = contentResolver2 != null ? contentResolver2.openOutputStream(parse2) : null;
                                    if (openOutputStream == null) {
                                        pigeonLogger.error("COPY_FAILED", "Failed to open output stream for destination URI", null);
                                    } else {
                                        try {
                                            // If copying throws, the output is closed with the
                                            // error attached and the error rethrown, so the outer
                                            // handler closes the input and the Exception catch
                                            // reports COPY_FAILED with its message.
                                            StreamUtils.copy(openInputStream, openOutputStream, 8192);
                                        } catch (Throwable th2) {
                                            CloseableUtils.closeFinally(openOutputStream, th2);
                                            throw th2;
                                        }
                                        openOutputStream.close();
                                    }
                                } catch (Throwable th) {
                                    CloseableUtils.closeFinally(openInputStream, th);
                                    throw th;
                                }
                                openInputStream.close();
                                // Success is reported only when an output stream was opened; a
                                // null output has already produced COPY_FAILED above.
                                if (openOutputStream != null) {
                                    pigeonLogger.success(str2);
                                }
                                break;
                            }
                        } catch (Exception e) {
                            // Failures from opening, copying or closing land here, with the
                            // exception's message appended to the report.
                            pigeonLogger.error("COPY_FAILED", "Error copying file: " + e.getMessage(), null);
                            break;
                        }
                    }
                case 1:
                    Context context2 = (Context) this.first;
                    String str3 = this.sourceUri;
                    String str4 = (String) this.second;
                    PigeonLogger pigeonLogger2 = (PigeonLogger) this.third;
                    // Same argument check as the copy branch, again reported as INVALID_ARGUMENTS.
                    if (str3 == null || str4 == null) {
                        pigeonLogger2.error("INVALID_ARGUMENTS", "Source and destination URI strings are required", null);
                        break;
                    } else {
                        Uri parse3 = Uri.parse(str3);
                        Uri parse4 = Uri.parse(str4);
                        // The DocumentsContract step runs only when both ends use the content
                        // scheme; a missing source ends the move with MOVE_FAILED and no copy is
                        // tried.
                        if (SharedUtils.areEqual(parse3.getScheme(), "content") && SharedUtils.areEqual(parse4.getScheme(), "content")) {
                            try {
                                boolean exists = Checks.documentExists(context2, parse3);
                                if (!exists) {
                                    pigeonLogger2.error("MOVE_FAILED", "Source file does not exist", null);
                                    break;
                                } else {
                                    // Builds a tree URI from the destination with its last path
                                    // segment removed, then resolves a document URI against that
                                    // tree.
                                    Uri.Builder buildUpon = parse4.buildUpon();
                                    List<String> pathSegments = parse4.getPathSegments();
                                    Uri treeUri = buildUpon.path(CollectionUtils.joinToString(CollectionUtils.withoutLast(pathSegments), "/", null, null, null, 62)).build();
                                    DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                                }
                            } catch (Exception e2) {
                                // Any exception in the DocumentsContract step is only logged, and
                                // control falls through to copy-then-delete.
                                Log.i("BackgroundDownloader", "Error moving file (DocumentsContract) from " + parse3 + " to " + parse4 + ", falling back to copy/delete", e2);
                            }
                        }
                        try {
                            // The source is deleted only after copyFileUri returns true; when it
                            // returns false, this method reports nothing further.
                            if (TaggedHolder.copyFileUri(context2, parse3, parse4, pigeonLogger2)) {
                                boolean z = false;
                                // Deletion depends on the source scheme: content goes through
                                // DocumentsContract with a single retry if the first call throws,
                                // file deletes the local path, and any other scheme leaves z false
                                // and gives MOVE_FAILED even after a successful copy.
                                if (SharedUtils.areEqual(parse3.getScheme(), "content")) {
                                    try {
                                        z = DocumentsContract.deleteDocument(context2.getContentResolver(), parse3);
                                    } catch (Exception e3) {
                                        try {
                                            z = DocumentsContract.deleteDocument(context2.getContentResolver(), parse3);
                                        } catch (Exception unused) {
                                        }
                                    }
                                } else if (SharedUtils.areEqual(parse3.getScheme(), "file")) {
                                    // A file URI without a path also counts as a failed delete.
                                    String path = parse3.getPath();
                                    if (path != null) {
                                        z = new File(path).delete();
                                    }
                                }
                                if (z) {
                                    pigeonLogger2.success(str4);
                                    break;
                                } else {
                                    pigeonLogger2.error("MOVE_FAILED", "Failed to delete the source", null);
                                    break;
                                }
                            }
                        } catch (Exception e4) {
                            // Exceptions from copyFileUri or from the delete calls, apart from the
                            // one that triggers the retry, become MOVE_FAILED with the exception's
                            // message.
                            pigeonLogger2.error("MOVE_FAILED", "Error moving file: " + e4.getMessage(), null);
                            break;
                        }
                    }
                    break;
                // Upload branch: each failure logs a warning, stores an ErrorReport on
                // partUploader.lastError and returns Outcome(null, null) instead of throwing.
                default:
                    MultipartBody multipartBody = (MultipartBody) this.third;
                    PartUploader partUploader = (PartUploader) this.second;
                    Task task = partUploader.task;
                    CoroutineScopeLike coroutineScopeLike = (CoroutineScopeLike) this.receiver;
                    Uri uri = (Uri) this.first;
                    LogCategory logCategory = LogCategory.fileSystem;
                    String str7 = this.sourceUri;
                    // With no Uri, the upload reads the local path that the request resolves to.
                    if (uri == null) {
                        DownloadRequest downloadRequest = task.getRequest();
                        Context applicationContext = task.getContext();
                        DownloadRequestCompanion requestCompanion = DownloadRequest.Companion;
                        String str8 = downloadRequest.filePath(applicationContext, null);
                        File file = new File(str8);
                        // The path must name an existing regular file, so a directory fails here.
                        if (!file.exists() || !file.isFile()) {
                            String str9 = "File to upload does not exist: ".concat(str8);
                            Log.w("TaskRunner", str9);
                            partUploader.lastError = new ErrorReport(logCategory, str9, 2);
                            return new Outcome(null, null);
                        }
                        long length = file.length();
                        // Empty files are refused; a 0-byte file, for example, yields the "has 0
                        // length" report.
                        if (length <= 0) {
                            String str10 = "File " + str8 + " has 0 length";
                            Log.w("TaskRunner", str10);
                            partUploader.lastError = new ErrorReport(logCategory, str10, 2);
                            return new Outcome(null, null);
                        }
                        // The content type is derived from the file name only when none was set,
                        // and a non-empty value is kept; value must be non-null for this cast and
                        // length check.
                        if (((CharSequence) multipartBody.value).length() == 0) {
                            String name = file.getName();
                            multipartBody.value = PartUploader.mimeTypeOf(name);
                        }
                        // The stream is not closed here; it goes to the caller inside the Outcome.
                        FileInputStream fileInputStream = new FileInputStream(file);
                        return new Outcome(new Long(length), fileInputStream);
                    }
                    // Everything on the Uri path is wrapped, so any Exception, including the colon
                    // check below, becomes an "Error processing URI" report that names the request
                    // url.
                    try {
                        // A null sourceUri means the display name is looked up from the Uri and
                        // recorded in the request.
                        if (str7 == null) {
                            PartUploaderCompanion uploaderCompanion = PartUploader.Companion;
                            String fileName = partUploader.fileNameOf(uri);
                            String m;
                            // A name that is missing, or empty after normalizing, is treated as
                            // null.
                            if (fileName == null || (m = NameUtils.normalize(fileName)).length() == 0) {
                                m = null;
                            }
                            if (m != null) {
                                DownloadRequest request = task.getRequest();
                                // Colons separate the packed fields, so a name containing one is
                                // rejected.
                                if (TextUtils2.contains(m, ":")) {
                                    throw new IllegalArgumentException("Packed filename cannot contain ':'");
                                }
                                task.setRequest(DownloadRequest.copyWith(request, null, ":::" + m + "::::::" + uri + ":::", null, 134217719));
                            }
                            // Without a name, the type is derived from an empty string.
                            if (((CharSequence) multipartBody.value).length() == 0) {
                                multipartBody.value = PartUploader.mimeTypeOf(m == null ? "" : m);
                            }
                        }
                        // Non-file Uris go through the ContentResolver: size first, then type,
                        // then the stream.
                        if (!SharedUtils.areEqual(uri.getScheme(), "file")) {
                            Context context3 = task.getContext();
                            ContentResolver contentResolver3 = context3.getContentResolver();
                            // A null size fails the upload before any stream is opened.
                            Long size = PartUploader.sizeOf(contentResolver3, uri);
                            if (size != null) {
                                long longValue = size.longValue();
                                // The type comes from the resolver when it knows one, otherwise
                                // from the Uri string.
                                if (((CharSequence) multipartBody.value).length() == 0) {
                                    String type = contentResolver3.getType(uri);
                                    if (type == null) {
                                        String uri2 = uri.toString();
                                        type = PartUploader.mimeTypeOf(uri2);
                                    }
                                    multipartBody.value = type;
                                }
                                InputStream openInputStream2 = contentResolver3.openInputStream(uri);
                                // openInputStream may return null, which is reported rather than
                                // passed on.
                                if (openInputStream2 != null) {
                                    return new Outcome(new Long(longValue), openInputStream2);
                                }
                                String str11 = "Could not open input stream for URI: " + uri;
                                Log.w("TaskRunner", str11);
                                partUploader.lastError = new ErrorReport(logCategory, str11, 2);
                                return new Outcome(null, null);
                            }
                            String str12 = "Could not open file or determine file size for URI: " + uri;
                            Log.w("TaskRunner", str12);
                            partUploader.lastError = new ErrorReport(logCategory, str12, 2);
                            return new Outcome(null, null);
                        }
                        // file Uris are read directly from the local File, using its length as the
                        // part size.
                        File file2 = BarController.toFile(uri);
                        long length2 = file2.length();
                        if (((CharSequence) multipartBody.value).length() == 0) {
                            String name2 = file2.getName();
                            multipartBody.value = PartUploader.mimeTypeOf(name2);
                        }
                        FileInputStream fileInputStream2 = new FileInputStream(file2);
                        return new Outcome(new Long(length2), fileInputStream2);
                    } catch (Exception e5) {
                        String str13 = "Error processing URI: " + task.getRequest().url;
                        Log.w("TaskRunner", str13, e5);
                        partUploader.lastError = new ErrorReport(logCategory, str13, 2);
                        return new Outcome(null, null);
                    }
            }
            // Copy and move end here with Unit once they have reported through the logger; only
            // the upload branch returns an Outcome.
            return Unit.INSTANCE;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Lets checked exceptions pass through undeclared, as Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
