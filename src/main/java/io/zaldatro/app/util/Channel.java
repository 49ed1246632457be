/*
 * Serves as the native side of three Flutter method channels and routes each incoming call by
 * method name to image scaling and cropping, gallery saving, attachment viewing, sign-in flows,
 * locale and project storage, and launcher shortcut updates. Calls that finish later (saveImage,
 * viewAttachment, appleSignIn) park their call and result in the shared pendingCall and
 * pendingResult fields. Those fields are answered later from onRequestPermissionsResult,
 * onActivityResult or a sign-in fragment callback. Deep links go back to Dart on the deeplink
 * channel and lifecycle changes on the common channel. Shortcut work is handed to a WorkManager
 * job run by the nested worker.
 */
package io.zaldatro.app.util;

import shortcut.ShortcutInfoCompat;
import shortcut.ShortcutUtils;

import work.OneTimeWorkRequest;
import work.WorkManager;
import work.WorkRequest;

import compat.ActivityCompat;

import U5.h_2;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.IconCompat;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import plugin.MethodCall;
import plugin.MethodChannel;

import io.flutter.embedding.engine.FlutterEngine;

import io.zaldatro.app.R;
import io.zaldatro.app.activity.AppleSignInFragment;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.util.Extension.Project;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import errors.ErrorCode;
import errors.Errors;

import theme.ThemeHelper;

/**
 * The hosting activity must forward onActivityResult, onRequestPermissionsResult and lifecycle
 * changes to the matching public methods here, or parked calls are only answered when the next
 * call arrives.
 */
public class Channel implements MethodChannel.MethodCallHandler {

    /**
     * Used as the Context, permission target, fragment host and launcher for every activity this
     * class starts.
     */
    public h_2 activity;

    public MethodChannel deeplinkChannel;
    public MethodChannel commonChannel;
    /**
     * Holds the attachment most recently written to the cache directory. It is deleted when the
     * viewer returns or when the next attachment is written.
     */
    public File tempFile;

    /**
     * At most one call is parked at a time. Any new incoming call first answers the parked one
     * with false and clears both fields.
     */
    public MethodCall pendingCall;
    public MethodChannel.Result pendingResult;

    /**
     * Set after a successful interactive or silent token request. While non-null, signIn takes the
     * silent path instead of showing the interactive sign-in.
     */
    public IAccount mAccountMs;
    public IMultipleAccountPublicClientApplication mClientApplicationMs;
    /**
     * Authority that mClientApplicationMs was created for. A sign-in with a different authority
     * rebuilds the client and drops the cached account.
     */
    public String mAuthority;
    /**
     * True until the first view-type intent is handled, so only that first deep link goes through
     * the delayed path in handleIntent.
     */
    public boolean awaitingInitialIntent = true;

    /**
     * Registers this object as the handler on all three channels of the same engine. So one
     * onMethodCall switch serves every channel, and method names must be unique across them.
     */
    public Channel(h_2 activity, FlutterEngine flutterEngine) {
        this.activity = activity;

        // deep link
        deeplinkChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "io.zaldatro/deeplink");
        deeplinkChannel.setMethodCallHandler(this);

        // extension
        MethodChannel extensionChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "io.zaldatro/extension");
        extensionChannel.setMethodCallHandler(this);

        // common
        commonChannel = new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), "io.zaldatro/common");
        commonChannel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Every incoming call, on any channel, answers whatever was pending with false and drops
        // it. A late appleSignIn callback or viewer result for an earlier call then finds nothing
        // to answer.
        if (pendingResult != null) pendingResult.success(false);
        clearPending();
        // Most branches answer at once with null or a value. The branches that park the result, or
        // answer it from an asynchronous callback, break without answering here.
        switch (call.method) {
            case "theme": {
                String name = call.arguments();
                Extension.getInstance().setTheme(activity, name);
                ThemeHelper.applyTheme(activity);
                ThemeHelper.refreshTheme(activity);
                result.success(null);
                break;
            }
            case "login": {
                String arg = call.arguments();
                Auth.login(activity, arg);
                result.success(null);
                break;
            }
            case "logout": {
                String arg = call.arguments();
                Auth.logout(activity, arg);
                result.success(null);
                break;
            }
            case "scaleImage": {
                Map<String, Object> args = call.arguments();
                scaleImage(args, call, result);
                break;
            }
            case "cropImage": {
                Map<String, Object> args = call.arguments();
                cropImage(args, call, result);
                break;
            }
            case "shareAction": {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                Map<String, Object> args = call.arguments();
                String text = (String) args.get("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.setType("text/plain");
                activity.startActivity(intent);
                result.success(null);
                break;
            }
            case "sendToBackground": {
                activity.moveTaskToBack(true);
                result.success(null);
                break;
            }
            // Shares the "qPreferLocale" key with getPreferLocale, which returns null when nothing
            // has been stored yet.
            case "setPreferLocale": {
                String preferLocale = call.arguments();
                SharedPreferences.Editor edit = Prefs.edit(activity);
                edit.putString("qPreferLocale", preferLocale);
                edit.apply();
                result.success(null);
                break;
            }
            case "setLocale": {
                String locale = call.arguments();
                Extension.getInstance().setLocale(activity, locale);
                result.success(null);
                break;
            }
            // Replays the activity's launch intent, so a deep link that opened the app reaches
            // Dart only after Dart asks for it.
            case "getInitIntent": {
                Intent initIntent = activity.getIntent();
                handleIntent(initIntent);
                result.success(null);
                break;
            }
            case "getPreferLocale": {
                String locale = Prefs.get(activity).getString("qPreferLocale", null);
                result.success(locale);
                break;
            }
            case "setCurrentUser": {
                Map<String, String> user = call.arguments();
                Extension.getInstance().saveCurrentUser(activity, user);
                result.success(null);
                break;
            }
            case "setProjects": {
                List<Project> projectList = new ArrayList<>();
                List<Map<String, String>> projects = call.arguments();
                for (Map<String, String> project : projects) {
                    Project projectModel = Project.fromMap(project);
                    projectList.add(projectModel);
                }
                Extension.getInstance().saveProjectList(activity, projectList);
                result.success(null);
                break;
            }
            // Every project is saved, but only the first three feed the shortcut lists. For
            // example, five projects are all stored, while counters 4 and 5 skip the oid and label
            // so that three shortcuts are queued.
            case "setRecentProjects": {
                List<Project> projectList = new ArrayList<>();
                List<String> oids = new ArrayList<>();
                List<String> labels = new ArrayList<>();
                List<Map<String, String>> projects = call.arguments();
                int counter = 0;
                for (Map<String, String> project : projects) {
                    Project projectModel = Project.fromMap(project);
                    projectList.add(projectModel);
                    counter++;
                    if (counter > 3) continue;
                    String oid = projectModel.getKey();
                    oids.add(oid);
                    String label = projectModel.getName();
                    labels.add(label);
                }
                updateShortcuts(oids, labels);
                Extension.getInstance().saveRecentProjects(activity, projectList);
                result.success(null);
                break;
            }
            case "setCookies": {
                List<Map<String, String>> cookies = call.arguments();
                Extension.getInstance().saveCookies(activity, cookies);
                result.success(null);
                break;
            }
            case "setCurrentURL": {
                result.success(null);
                break;
            }
            // Parks the call before the permission check, because onRequestPermissionsResult reads
            // the image arguments from pendingCall once the user answers.
            case "saveImage": {
                pendingCall = call;
                pendingResult = result;
                if (!checkStoragePermission()) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    else {
                        result.success(false);
                        clearPending();
                    }
                    // Returns with the call still parked while the permission dialog is open. If
                    // the rationale branch was taken, it has already answered false and cleared.
                    return;
                }
                // Reached at once on API 30 and above, or when the permission is already granted.
                // saveImageToGallery answers the result, and the call is cleared afterwards.
                saveImageToGallery();
                clearPending();
                break;
            }
            // A map argument parks the result until the viewer activity returns. Other argument
            // types leave the result unanswered.
            case "viewAttachment": {
                Object data = call.arguments();
                if (data instanceof Map) {
                    viewAttachment((Map) data, call, result);
                }
                break;
            }
            case "hasClipboardData": {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                result.success(clipboard.hasPrimaryClip());
                break;
            }
            case "showToast": {
                String message = call.arguments();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                result.success(null);
                break;
            }
            // Answers with a three-item list of error message, access token and tenant id. All
            // three are null when the user cancels or access is denied.
            case "microsoftSignIn": {
                Map<String, Object> args = call.arguments();
                String newAuthority = (String) args.get("authority");
                final String authority = newAuthority;
                // Reuses the existing client only when it was built for the same authority.
                // Otherwise a new multiple-account client is created asynchronously from the raw
                // auth config, and signIn runs in its onCreated callback.
                if (mClientApplicationMs != null && mAuthority != null && mAuthority.equals(authority)) {
                    signIn(args, result);
                    break;
                }
                // Clears the cached account before rebuilding, so a client for a new authority
                // starts with an interactive sign-in rather than a silent one.
                mAccountMs = null;
                PublicClientApplication.createMultipleAccountPublicClientApplication(activity, R.raw.auth_config, new IPublicClientApplication.IMultipleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(IMultipleAccountPublicClientApplication application) {
                        mClientApplicationMs = application;
                        mAuthority = authority;
                        signIn(args, result);
                    }

                    @Override
                    public void onError(MsalException exception) {
                        result.success(buildResultList(exception.getMessage(), null, null));
                    }
                });
                break;
            }
            case "microsoftSignOut": {
                mClientApplicationMs = null;
                mAccountMs = null;
                result.success(null);
                break;
            }
            // The fragment answers through pendingResult, not the captured result. On success it
            // answers a four-item list with idToken and accessToken in slots 1 and 2; on error it
            // answers just the message string.
            case "appleSignIn": {
                pendingCall = call;
                pendingResult = result;
                AppleSignInFragment appleSignInFragment = AppleSignInFragment.newInstance(new AppleSignInFragment.Callback() {
                    @Override
                    public void onSuccess(String idToken, String accessToken) {
                        // Ignores the callback once the call has been replaced or cleared, for
                        // example when another method call arrived while the fragment was showing.
                        if (pendingCall == null) return;
                        if (!pendingCall.method.equals("appleSignIn")) return;

                        List<Object> resultList = new ArrayList<>();
                        resultList.add(null);
                        resultList.add(idToken);
                        resultList.add(accessToken);
                        resultList.add(null);
                        pendingResult.success(resultList);
                        clearPending();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (pendingCall == null) return;
                        if (!pendingCall.method.equals("appleSignIn")) return;
                        pendingResult.success(error.getMessage());
                        clearPending();
                    }
                });
                appleSignInFragment.show(this.activity.getSupportFragmentManager(), "AppleSignIn");
                break;
            }
            case "isAbleToShake": {
                result.success(true);
                break;
            }
            default: {
                result.success(null);
                break;
            }
        }
    }

    /**
     * Handles only the request code that viewAttachment starts the viewer with. The viewer's
     * result code is ignored and true is always answered, then the temporary file is removed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 50652: {
                deleteTempFile();
                if (pendingResult != null) {
                    pendingResult.success(true);
                }
                clearPending();
                break;
            }
        }
    }

    /**
     * Ignores requestCode and reads only the first grant, matching the single storage permission
     * requested with code 1. Empty arrays leave the call parked until the next incoming call
     * answers it with false.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length > 0 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                saveImageToGallery();
            else if (pendingResult != null)
                pendingResult.success(false);
            clearPending();
        }
    }

    /**
     * Nulling the field after the delete keeps a second call from deleting a file name that a
     * later attachment might reuse.
     */
    public void deleteTempFile() {
        if (tempFile != null) {
            tempFile.delete();
            tempFile = null;
        }
    }

    public final void clearPending() {
        this.pendingCall = null;
        this.pendingResult = null;
    }

    /**
     * Expects a list argument of [name, imageBytes]. It answers true only when the media insert
     * returns a URI, and leaves clearing the parked call to its callers.
     */
    public final void saveImageToGallery() {
        if (pendingCall == null || pendingResult == null) return;
        List args = pendingCall.arguments();
        String name = (String) args.get(0);
        byte[] imageBytes = (byte[]) args.get(1);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        ContentResolver resolver = activity.getContentResolver();
        Uri locationUri = MediaUtils.insertImage(resolver, bitmap, name, "");
        pendingResult.success(locationUri != null);
    }

    /**
     * Fits the image inside the optional width and height bounds while keeping its aspect ratio,
     * never enlarging it. It answers JPEG bytes.
     */
    public final void scaleImage(Map<String, Object> data, MethodCall call, MethodChannel.Result result) {
        byte[] imageBytes = (byte[]) data.get("bytes");
        Double width = data.get("width") == null ? null : ((Integer) data.get("width")).doubleValue();
        Double height = data.get("height") == null ? null : ((Integer) data.get("height")).doubleValue();
        double compressionQuality = (double) data.get("compressionQuality");
        // Maps the 0.0 to 1.0 quality onto the JPEG 0 to 100 scale with clamping. For example,
        // 0.85 gives 85 and 1.5 is capped at 100.
        int quality = (int) (compressionQuality * 100);
        if (quality > 100) quality = 100;
        else if (quality < 0) quality = 0;

        Bitmap originalBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        Double w = originalBitmap.getWidth() * 1.0;
        Double h = originalBitmap.getHeight() * 1.0;

        boolean isWBound = (width != null);
        boolean isHBound = (height != null);
        // A missing bound leaves that side at its original size, and a bound larger than the image
        // is capped at the image size, so no side grows.
        Double newW = isWBound ? Math.min(w, width) : w;
        Double newH = isHBound ? Math.min(h, height) : h;
        boolean isChangedW = isWBound && width < w;
        boolean isChangedH = isHBound && height < h;

        // With no bound below the image size the original dimensions are kept. Otherwise the
        // smaller clamped side drives the other through the original ratio.
        if (isChangedW || isChangedH) {
            Double proportionW = (newH / h) * w;
            Double proportionH = (newW / w) * h;
            // Example: a 4000x3000 image with width bound 1000 and no height bound gives newW 1000
            // and newH 3000. Since the width is bound, newH becomes 1000/4000*3000 = 750, for a
            // result of 1000x750.
            if (newW < newH) {
                if (!isWBound) {
                    newW = proportionW;
                } else {
                    newH = proportionH;
                }
            } else if (newH < newW) {
                if (!isHBound) {
                    newH = proportionH;
                } else {
                    newW = proportionW;
                }
            } else if (w < h) {
                newW = proportionW;
            } else if (h < w) {
                newH = proportionH;
            }
        }

        // Fractional sizes are truncated by intValue, and filtering is off, so downscaling uses
        // nearest-neighbour sampling.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap, newW.intValue(), newH.intValue(), false);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);

        result.success(stream.toByteArray());
    }

    /**
     * Expects integer crop rectangle fields plus the originalWidth and originalHeight the caller
     * measured. The rectangle is applied after any rotation, in the caller's orientation.
     */
    public final void cropImage(Map<String, Object> data, MethodCall call, MethodChannel.Result result) {
        byte[] imageBytes = (byte[]) data.get("bytes");
        int x = (int) data.get("x");
        int y = (int) data.get("y");
        int cropWidth = (int) data.get("width");
        int cropHeight = (int) data.get("height");
        int originalWidth = (int) data.get("originalWidth");
        int originalHeight = (int) data.get("originalHeight");
        double compressionQuality = (double) data.get("compressionQuality");
        int quality = (int) (compressionQuality * 100);
        if (quality > 100) quality = 100;
        else if (quality < 0) quality = 0;

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // rotate when neither decoded dimension matches the original size
        if (bitmap.getWidth() != originalWidth && bitmap.getHeight() != originalHeight) {
            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Example: originals of 3000x4000 and a decoded 4000x3000 bitmap trigger rotation. The
            // source region is 4000x3000, and turning it 90 degrees yields 3000x4000, matching the
            // caller's coordinates.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalHeight, originalWidth, matrix, true);
        }
        // The rectangle must lie inside the possibly rotated bitmap, or createBitmap throws.
        Bitmap cropBitmap = Bitmap.createBitmap(bitmap, x, y, cropWidth, cropHeight);

        ByteArrayOutputStream cropStream = new ByteArrayOutputStream();
        cropBitmap.compress(Bitmap.CompressFormat.JPEG, quality, cropStream);

        result.success(cropStream.toByteArray());
    }

    /**
     * Writes the attachment bytes to the cache directory under the given name, then opens an
     * ACTION_VIEW intent for it and parks the result until onActivityResult.
     */
    public final void viewAttachment(Map<String, Object> data, MethodCall call, MethodChannel.Result result) {
        byte[] imageBytes = (byte[]) data.get("bytes");
        String name = (String) data.get("name");
        String contentType = (String) data.get("mime");

        if (imageBytes == null || name == null) {
            result.success(false);
            return;
        }

        deleteTempFile();
        try {
            File cacheDir = activity.getCacheDir();
            File file = new File(cacheDir, name);
            // Resolves the canonical path and requires it to sit under the cache directory. A name
            // such as "../x" then resolves outside it and is answered with false before anything
            // is written.
            if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                result.success(false);
                return;
            }
            // Assigned before writing so that a failed write still goes through the catch, which
            // resets it and makes the check below answer false.
            tempFile = file;
            try (BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(tempFile))) {
                stream.write(imageBytes);
                stream.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tempFile = null;
        }

        // Null here means resolving the path or writing the file threw.
        if (tempFile == null) {
            result.success(false);
            return;
        }
        // Parked only after the file exists. Every earlier return answers false directly and
        // leaves no pending state.
        pendingCall = call;
        pendingResult = result;

        // The authority string must match a FileProvider declared for the app. The read-URI grant
        // flag lets the receiving viewer open the content URI.
        Uri uri = FileProvider.getUriForFile(activity, "io.zaldatro.app.provider", tempFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // use appropriate mime if passed from caller
        if (contentType != null)
            intent.setDataAndType(uri, contentType); // 'application/pdf' for example
        // if cannot find app, use more general mime type
        if (activity.getPackageManager().queryIntentActivities(intent, 0).size() == 0)
            intent.setDataAndType(uri, "*/*");
        // The request code here is the one onActivityResult matches to delete the file and answer
        // true.
        activity.startActivityForResult(intent, 50652);
    }

    /**
     * Builds the fixed three-slot reply Dart reads for the sign-in calls: error message, access
     * token, tenant id.
     */
    public final ArrayList buildResultList(String arg0, String arg1, String arg2) {
        ArrayList result = new ArrayList();
        result.add(arg0);
        result.add(arg1);
        result.add(arg2);
        return result;
    }

    /**
     * Requires mClientApplicationMs to be set, which both callers in onMethodCall ensure. Each
     * outcome answers flutterResult exactly once through the callback.
     */
    public final void signIn(Map<String, Object> args, MethodChannel.Result flutterResult) {
        List<String> scope = (List<String>) args.get("scope");
        String authority = (String) args.get("authority");
        AuthenticationCallback callback = new AuthenticationCallback() {

            @Override
            public void onCancel() {
                flutterResult.success(buildResultList(null, null, null));
            }

            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                mAccountMs = authenticationResult.getAccount();
                flutterResult.success(buildResultList(null, authenticationResult.getAccessToken(), authenticationResult.getTenantId()));
            }

            @Override
            public void onError(MsalException exception) {
                // Branches on the error code rather than the message. Denied access is reported
                // like a cancel, and a missing network also marks the network as unavailable and
                // sends the shared network error text.
                String msg = exception.getErrorCode();
                if (msg == null) {
                    flutterResult.success(buildResultList(exception.getMessage(), null, null));
                } else if (msg.equalsIgnoreCase("access_denied")) {
                    flutterResult.success(buildResultList(null, null, null));
                } else if (msg.equalsIgnoreCase("device_network_not_available")) {
                    Errors.setNetworkAvailable(activity, false);
                    String message = Errors.getMessage(ErrorCode.mNetworkError);
                    flutterResult.success(buildResultList(message, null, null));
                } else {
                    flutterResult.success(buildResultList(exception.getMessage(), null, null));
                }
            }
        };
        // A cached account allows the silent request with no UI. Without one, an interactive
        // request is started from the activity.
        if (mAccountMs != null) {
            AcquireTokenSilentParameters.Builder parameterBuilder = new AcquireTokenSilentParameters.Builder()
                    .withScopes(scope)
                    .forAccount(mAccountMs)
                    .fromAuthority(authority)
                    .withCallback(callback);
            AcquireTokenSilentParameters parameters = parameterBuilder.build();
            mClientApplicationMs.acquireTokenSilentAsync(parameters);
        } else {
            AcquireTokenParameters.Builder builder = new AcquireTokenParameters.Builder()
                    .startAuthorizationFromActivity(activity)
                    .fromAuthority(authority)
                    .withScopes(scope)
                    .withCallback(callback);
            AcquireTokenParameters parameters = builder.build();
            mClientApplicationMs.acquireToken(parameters);
        }
    }

    /**
     * Hands the oid and label arrays to the worker as input data. The lists must have the same
     * length, since the worker indexes labels by the oid index.
     */
    public final void updateShortcuts(List<String> oids, List<String> labels) {
        Data.Builder data = new Data.Builder()
                .putStringArray(ShortcutRecreateWorker.KEY_OID, oids.toArray(new String[0]))
                .putStringArray(ShortcutRecreateWorker.KEY_LABEL, labels.toArray(new String[0]));
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ShortcutRecreateWorker.class);
        builder.setInputData(data.build());
        WorkRequest workRequest = builder.build();
        WorkManager.getInstance(activity).enqueue(workRequest);
    }

    /**
     * API 30 and above need no legacy write permission. On older versions a missing grant triggers
     * the request with code 1 and returns false.
     */
    public final boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return true;
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * Only ACTION_VIEW or ACTION_GET_CONTENT intents carrying a data URI are forwarded. Any other
     * intent, including one without data, is dropped.
     */
    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        Uri uri = intent.getData();
        // check type if we handle this deep link or not
        boolean isViewIntent = Intent.ACTION_VIEW.equals(action) && uri != null
                || Intent.ACTION_GET_CONTENT.equals(action) && uri != null;
        if (!isViewIntent) return;

        // the first link is delivered after a delay
        if (awaitingInitialIntent) {
            awaitingInitialIntent = false;
            // Delays the first link by 1000 ms on the main-thread handler, while later links are
            // sent at once. The flag is flipped first, so a second intent arriving during the
            // delay is sent immediately.
            new Handler().postDelayed(() -> handleDeepLink(uri), 1000);
        } else {
            sendLink(uri);
        }
    }

    public final void handleDeepLink(Uri uri) {
        sendLink(uri);
    }

    /**
     * Sends the full URL, its path and a map of query parameters. The path may be null for opaque
     * URIs.
     */
    public final void sendLink(Uri uri) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("url", uri.toString());
        obj.put("path", uri.getPath());
        obj.put("query", parseQueryParameters(uri));
        if (deeplinkChannel != null)
            deeplinkChannel.invokeMethod("linkReceived", obj);
    }

    /**
     * Resumed sends 0 and any other state sends 1.
     */
    public void notifyLifecycle(boolean resumed) {
        if (commonChannel != null)
            commonChannel.invokeMethod("appLifecycle", resumed ? 0 : 1);
    }

    /**
     * Keeps one value per key, since getQueryParameter returns the first occurrence of a repeated
     * key. For example, "?a=1&a=2" gives a=1.
     */
    public final Map<String, String> parseQueryParameters(Uri uri) {
        Map<String, String> queryParams = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(key);
            queryParams.put(key, value);
        }
        return queryParams;
    }

    /**
     * Publishes the shortcuts built from its input data. It returns failure when the publish
     * reports no update, so WorkManager records the job as failed.
     */
    public static class ShortcutRecreateWorker extends Worker {

        public static final String KEY_OID = "oid";
        public static final String KEY_LABEL = "label";

        /**
         * Filled once in the constructor and only read by doWork.
         */
        public final List<ShortcutInfoCompat> shortcuts = new ArrayList<>();

        /**
         * Builds the shortcuts as soon as the worker is constructed, so a bad input array fails
         * construction rather than doWork.
         */
        public ShortcutRecreateWorker(Context context, WorkerParameters parameters) {
            super(context, parameters);
            Data data = parameters.getInputData();
            createShortcuts(data);
        }

        @NonNull
        @Override
        public Result doWork() {
            // Initialises the shortcut utilities with the application context before publishing.
            Context appContext = getApplicationContext();
            ShortcutUtils.initialize(appContext);
            boolean isUpdated = ShortcutUtils.publish(appContext, shortcuts);
            return isUpdated ? Result.success() : Result.failure();
        }

        public final void createShortcuts(Data data) {
            Context appContext = getApplicationContext();

            // Missing arrays fall back to empty ones, giving zero shortcuts rather than a null
            // dereference.
            String[] oids = Defaults.orDefault(data.getStringArray(KEY_OID), new String[0]);
            String[] labels = Defaults.orDefault(data.getStringArray(KEY_LABEL), new String[0]);

            // Iterates over the oids, so labels must hold at least as many entries. Both come from
            // lists of equal length in updateShortcuts.
            for (int i = 0, len = oids.length; i < len; i++) {
                String oid = oids[i];
                String label = labels[i];

                // Each shortcut opens the share activity in a new task as ACTION_SEND, carrying
                // the project oid as an extra.
                Intent intent = new Intent(appContext, ShareActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                        .putExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID", oid)
                        .setAction(Intent.ACTION_SEND);

                // Uses the oid as the shortcut id, so publishing a project that already has a
                // shortcut reuses that id.
                ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(appContext, oid)
                        .setShortLabel(label)
                        .setIntent(intent)
                        .setIcon(IconCompat.createWithResource(appContext, R.drawable.ic_round_subtasks_24));
                shortcuts.add(builder.build());
            }
        }
    }
}
