/*
 * Dispatches named calls from the Dart side to Android work and answers each one through its
 * ChannelResult. The work covers storing settings, projects, the current user and cookies as JSON
 * in shared preferences, refreshing home-screen widgets and launcher shortcuts, opening
 * attachments, Microsoft (MSAL) and Apple sign-in, and cropping, scaling or saving images. Most
 * calls are answered before onMethodCall returns. viewAttachment and saveImage can instead keep
 * the call and reply in pendingCall and pendingResult, and a reply still pending is answered false
 * when the next call arrives. Deep links travel the other way, through handleIntent and sendLink
 * to deeplinkChannel, and the MSAL client, account and authority stay in fields between calls.
 */
package io.zaldatro.app.util;

import android.Manifest;
import android.appwidget.AppWidgetManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.microsoft.identity.client.AcquireTokenParameters;
import com.microsoft.identity.client.AcquireTokenSilentParameters;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;

import io.zaldatro.app.R;
import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AppleSignInFragment;
import unnamed.UiFragmentManager;
import unnamed.Errors;
import unnamed.TaskRunnable;
import unnamed.PendingTransaction;
import unnamed.AppShortcut;
import unnamed.ParamsHolder;
import unnamed.GalleryUtils;
import unnamed.ChannelResult;
import unnamed.CallHandler;
import unnamed.AppUtils;
import unnamed.ChannelBinding;
import unnamed.AuthorizationImpl;
import unnamed.MsalAppCreatedListener;
import unnamed.MsalTokenCallback;
import unnamed.PermissionHelper;
import unnamed.MyTaskWidgetViewsFactory;
import unnamed.PrefsUtils;

/**
 * One instance serves every method name, so the pending call, the temporary attachment and the
 * MSAL client survive only as long as this object. activity is dereferenced by most branches and
 * must be set before calls arrive.
 */
public final class MethodChannelPlugin implements CallHandler {

    /**
     * sendLink invokes linkReceived on this channel and silently drops the link while it is null.
     */
    public ChannelBinding deeplinkChannel;
    public ChannelBinding commonChannel;
    /**
     * Stays true until the first qualifying intent is handled. That one link is posted after a
     * 1000 ms delay, and every later link is sent at once.
     */
    public boolean awaitingInitialIntent = true;

    /**
     * The attachment that viewAttachment last wrote to the cache directory. The next
     * viewAttachment deletes it before writing, so this field refers to at most one file.
     */
    public File tempFile;
    /**
     * Request code sent with the storage permission request in saveImage, so that permission
     * result can be told apart from other requests.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * Together with pendingResult, holds a call whose reply comes after onMethodCall returns.
     * saveImageToGallery reads both and does nothing if either is null.
     */
    public ParamsHolder pendingCall;
    public ChannelResult pendingResult;
    /**
     * MSAL client that microsoftSignIn reuses only while currentAuthority matches the requested
     * authority, and that microsoftSignOut clears. acquireToken calls it without a null check.
     */
    public IMultipleAccountPublicClientApplication b2cApp;
    public MainActivity activity;
    /**
     * When non-null, acquireToken requests a token silently for this account. Otherwise it starts
     * an interactive sign-in.
     */
    public IAccount account;
    /**
     * The authority the current b2cApp was created for. It is compared with the authority of each
     * microsoftSignIn request.
     */
    public String currentAuthority;

    /**
     * Returns a raw list holding first, second and third in that order. The plugin argument is not
     * read.
     */
    public static ArrayList listOfThree(MethodChannelPlugin plugin, String first, String second, String third) {
        ArrayList list = new ArrayList<>();
        list.add(first);
        list.add(second);
        list.add(third);
        return list;
    }

    @Override
    public final void onMethodCall(ParamsHolder call, final ChannelResult result) {
        // Local copy that the microsoftSignIn branch passes when it creates the MSAL client.
        final MainActivity activity = this.activity;
        // Only viewAttachment and saveImage store the call and result again. Every other method
        // leaves them null, so a stale request is never answered by a later callback; it is
        // answered false here instead.
        if (this.pendingResult != null) this.pendingResult.success(false);
        this.pendingCall = null;
        this.pendingResult = null;

        // Method names with no case fall to default and are answered null.
        switch (call.method) {

            case "getInitIntent":
                // Replays the intent that started the activity through handleIntent, which may
                // post the link after a delay. The call itself is answered null immediately.
                handleIntent(this.activity.getIntent());
                result.success(null);
                break;

            // Accepts the call and ignores its argument.
            case "setCurrentURL":
                result.success(null);
                break;

            case "shareAction":
                // The text comes from the "text/plain" key of the argument map. The send intent is
                // started directly rather than through a chooser.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, (String) ((Map) call.arguments).get("text/plain"));
                shareIntent.setType("text/plain");
                this.activity.startActivity(shareIntent);
                result.success(null);
                break;

            case "setProjects":
                // Each map supplies oid and name, and a missing key leaves that field null. The
                // whole list replaces the JSON stored under qPjl.
                List<Map<String, String>> projects = (List<Map<String, String>>) call.arguments;
                ArrayList<Project> pjl = new ArrayList<>();
                for(Map<String, String> p: projects){
                    Project project = new Project(p.get("oid"), p.get("name"));
                    pjl.add(project);
                }
                Gson pjlGson = new Gson();
                SharedPreferences.Editor pjlEditor = PrefsUtils.getPrefs(this.activity).edit();
                pjlEditor.putString("qPjl", pjlGson.toJson(pjl));
                pjlEditor.apply();
                result.success(null);
                break;

            case "setPreferLocale":
                // Android treats putString with a null value as a removal, so a null argument
                // clears qPreferLocale.
                String locale = (String) call.arguments;
                SharedPreferences.Editor editor = PrefsUtils.getPrefs(this.activity).edit();
                editor.putString("qPreferLocale", locale);
                editor.apply();
                result.success(null);
                break;

            case "getPreferLocale":
                // Reads this named preferences file directly and answers null when the key is
                // absent.
                SharedPreferences qSharedPrefs = this.activity.getSharedPreferences("qSharePrefZaldatroInit", Context.MODE_PRIVATE);
                String preferLocale = qSharedPrefs.getString("qPreferLocale", null);
                result.success(preferLocale);
                break;

            case "setLocale":
                String locale2 = (String) call.arguments;
                SharedPreferences.Editor localeEditor = PrefsUtils.getPrefs(this.activity).edit();
                localeEditor.putString("qLocale", locale2);
                localeEditor.apply();
                result.success(null);
                break;

            case "login":
                // Reads no arguments and only refreshes the widgets.
                AppUtils.refreshWidgets(this.activity);
                result.success(null);
                break;

            case "logout":
                String userOid = (String) call.arguments;
                // putString with null removes the user's data entry. commit finishes the write
                // synchronously before refreshWidgets runs.
                SharedPreferences.Editor logoutEditor = PrefsUtils.edit(this.activity);
                logoutEditor.putString(AppPrefs.userDataKey(userOid), null);
                logoutEditor.commit();
                AppUtils.refreshWidgets(this.activity);
                result.success(null);
                break;

            case "setCurrentUser":
                // The user map is stored as JSON under qCurrUser, replacing any earlier value.
                Map<String, String> user = (Map<String, String>) call.arguments;
                Gson userGson = new Gson();
                SharedPreferences.Editor userEditor = PrefsUtils.getPrefs(this.activity).edit();
                userEditor.putString("qCurrUser", userGson.toJson(user));
                userEditor.apply();
                result.success(null);
                break;

            case "setRecentProjects":
                // Every project is stored, but only the first SHORTCUT_LIMIT become shortcuts.
                // With five projects, all five go to qRecentPrjs. Counts 1 to 3 add shortcuts, and
                // counts 4 and 5 hit the continue.
                List<Map<String, String>> recentProjects = (List<Map<String, String>>) call.arguments;

                ArrayList<Project> recentPrjList = new ArrayList<>();

                ArrayList<String> shortcutOids = new ArrayList<>();
                ArrayList<String> shortcutNames = new ArrayList<>();

                int count = 0;
                final int SHORTCUT_LIMIT = 3;

                for(Map<String, String> p: recentProjects){

                    Project project = new Project(p.get("oid"), p.get("name"));

                    recentPrjList.add(project);

                    // Only the first few projects become launcher shortcuts
                    count ++;
                    if(count > SHORTCUT_LIMIT){
                        continue;
                    }

                    shortcutOids.add(project.oid);
                    shortcutNames.add(project.getName());

                }

                // Application context, stored in each shortcut and used to build its intent and
                // icon.
                Context context = this.activity.getApplicationContext();


                ArrayList<AppShortcut> shortcuts = new ArrayList<>();

                for(int i=0, size=shortcutOids.size(); i <size; i++){
                    AppShortcut shortcut = new AppShortcut();

                    shortcut.context = context;
                    shortcut.id = shortcutOids.get(i);
                    shortcut.label = shortcutNames.get(i);

                    Intent[] intents = new Intent[1];
                    // The shortcut opens ShareActivity with ACTION_SEND, carrying the project oid
                    // as an extra. NEW_TASK combined with MULTIPLE_TASK makes Android start a
                    // fresh task even when one already exists.
                    intents[0] = new Intent(context, ShareActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                            .putExtra("io.zaldatro.app.NEW_TASK_SELECTED_PRJ_OID", shortcutOids.get(i))
                            .setAction(Intent.ACTION_SEND);
                    shortcut.intents = intents;

                    shortcut.icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.icn_new_task);

                    // An empty label stops the whole method. Shortcuts are not rebuilt, the recent
                    // list is not stored and the call is answered with the error.
                    if (TextUtils.isEmpty(shortcut.label)) {
                        Errors.fail("Shortcut must have a non-empty label");
                        return;
                    } else if (shortcut.intents == null || shortcut.intents.length == 0) {
                        Errors.fail("Shortcut must have an intent");
                        return;
                    } else {
                        shortcuts.add(shortcut);
                        continue;
                    }
                }
                // Shortcut rebuilding runs on a separate thread. The preference write and the
                // reply below do not wait for it.
                Thread thread = new Thread(new TaskRunnable(12, context, shortcuts), "recreate-shortcuts");
                thread.start();

                // Reached only when every shortcut passed the checks above. The full recent list
                // is then saved as JSON under qRecentPrjs.
                Gson recentGson = new Gson();
                SharedPreferences.Editor recentEditor = PrefsUtils.getPrefs(this.activity).edit();
                recentEditor.putString("qRecentPrjs", recentGson.toJson(recentPrjList));
                recentEditor.apply();

                result.success(null);
                break;

            case "setCookies":
                // A null argument leaves the stored cookies untouched, and the call is still
                // answered null.
                List<Map<String,java.lang.Object>> cookies = (List<Map<String,java.lang.Object>>) call.arguments;

                if(cookies != null){
                    ArrayList<HttpCookie> cookieList = new ArrayList<>();
                    for(Map<String,java.lang.Object> c: cookies){
                        HttpCookie cookie = new HttpCookie((String)c.get("name"), (String)c.get("value"));
                        // Only keys present in the map change the cookie. Absent ones keep the
                        // java.net.HttpCookie defaults, for example a max age of -1. The channel
                        // delivers maxAge as a boxed integer, hence the int cast.
                        java.lang.Object o = c.get("maxAge");
                        if(o != null){
                            cookie.setMaxAge((int) o);
                        }
                        o = c.get("path");
                        if(o != null){
                            cookie.setPath((String) o);
                        }
                        o = c.get("secure");
                        if(o != null){
                            cookie.setSecure((Boolean) o);
                        }
                        o = c.get("httpOnly");
                        if(o != null){
                            cookie.setHttpOnly((Boolean) o);
                        }

                        cookieList.add(cookie);
                    }

                    // HttpCookie is serialised through a registered adapter. commit writes the
                    // JSON under qCookies before the reply.
                    final GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapter(HttpCookie.class, new unnamed.HttpCookieTypeAdapter());
                    final Gson gson = gsonBuilder.create();
                    String value =  gson.toJson(cookieList);
                    SharedPreferences.Editor editor1 = PrefsUtils.getPrefs(this.activity).edit();
                    editor1.putString("qCookies", value);
                    editor1.commit();
                }
                result.success(null);
                break;

            case "theme":
                final String theme = (String) call.arguments;
                SharedPreferences.Editor themeEditor = PrefsUtils.getPrefs(this.activity).edit();
                themeEditor.putString("qTheme", theme);
                themeEditor.apply();
                // Collects every id of MyTaskAppWidgetProvider, which is an empty array when no
                // widget is placed. The ids are broadcast with an update action so each widget
                // redraws under the new theme.
                int[] appWidgetIds = AppWidgetManager.getInstance(this.activity)
                        .getAppWidgetIds(new ComponentName(this.activity, MyTaskAppWidgetProvider.class));
                Intent updateIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, this.activity,
                        MyTaskAppWidgetProvider.class);
                updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
                this.activity.sendBroadcast(updateIntent);
                // Also refreshes the widgets' list contents after the update broadcast.
                MyTaskWidgetViewsFactory.refreshWidgets(this.activity);
                result.success(null);
                break;

            case "viewAttachment":
                if (call.arguments instanceof Map<?, ?>) {
                    // Map<String, dynamic>
                    byte[] bytes = ((Map<String, byte[]>) call.arguments).get("bytes");
                    String fileName = (String) ((Map<String, java.lang.Object>) call.arguments).get("name");
                    String mime = (String) ((Map<String, java.lang.Object>) call.arguments).get("mime");


                    // Nothing is written or deleted in this case, and the reply is false.
                    if(bytes == null || fileName == null){
                        result.success(false);
                        break;
                    }

                    // The earlier file is deleted from the cache and replaced by a new reference.
                    if(this.tempFile != null){
                        this.tempFile.delete();
                        this.tempFile = null;
                    }

                    // For a name such as a/b/report.pdf, only report.pdf is used.
                    try{
                        // Keep only the last path segment so the file stays inside the cache directory
                        this.tempFile = new File(this.activity.getCacheDir(), new File(fileName).getName());

                        // Try-with-resources closes the stream on both success and failure. An
                        // IOException reaches the catch below.
                        try (BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile))) {
                            bufferedOutputStream.write(bytes);
                            bufferedOutputStream.flush();
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                        // A file that could not be written whole is not opened; the call gets false.
                        this.tempFile = null;
                    }

                    if(this.tempFile != null){

                        // The reply is not sent in this branch. It is kept with its call after the
                        // viewer is launched.
                        this.pendingCall = call;
                        this.pendingResult = result;

                        // The authority package name plus ".provider" must match a FileProvider
                        // that covers the cache directory, or getUriForFile throws
                        // IllegalArgumentException.
                        Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".provider", this.tempFile);

                        Intent openFileIntent = new Intent(Intent.ACTION_VIEW);
                        // Grants the chosen viewer temporary read access to the content URI.
                        openFileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        openFileIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        if(mime != null){
                            openFileIntent.setDataAndType(uri, mime);
                        }
                        // Fall back to any viewer when nothing handles the given type
                        List<ResolveInfo> resInfoList = this.activity.getPackageManager().queryIntentActivities(openFileIntent, 0);
                        if(resInfoList.size() == 0){
                            openFileIntent.setDataAndType(uri, "*/*");
                        }

                        // The viewer is started for a result under request code 50652.
                        this.activity.startActivityForResult(openFileIntent, 50652);

                        break;
                    }else{
                        result.success(false);
                        break;
                    }

                }
                break;

            case "sendToBackground":
                // Passing true moves the whole task to the back even when this activity is not its
                // root.
                this.activity.moveTaskToBack(true);
                result.success(null);
                break;

            case "microsoftSignIn": {
                Map<String, java.lang.Object> data = (Map<String, java.lang.Object>) call.arguments;

                // The same authority decides client reuse here and is passed again to
                // acquireToken.
                String authority = (String) data.get("authority");

                // Reuse the existing client only when it was created for the same authority
                if (this.b2cApp != null && this.currentAuthority != null && this.currentAuthority.equals(authority)) {
                    acquireToken(data, result);
                    break;
                }

                // A new client gets no account, so acquireToken takes the interactive path while
                // account stays null.
                this.account = null;
                // The client is built asynchronously from the msal_config raw resource. The
                // listener receives this plugin, the authority, the arguments and the reply.
                PublicClientApplication.createMultipleAccountPublicClientApplication(activity, R.raw.msal_config,
                        new MsalAppCreatedListener(this, authority, data, result));
                break;
            }

            case "microsoftSignOut": {
                // Only the references are dropped. The next microsoftSignIn finds b2cApp null and
                // creates a new client.
                this.b2cApp = null;
                this.account = null;
                result.success(null);
                break;
            }

            case "appleSignIn": {
                // The flag starts false and is handed to the authorization callback together with
                // the reply. This branch itself never answers result.
                AtomicBoolean used = new AtomicBoolean(false);
                AuthorizationImpl auth = new AuthorizationImpl(10, used, result, false);

                AppleSignInFragment fragment = new AppleSignInFragment();
                fragment.callback = auth;
                if (UiFragmentManager.isLoggingEnabled(2)) {
                    Log.d("FragmentManager",
                            "Setting style and theme for DialogFragment " + fragment + " to 0, " + R.style.AppleSignInDialog);
                }
                // Style 0 and the AppleSignInDialog theme are set on the fields directly, after an
                // optional debug log when logging level 2 is enabled.
                fragment.style = 0;
                fragment.theme = R.style.AppleSignInDialog;

                UiFragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                // Marks the fragment as shown and adds it under the tag AppleSignIn in a
                // transaction that allows reordering.
                fragment.dismissed = false;
                fragment.shownByMe = true;
                PendingTransaction transaction = new PendingTransaction(fragmentManager);
                transaction.reorderingAllowed = true;
                transaction.doAddOp(0, fragment, "AppleSignIn", 1);
                transaction.commit();

                break;
            }

            case "showToast":
                String message = (String) call.arguments;
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
                result.success(null);
                break;

            //#### shake
            case "isAbleToShake":
                // Always answers true, whatever the device.
                result.success(true);
                break;

            case "hasClipboardData":
                ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Reports only whether a primary clip exists, not what it contains.
                boolean data = clipboard.hasPrimaryClip();
                result.success(data);
                break;


            case "cropImage":
                Map<String, java.lang.Object> data2 = (Map<String, java.lang.Object>) call.arguments;
                // The argument map carries the image bytes, the crop rectangle, the expected
                // original size and a quality fraction.
                byte[] imageBytes = (byte[]) data2.get("bytes");

                int x = (int) data2.get("x");
                int y = (int) data2.get("y");
                int width = (int) data2.get("width");
                int height = (int) data2.get("height");


                int originalWidth = (int) data2.get("originalWidth");
                int originalHeight = (int) data2.get("originalHeight");
                double compressionQuality = (double) data2.get("compressionQuality");
                // The fraction becomes a JPEG quality: 0.85 gives 85, 1.2 gives 120 clamped to
                // 100, and -0.1 gives -10 clamped to 0. The cast truncates, so 0.999 gives 99.
                int quality = (int) (compressionQuality * 100);
                if (quality > 100) {
                    quality = 100;
                } else if (quality < 0) {
                    quality = 0;
                }

                Bitmap originalBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

                // Both dimensions differing means the decoded image is rotated
                if (originalBitmap.getWidth() != originalWidth && originalBitmap.getHeight() != originalHeight) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90);
                    originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalHeight, originalWidth, matrix, true);
                }


                // The rectangle is in pixels of the possibly rotated bitmap. Bitmap.createBitmap
                // throws IllegalArgumentException when it reaches past the bitmap's edges.
                Bitmap b = Bitmap.createBitmap(originalBitmap, x, y, width, height);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The output is always JPEG, whatever the input format.
                b.compress(Bitmap.CompressFormat.JPEG, quality, stream);
                byte[] item = stream.toByteArray();

                result.success(item);
                break;

            case "scaleImage":
                Map<String, java.lang.Object> data3 = (Map<String, java.lang.Object>) call.arguments;
                byte[] imageBytes2 = (byte[]) data3.get("bytes");

                // Width and height limits are optional. A missing key means no limit in that
                // direction.
                Double maxWidth = null;
                if (data3.get("width") != null) {
                    Integer intWidth = (Integer) data3.get("width");
                    maxWidth = new Double(intWidth);
                }
                Double maxHeight = null;
                if (data3.get("height") != null) {
                    Integer intHeight = (Integer) data3.get("height");
                    maxHeight = new Double(intHeight);
                }

                double compressionQuality2 = (double) data3.get("compressionQuality");
                int quality2 = (int) (compressionQuality2 * 100);
                if (quality2 > 100) {
                    quality2 = 100;
                } else if (quality2 < 0) {
                    quality2 = 0;
                }

                Bitmap originalBitmap2 = BitmapFactory.decodeByteArray(imageBytes2, 0, imageBytes2.length);


                double width2 = originalBitmap2.getWidth() * 1.0;
                double height2 = originalBitmap2.getHeight() * 1.0;


                boolean shouldDownscaleWidth = maxWidth != null;
                boolean shouldDownscaleHeight = maxHeight != null;
                // Each given limit caps its dimension. A limit larger than the image leaves the
                // dimension unchanged, so this method never enlarges an image.
                Double width3 = shouldDownscaleWidth ? Math.min(width2, maxWidth) : width2;
                Double height3 = shouldDownscaleHeight ? Math.min(height2, maxHeight) : height2;

                //If either provided dimension is lower than the corresponding dimension of the original image,
                //scale the size of the other dimension according to the provided one, without exceeding it.
                boolean shouldScaleOutWidth = shouldDownscaleWidth && maxWidth < width2;
                boolean shouldScaleOutHeight = shouldDownscaleHeight && maxHeight < height2;
                // Example: a 4000x3000 image with width limit 1000 gives width3 1000, height3 3000
                // and widthRatio 0.25. width3 is smaller and the width was limited, so height3
                // becomes 0.25 times 3000, which is 750. The result is 1000x750.
                if (shouldScaleOutWidth || shouldScaleOutHeight) {
                    Double widthRatio = width3 / width2;
                    Double heightRatio = height3 / height2;

                    Double scaledWidth = heightRatio * width2;
                    Double scaledHeight = widthRatio * height2;

                    if (width3 < height3) {
                        if (shouldDownscaleWidth) {
                            height3 = scaledHeight;
                        } else {
                            width3 = scaledWidth;
                        }
                    } else if (height3 < width3) {
                        if (shouldDownscaleHeight) {
                            width3 = scaledWidth;
                        } else {
                            height3 = scaledHeight;
                        }
                    } else {
                        //If both target dimensions are equal, scale according to the original orientation
                        if (width2 < height2) {
                            width3 = scaledWidth;
                        } else if (height2 < width2) {
                            height3 = scaledHeight;
                        }
                    }
                }

                // intValue truncates fractional sizes, and filter false picks nearest-neighbour
                // sampling.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(originalBitmap2, width3.intValue(), height3.intValue(), false);


                ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality2, stream2);
                byte[] item2 = stream2.toByteArray();
                result.success(item2);

                break;


            case "saveImage":
                // Stored before the permission check so that saveImageToGallery can read them.
                this.pendingCall = call;
                this.pendingResult = result;
                // From API 30 on, or once the permission is granted, the image is saved
                // immediately. The fields are then cleared because saveImageToGallery has already
                // answered.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || this.activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveImageToGallery();
                    this.pendingCall = null;
                    this.pendingResult = null;
                    break;
                }

                boolean shouldProvideRationale = PermissionHelper.shouldShowRequestPermissionRationale(this.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // When the platform asks for a rationale, the call is answered false and no
                // permission prompt is shown.
                if (shouldProvideRationale) {
                    result.success(false);
                    this.pendingCall = null;
                    this.pendingResult = null;
                    break;
                }

                // The call and reply stay in the pending fields. Nothing is answered in this
                // branch.
                PermissionHelper.requestPermissions(this.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
                break;

            default:
                result.success(null);
        }
    }

    // A VIEW or GET_CONTENT intent with data goes to Dart as linkReceived; the first one after a
    // delay.
    public void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        // An intent with no data, or with any action other than VIEW or GET_CONTENT, is ignored.
        // awaitingInitialIntent then stays unchanged.
        if (uri == null || !Intent.ACTION_VIEW.equals(intent.getAction()) && !Intent.ACTION_GET_CONTENT.equals(intent.getAction())) return;
        if (awaitingInitialIntent) {
            awaitingInitialIntent = false;
            // A new Handler binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(() -> sendLink(uri), 1000);
        } else {
            sendLink(uri);
        }
    }

    // {url, path, query}; a repeated query key keeps its first value
    public final void sendLink(Uri uri) {
        Map<String, Object> obj = new HashMap<>();
        obj.put("url", uri.toString());
        obj.put("path", uri.getPath());
        Map<String, String> query = new HashMap<>();
        for (String key : uri.getQueryParameterNames()) query.put(key, uri.getQueryParameter(key));
        obj.put("query", query);
        if (deeplinkChannel != null) deeplinkChannel.invokeMethod("linkReceived", obj);
    }

    //#### handle microsoft
    public final void acquireToken(Map<String, java.lang.Object> data, final ChannelResult result) {
        // Scopes and authority come from the same arguments microsoftSignIn received.
        List<String> scope = (List<String>) data.get("scope");
        String authority = (String) data.get("authority");

        // The callback gets this plugin and the reply, so the token outcome is answered through
        // it.
        MsalTokenCallback authCallback = new MsalTokenCallback(this, result);

        if (this.account != null) {
            // The silent request needs both account and b2cApp to be set.
            AcquireTokenSilentParameters parameters = new AcquireTokenSilentParameters.Builder().withScopes(scope).forAccount(this.account).fromAuthority(authority).withCallback(authCallback).build();
            this.b2cApp.acquireTokenSilentAsync(parameters);

        } else {
            // The interactive request starts its UI from the activity.
            AcquireTokenParameters parameters = new AcquireTokenParameters.Builder().startAuthorizationFromActivity(this.activity).fromAuthority(authority).withScopes(scope).withCallback(authCallback).build();
            this.b2cApp.acquireToken(parameters);

        }
    }
    //#### handle gallery
    public final void saveImageToGallery() {
        if(this.pendingCall == null || this.pendingResult == null){
            return;
        }

        // The arguments are a list of the file name followed by the image bytes.
        List<java.lang.Object> args = (List<java.lang.Object>) this.pendingCall.arguments;
        String filename = (String) args.get(0);
        byte[] imageBytes = (byte[]) args.get(1);
        // When decoding fails the bitmap is null. The inserted row is then deleted and the reply
        // is false.
        Bitmap originalBitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);

        Uri saveUri = null;
        MainActivity activity = this.activity;
        ContentResolver resolver = activity.getContentResolver();

        String displayname = filename;
        int duplicateFileCount = 1;
        boolean isDuplicate;
        String ext;

        // Append a counter to the name until no image with that display name exists
        do {
            isDuplicate = false;
            try (final Cursor cursor = resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                new String[]{displayname}, null
            )) {
                if (cursor != null
                    && cursor.getCount() > 0) {

                    displayname = filename.substring(0, filename.lastIndexOf('.')) + '_' + (duplicateFileCount++) + filename.substring(filename.lastIndexOf('.'));
                    isDuplicate = true;

                }
            }
        } while (isDuplicate);

        // The extension needs a dot that is neither the first nor the last character. ".png"
        // yields an empty extension and therefore JPEG, while "a.PNG" yields "png".
        final int lastIndexOfDot = displayname.lastIndexOf('.');
        ext = lastIndexOfDot > 0 && lastIndexOfDot < displayname.length() - 1
            ? displayname.substring(lastIndexOfDot + 1).toLowerCase() : "";

        Bitmap.CompressFormat format;
        final String mimetype;
        // Any extension other than png or webp is compressed as JPEG while the display name keeps
        // its own extension.
        switch (ext) {
            case "png":
                format = Bitmap.CompressFormat.PNG;
                mimetype = "image/png";
                break;
            case "webp":
                format = Bitmap.CompressFormat.WEBP;
                mimetype = "image/webp";
                break;
            default:
                format = Bitmap.CompressFormat.JPEG;
                mimetype = "image/jpeg";
                break;
        }

        final ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.TITLE, displayname);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayname);
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, "");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimetype);
        // DATE_ADDED and DATE_MODIFIED are in seconds, while DATE_TAKEN is in milliseconds.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            // On API 29 and above, IS_PENDING 1 hides the row from other apps until it is cleared
            // after writing.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

        try {
            saveUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (originalBitmap != null && saveUri != null) {
                try (final OutputStream out = resolver.openOutputStream(saveUri)) {
                    if (out != null) {
                        // Quality is fixed at 90. Android ignores it for the lossless PNG format.
                        originalBitmap.compress(format, 90, out);
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(saveUri, contentValues, null, null);
                } else {
                    // Before API 29, a mini thumbnail is generated for the new row's id and
                    // stored, then its bitmap is recycled.
                    final long id = ContentUris.parseId(saveUri);
                    final Bitmap miniThumb = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
                    if (miniThumb != null) {
                        GalleryUtils.storeThumbnail(resolver, miniThumb, id, format);

                        miniThumb.recycle();
                    }
                }
            } else if (saveUri != null) {
                // With nothing to write, the empty row is removed and saveUri is nulled so the
                // reply is false.
                resolver.delete(saveUri, null, null);
                saveUri = null;
            }
        } catch (Exception e) {
            Log.e("CapturePhotoUtils", "Failed to insert image '" + displayname + "'", e);
            // Any exception after the insert removes the partial row.
            if (saveUri != null) {
                resolver.delete(saveUri, null, null);
                saveUri = null;
            }
        }

        // saveUri is null on every failure path above, so the reply is false.
        this.pendingResult.success(saveUri != null);
    }
}
