/*
 * Runs one of four suspend-lambda bodies, chosen by kind, with the arguments captured in receiver,
 * arg0 and arg1. invoke builds a fresh instance through create and runs its invokeSuspend with
 * Unit as the resumed value. For kinds 1 and 2, create stores the scope argument as receiver, so
 * the preference store is in place before the body runs. Every branch of invokeSuspend finishes
 * without suspending and returns either Unit or, when a move succeeds, the Path that Files.move
 * returns.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import java.io.File;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FileOperationCoroutine extends SuspendLambdaBase implements CoroutineFunction
{
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0, 1 and 2 have their own branches,
     * and any other value takes the URI-delete branch.
     */
    public final int kind;
    /**
     * Destination File for kind 0, PreferenceKey for kinds 1 and 2, Context for the delete branch.
     */
    public final Object arg0;
    /**
     * FileMoveTask for kind 0, Long or String value for kinds 1 and 2, PigeonLogger callback for
     * the delete branch.
     */
    public final Object arg1;
    /**
     * Source File for kind 0 and Uri for the delete branch, both set by the constructor;
     * PreferenceStore for kinds 1 and 2, set by create after construction.
     */
    public Object receiver;

    public FileOperationCoroutine(Comparable receiver, Object arg0, Object arg1, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.receiver = receiver;
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    /**
     * Leaves receiver null; callers must go through create, which fills it in before invokeSuspend
     * reads it.
     */
    public FileOperationCoroutine(PreferenceKey key, Object value, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.arg0 = key;
        this.arg1 = value;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (kind) {
            case 0:
                return new FileOperationCoroutine((File) this.receiver, (File) this.arg0, (FileMoveTask) this.arg1, continuation, 0);
            case 1: {
                FileOperationCoroutine coroutine1 = new FileOperationCoroutine((PreferenceKey) this.arg0, (Long) this.arg1, continuation, 1);
                coroutine1.receiver = value;
                return coroutine1;
            }
            case 2: {
                FileOperationCoroutine coroutine2 = new FileOperationCoroutine((PreferenceKey) this.arg0, (String) this.arg1, continuation, 2);
                coroutine2.receiver = value;
                return coroutine2;
            }
            default:
                return new FileOperationCoroutine((Uri) this.receiver, (Context) this.arg0, (PigeonLogger) this.arg1, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (kind) {
            case 0:
                // For kinds 0 and 3 the scope is only cast, because create copies the captured
                // receiver instead of the scope.
                return ((FileOperationCoroutine) create((TaskScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((FileOperationCoroutine) create((PreferenceStore) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((FileOperationCoroutine) create((PreferenceStore) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FileOperationCoroutine) create((TaskScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Kind 0 moves a file, falling back to copying it and finishing through the task when the
     * file system rejects the move. Kinds 1 and 2 store a value under a preference key. Any other
     * kind deletes the file behind a content or file URI and reports the outcome.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            switch (this.kind) {
                case 0: {
                    // A failed Kotlin Result passed in as obj is rethrown here before any file is
                    // touched.
                    kotlin.ResultKt.throwOnFailure(obj);
                    File src = (File) this.receiver;
                    File dest = (File) this.arg0;
                    FileMoveTask progressCallback = (FileMoveTask) this.arg1;
                    try {
                        // REPLACE_EXISTING overwrites an existing destination; IO failures other
                        // than FileSystemException reach the outer catch and propagate.
                        obj = Files.move(src.toPath(), dest.toPath(),
                                StandardCopyOption.REPLACE_EXISTING);
                    } catch (FileSystemException e) {
                        Log.d("TaskRunner", "Files.move failed (" + e + "),"
                                + " falling back to copyTo + delete");
                        // On a file-system rejection the file is copied and the task's
                        // completeFallback runs, and the result becomes Unit instead of a Path.
                        FileCopyHelper.copyFile(src, dest);
                        progressCallback.completeFallback();
                        obj = Unit.INSTANCE;
                    }
                    return obj;
                }

                case 1:
                    kotlin.ResultKt.throwOnFailure(obj);
                    ((PreferenceStore) this.receiver).putLong((PreferenceKey) this.arg0, (Long) this.arg1);
                    return Unit.INSTANCE;

                case 2: {
                    PreferenceStore preferenceStore = (PreferenceStore) this.receiver;
                    kotlin.ResultKt.throwOnFailure(obj);
                    preferenceStore.putString((PreferenceKey) this.arg0, (String) this.arg1);
                    return Unit.INSTANCE;
                }

                default: {
                    kotlin.ResultKt.throwOnFailure(obj);
                    Uri uri = (Uri) this.receiver;
                    PigeonLogger callback = (PigeonLogger) this.arg1;
                    // For content URIs, any exception from deleteDocument is swallowed and treated
                    // as not deleted, so the callback gets an error instead of the coroutine
                    // failing.
                    if (Equality.areEqual(uri.getScheme(), "content")) {
                        boolean deleted = false;
                        try {
                            deleted = DocumentsContract.deleteDocument(
                                    ((Context) this.arg0).getContentResolver(), uri
                            );
                        } catch (Exception ignored) {
                        }
                        if (deleted) {
                            callback.success(null);
                        } else {
                            callback.error("DELETE_FILE_FAILED", "Failed to delete file", null);
                        }
                        obj = Unit.INSTANCE;
                    } else if (Equality.areEqual(uri.getScheme(), "file")) {
                        String path = uri.getPath();
                        boolean deleted = false;
                        if (path != null) {
                            deleted = new File(path).delete();
                        }
                        if (deleted) {
                            callback.success(null);
                        } else {
                            callback.error("DELETE_FILE_FAILED", "Failed to delete file", null);
                        }
                        obj = Unit.INSTANCE;
                    } else {
                        callback.error("DELETE_FILE_FAILED", "Invalid URI: " + uri, null);
                        obj = Unit.INSTANCE;
                    }
                    return obj;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw here only tells the compiler that
            // the method ends.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
