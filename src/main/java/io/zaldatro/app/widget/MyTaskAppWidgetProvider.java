package io.zaldatro.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.model.MarkCompletedCallback;
import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.util.AppPrefs;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;

import unnamed.MessageTranslations;
import unnamed.ScrollApi;
import unnamed.MyTaskWidgetViewsFactory;
import unnamed.ReloadHandler;
import unnamed.RemoteApi;
import unnamed.SchedulerTask;
import unnamed.WidgetUpdateTask;
import unnamed.TaskQueue;
import unnamed.WidgetRenderer;

/**
 * Handles widget button and list-item broadcasts, and builds the task list widget for each
 * instance.
 */
public class MyTaskAppWidgetProvider extends AppWidgetProvider {
    /**
     * Set while a reload without a stored user is in progress. When still set after
     * MessageTranslations.reload, it triggers one resync and is then cleared.
     */
    public static boolean reloading;

    /**
     * Shows one of the two views and hides the other. A partial update keeps every other view of
     * each widget, and nothing is sent when no instance exists.
     */
    public static void setLoading(Context context, boolean loading) {
        String pkgName = context.getPackageName();
        AppPrefs.getInstance();
        int resMayNightId = AppPrefs.pickByTheme(context, 2131558447, 2131558449, 2131558448);
        RemoteViews remoteViews = new RemoteViews(pkgName, resMayNightId);
        if (loading) {
            remoteViews.setViewVisibility(2131362098, View.VISIBLE);
            remoteViews.setViewVisibility(2131362108, View.GONE);
        } else {
            remoteViews.setViewVisibility(2131362098, View.GONE);
            remoteViews.setViewVisibility(2131362108, View.VISIBLE);
        }
        AppWidgetManager instance = AppWidgetManager.getInstance(context.getApplicationContext());
        Context applicationContext = context.getApplicationContext();
        int[] appWidgetIds = instance.getAppWidgetIds(new ComponentName(applicationContext, MyTaskAppWidgetProvider.class));
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            instance.partiallyUpdateAppWidget(appWidgetIds, remoteViews);
        }
    }

    @Override // android.appwidget.AppWidgetProvider, android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A LIST_ACTION carries one of three extras, checked in this order: collapse, complete,
        // open. Only the first one present is handled.
        if (Objects.equals("io.zaldatro.app.LIST_ACTION", intent.getAction())) {
            String stringExtra = intent.getStringExtra("io.zaldatro.app.COLLAPSE_ACTION_ITEM");
            if (stringExtra != null) {
                TaskQueue.refreshPending = true;
                HashSet<String> hashSet = TaskDataModel.collapsedIds;
                boolean contains = hashSet.contains(stringExtra);
                // With no model loaded, the toggle is not applied. The click only starts a sync,
                // and ReloadHandler receives its outcome.
                if (TaskDataModel.instance == null) {
                    WidgetUpdateTask callback = new WidgetUpdateTask(context, 0);
                    TaskQueue.busy = true;
                    TaskDataModel.getInstance(context).sync(context, callback).handle(new ReloadHandler(this, context));
                } else {
                    // Flips the id's collapsed state, then saves it before the widgets are
                    // refreshed.
                    if (contains) {
                        hashSet.remove(stringExtra);
                    } else {
                        hashSet.add(stringExtra);
                    }
                    TaskDataModel.instance.save(context);
                    MyTaskWidgetViewsFactory.refreshWidgets(context);
                }
            } else {
                String[] stringArrayExtra = intent.getStringArrayExtra("io.zaldatro.app.COMPLETE_ACTION_ITEM");
                if (stringArrayExtra != null) {
                    // Expects at least two elements; the first is the task oid used for every step
                    // below.
                    String str = stringArrayExtra[0];
                    String str2 = stringArrayExtra[1];
                    TaskDataModel taskDataModel = TaskDataModel.getInstance(context);
                    // The task is marked pending and listeners are notified before the remote
                    // call, so the item changes at once. MarkCompletedCallback receives the
                    // outcome.
                    TaskDataModel.pendingIds.add(str);
                    ScrollApi listener = taskDataModel.listener;
                    if (listener != null) {
                        listener.refresh();
                    }
                    RemoteApi.call(context, "tsk.com", new String[]{str, str2}, new SchedulerTask(7, taskDataModel, str, context)).handle(new MarkCompletedCallback(taskDataModel, str, context));
                } else {
                    String stringExtra2 = intent.getStringExtra("io.zaldatro.app.OPEN_ACTION_ITEM");
                    if (stringExtra2 != null) {
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setDataAndType(Uri.parse(stringExtra2), "text/plain");
                        intent2.setAction("android.intent.action.GET_CONTENT");
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver
                        // context.
                        intent2.addFlags(268435456);
                        context.startActivity(intent2);
                    }
                }
            }
        } else if (Objects.equals("io.zaldatro.app.RELOAD_ACTION", intent.getAction())) {
            AppPrefs.getInstance();
            if (AppPrefs.loadCurrentUser(context).get("oid") == null) {
                HashMap messages = MessageTranslations.TRANSLATIONS;
                TaskQueue.showHtmlToast(context, MessageTranslations.getMessage(16, Collections.EMPTY_MAP));
                // The flag is set before MessageTranslations.reload and read again after it. Resync runs
                // only if the flag is still set, and the flag is then cleared.
                MyTaskAppWidgetProvider.reloading = true;
                MessageTranslations.reload(context, true);
                if (MyTaskAppWidgetProvider.reloading) {
                    RemoteApi.init(context, null, null);
                    MyTaskAppWidgetProvider.reloading = false;
                }
            } else {
                // Progress is shown before the sync starts; ReloadHandler receives the outcome.
                setLoading(context, true);
                WidgetUpdateTask callback2 = new WidgetUpdateTask(context, 0);
                TaskQueue.busy = true;
                TaskDataModel.getInstance(context).sync(context, callback2).handle(new ReloadHandler(this, context));
            }
        } else if (Objects.equals("io.zaldatro.app.SHOW_IN_APP_ACTION", intent.getAction())) {
            Intent intent3 = new Intent(context, MainActivity.class);
            intent3.setDataAndType(Uri.parse("https://tasks.example/__mytask__"), "text/plain");
            intent3.setAction("android.intent.action.GET_CONTENT");
            intent3.addFlags(268435456);
            context.startActivity(intent3);
        } else if (Objects.equals("io.zaldatro.app.TRY_RELOAD_FOR_ACTION", intent.getAction())) {
            String stringExtra3 = intent.getStringExtra("io.zaldatro.app.TASK_OID_ITEM");
            if (stringExtra3 != null) {
                TaskQueue.loadWithRetry(0, context, stringExtra3);
            }
        } else if (Objects.equals("io.zaldatro.app.LOGIN_ACTION", intent.getAction())) {
            Intent intent4 = new Intent(context, MainActivity.class);
            intent4.addFlags(268435456);
            context.startActivity(intent4);
        }
        // super.onReceive dispatches the standard widget broadcasts, such as the update broadcast
        // to onUpdate. Custom actions also reach it after being handled above.
        super.onReceive(context, intent);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Same handshake as in onReceive: resync at most once, then clear the flag.
        MessageTranslations.reload(context, MyTaskAppWidgetProvider.reloading);
        if (MyTaskAppWidgetProvider.reloading) {
            RemoteApi.init(context, null, null);
            MyTaskAppWidgetProvider.reloading = false;
        }
        for (int i : appWidgetIds) {
            String packageName = context.getPackageName();
            AppPrefs.getInstance();
            int resMayNightId = AppPrefs.pickByTheme(context, 2131558447, 2131558449, 2131558448);
            RemoteViews remoteViews = new RemoteViews(packageName, resMayNightId);
            remoteViews.setTextViewText(2131362194, MessageTranslations.getMessage(50, Collections.EMPTY_MAP));
            Intent intent = new Intent(context, MyTaskAppWidgetProvider.class);
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            int create = 201326592;
            intent.setAction("io.zaldatro.app.SHOW_IN_APP_ACTION");
            // Several PendingIntents share request code 0. They stay distinct because their
            // actions or target components differ, and PendingIntent matching compares both.
            remoteViews.setOnClickPendingIntent(2131362194, PendingIntent.getBroadcast(context, 0, intent, create));
            Intent intent2 = new Intent(context, MyTaskAppWidgetProvider.class);
            intent2.setAction("io.zaldatro.app.RELOAD_ACTION");
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent2, create);
            Intent intent3 = new Intent(context, ShareActivity.class);
            intent3.setAction("android.intent.action.SEND");
            intent3.putExtra("io.zaldatro.app.FROM_MY_TASK_WIDGET", true);
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent3, create);
            remoteViews.setImageViewIcon(2131361867, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue93b", context.getColor(2131099739), 16.0f)));
            remoteViews.setOnClickPendingIntent(2131361867, activity);
            remoteViews.setImageViewIcon(2131362108, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue948", context.getColor(2131099739), 16.0f)));
            remoteViews.setOnClickPendingIntent(2131362108, broadcast);
            AppPrefs.getInstance();
            String str2 = (String) AppPrefs.loadCurrentUser(context).get("oid");
            // No stored user: hide the list and show the login prompt, whose button sends
            // LOGIN_ACTION.
            if (str2 == null) {
                remoteViews.setViewVisibility(2131362209, View.GONE);
                remoteViews.setViewVisibility(2131362052, View.VISIBLE);
                remoteViews.setTextViewText(2131362057, MessageTranslations.getMessage(16, Collections.EMPTY_MAP));
                remoteViews.setTextViewText(2131362051, MessageTranslations.getMessage(1, Collections.EMPTY_MAP));
                Intent intent4 = new Intent(context, MyTaskAppWidgetProvider.class);
                intent4.setAction("io.zaldatro.app.LOGIN_ACTION");
                remoteViews.setOnClickPendingIntent(2131362051, PendingIntent.getBroadcast(context, 0, intent4, create));
            } else {
                TaskQueue.busy = true;
                remoteViews.setViewVisibility(2131362209, View.VISIBLE);
                remoteViews.setViewVisibility(2131362052, View.GONE);
                Intent intent5 = new Intent(context, MyTaskWidgetRemoteViewsService.class);
                // Data is set to the intent's own URI form (flag 1 is URI_INTENT_SCHEME). Adapter
                // intents are matched by filterEquals, which ignores extras but not data.
                Uri uriParse = Uri.parse(intent5.toUri(1));
                intent5.setData(uriParse);
                remoteViews.setRemoteAdapter(2131362209, intent5);
                // Asks the list factory to reload its data for this instance.
                appWidgetManager.notifyAppWidgetViewDataChanged(i, 2131362209);
                Intent intent6 = new Intent(context, MyTaskAppWidgetProvider.class);
                intent6.setAction("io.zaldatro.app.LIST_ACTION");
                intent6.putExtra("appWidgetId", i);
                // From API 31 the template must be mutable (FLAG_MUTABLE | FLAG_UPDATE_CURRENT) so
                // each row's fill-in intent can add its extras. Earlier versions use
                // FLAG_UPDATE_CURRENT alone.
                remoteViews.setPendingIntentTemplate(2131362209, (Build.VERSION.SDK_INT >= 31 ?
                        PendingIntent.getBroadcast(context, 0, intent6, 167772160) :
                        PendingIntent.getBroadcast(context, 0, intent6, 134217728)));
            }
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
