/*
 * Moves a file into shared storage, configures the app context, or queues a store request,
 * depending on the code passed in. For a move, API level Q and above insert a MediaStore entry,
 * copy the bytes into it and then publish or delete it. Older levels copy into a public directory
 * under a free numbered name. Each move failure is logged and yields null; a successful move
 * deletes the source file.
 */
package unnamed

import android.Manifest
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Code 0 configures, code 1 moves a file, and any other value queues a request; arguments are
 * positional, so a wrong type at a position throws a cast exception.
 */
suspend fun fileMover(code: Int, signal: ParamsHolder, args: AppContextHolder): Any? = when (code) {
    0 -> {
        val argv = signal.arguments as List<*>
        // The whole argument list goes to configure together with the application context, and
        // configure's return value becomes the result.
        AppContextHolder.ConfigKeys.configure(args.applicationContext, argv)
    }
    1 -> {
        val argv = signal.arguments as List<*>
        val path = argv[0] as String
        // argv[1] is an ordinal into StorageTarget.entries, so an out-of-range number throws
        // before any file is touched.
        val storage = StorageTarget.entries[argv[1] as Int]
        val subdir = argv[2] as String
        val mimeType = argv[3] as String?
        val returnAndroidUri = argv[4] as Boolean
        val ctx = args.applicationContext
        // From Q onward no check is made; below Q the move only goes ahead when t75.n returns 0
        // for this permission.
        val permissionState = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ||
                t75.n(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
            ) PermissionState.granted else PermissionState.denied
        if (permissionState != PermissionState.granted) {
            android.util.Log.i("BackgroundDownloader", "No permission to move to shared storage")
            null
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val fromFile = if (path.startsWith("file://")) File(Uri.parse(path).path!!) else File(path)
            if (!fromFile.exists()) {
                android.util.Log.i(
                    "BackgroundDownloader",
                    "File $path does not exist -> cannot move to shared storage"
                )
                null
            } else {
                // subdirStripRegex is applied first and subdirTrimRegex then runs on its result;
                // an empty result puts the file straight into the top-level directory.
                val subdirNormalized = subdirTrimRegex.replace(subdirStripRegex.replace(subdir, ""), "")
                // Splitting on runs of slashes or backslashes exposes parent segments, e.g.
                // "a/../b" gives [a, .., b] and is rejected.
                val segments = subdirNormalized.split("[/\\\\]+".toRegex())
                if (segments.contains("..")) {
                    android.util.Log.w(
                        "BackgroundDownloader",
                        "Rejected parent directory traversal in shared storage directory: $subdir"
                    )
                    null
                } else {
                    val values = android.content.ContentValues().apply {
                        put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fromFile.name)
                        put(
                            android.provider.MediaStore.MediaColumns.MIME_TYPE,
                            if (mimeType != null) mimeType else mimeTypeFor(fromFile.name)
                        )
                        // Top-level shared directory chosen by the storage's position
                        val dirName = when (storage.ordinal) {
                            0 -> android.os.Environment.DIRECTORY_DOWNLOADS
                            1 -> android.os.Environment.DIRECTORY_PICTURES
                            2 -> android.os.Environment.DIRECTORY_MOVIES
                            3 -> android.os.Environment.DIRECTORY_MUSIC
                            4 -> android.os.Environment.DIRECTORY_DOCUMENTS
                            5 -> ""
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // For example, storage ordinal 1 with subdir "x/y" gives the relative path
                        // Pictures/x/y.
                        put(
                            android.provider.MediaStore.MediaColumns.RELATIVE_PATH,
                            if (subdirNormalized.isEmpty()) dirName else "${dirName}/$subdirNormalized"
                        )
                        // IS_PENDING 1 hides the entry from other apps until the flag is reset
                        // after the copy.
                        put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    val resolver = ctx.contentResolver
                    val newUri = try {
                        // The target collection comes from mediaStoreUriFor; an insert failure is
                        // logged and handled like a null URI, so nothing is copied.
                        resolver.insert(mediaStoreUriFor(storage), values)
                    } catch (e: Exception) {
                        android.util.Log.i(
                            "BackgroundDownloader",
                            "Cannot insert $path in MediaStore: $e"
                        )
                        null
                    }
                    // success turns true only after the output stream has been written and closed,
                    // which lets the finally block choose between publishing and deleting the
                    // entry.
                    var success = false
                    if (newUri != null) {
                        try {
                            // A null output stream leaves success false, so the entry is removed
                            // in the finally block.
                            val os = resolver.openOutputStream(newUri)
                            if (os != null) {
                                os.use { output ->
                                    FileInputStream(fromFile).use { input -> input.copyTo(output, 8192) }
                                }
                                success = true
                            }
                        } catch (e: Exception) {
                            android.util.Log.i(
                                "BackgroundDownloader",
                                "Error moving file $path to shared storage: $e"
                            )
                        } finally {
                            // A failed IS_PENDING reset is only logged; the move still counts as
                            // successful.
                            if (success) {
                                values.clear()
                                values.put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0)
                                try {
                                    resolver.update(newUri, values, null, null)
                                } catch (e: Exception) {
                                    android.util.Log.i(
                                        "BackgroundDownloader",
                                        "Failed to reset IS_PENDING: $e"
                                    )
                                }
                            } else {
                                try {
                                    // Any failure deletes the half-written entry so no incomplete
                                    // item stays in the collection.
                                    resolver.delete(newUri, null, null)
                                } catch (e: Exception) {
                                    android.util.Log.i(
                                        "BackgroundDownloader",
                                        "Failed to delete incomplete MediaStore entry: $e"
                                    )
                                }
                            }
                        }
                    }
                    if (!success) {
                        null
                    } else {
                        // The source file is removed only after the copy has been published.
                        fromFile.delete()
                        val movedUri = newUri!!
                        if (returnAndroidUri) movedUri.toString()
                        else withContext(Dispatchers.IO) { parseUriWithScheme(ctx, movedUri) }
                    }
                }
            }
        } else {
            // Every exception on this path is caught below and turned into null, including the
            // name clash thrown further down.
            try {
                val file = File(path)
                if (!file.exists()) {
                    android.util.Log.i(
                        "BackgroundDownloader",
                        "File $path does not exist -> cannot move to public directory"
                    )
                    null
                } else {
                    @Suppress("DEPRECATION")
                    val dir = Environment.getExternalStoragePublicDirectory(publicDirectoryTypeFor(storage))
                    val subdirNormalized = subdirTrimRegex.replace(subdirStripRegex.replace(subdir, ""), "")
                    val subdirParts = subdirNormalized.split("[/\\\\]+".toRegex())
                    if (subdirParts.contains("..")) {
                        android.util.Log.w(
                            "BackgroundDownloader",
                            "Rejected parent directory traversal in public directory: $subdir"
                        )
                        null
                    } else {
                        val destDir = if (subdirNormalized.isEmpty()) dir else File(dir, subdirNormalized)
                        // This second guard follows the ".." check and also requires, through
                        // isDescendantOrSelf, that the resolved destination equals or lies inside
                        // the public directory.
                        if (!isDescendantOrSelf(destDir, dir)) {
                            android.util.Log.w(
                                "BackgroundDownloader",
                                "Shared storage directory escapes public directory: $subdir"
                            )
                            null
                        } else {
                            if (!destDir.exists()) {
                                destDir.mkdirs()
                            }
                            // If the plain name is taken, the candidates are head_1tail through
                            // head_99tail; tail is "." plus the extension only when jp3.b0 holds
                            // for the name.
                            var dest = File(destDir, file.name)
                            val head = jp3.v0(file.name, ".")
                            val tail = if (jp3.b0(file.name, ".")) "." + file.extension else ""
                            // Look for a free name by numbering the copy, up to 99 attempts
                            var copy = 1
                            while (dest.exists() && copy < 100) {
                                dest = File(destDir, "${head}_$copy$tail")
                                copy += 1
                            }
                            // When all 99 numbered names are taken, this throw reaches the catch
                            // below and the result is null.
                            if (dest.exists()) {
                                throw Exception("Destination file exist!")
                            }
                            FileOutputStream(dest).use { output ->
                                FileInputStream(file).use { input -> input.copyTo(output, 8192) }
                            }
                            // The source is deleted only after both streams have closed without
                            // error.
                            file.delete()
                            dest.absolutePath
                        }
                    }
                }
            } catch (e: Exception) {
                android.util.Log.i(
                    "BackgroundDownloader",
                    "Unable to move file $path to public directory: $e"
                )
                null
            }
        }
    }
    else -> {
        // Any code other than 0 or 1 builds a StoreRequest from a BaseStore ordinal, a cache flag
        // and a shared-storage flag, sends it to StoreRequests.queue and returns true once send
        // returns.
        val argv = signal.arguments as List<*>
        val baseStore = BaseStore.entries[argv[0] as Int]
        val useCache = argv[1] as Boolean
        val androidSharedStorage = argv[2] as Boolean
        val baseDirPath = StoreRequest(args.applicationContext, baseStore, useCache, androidSharedStorage)
        val baseDir = baseDirPath
        StoreRequests.queue.send(baseDir)
        true
    }
}
