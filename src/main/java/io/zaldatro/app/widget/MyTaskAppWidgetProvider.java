/*
 * Drives the home-screen "my task" widget. onUpdate builds each widget's header and buttons, and
 * either a login panel or a task list backed by MyTaskWidgetRemoteViewsService; onReceive handles
 * the broadcasts those views send back. Row clicks arrive as LIST_ACTION, with an extra that tells
 * collapse, complete and open apart. The reload button starts a sync whose end is handled by
 * ReloadHandler. State is shared through static fields of TaskDataModel and MyTaskUIModel and
 * through the reloading flag. Every widget view, including the one in setLoading, picks its layout
 * with AppPrefs.pickByTheme.
 */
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

import io.zaldatro.app.R;
import io.zaldatro.app.activity.MainActivity;
import io.zaldatro.app.activity.ShareActivity;
import io.zaldatro.app.model.MarkCompletedCallback;
import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.util.AppPrefs;

import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;

import unnamed.MessageTranslations;
import unnamed.RefreshListener;
import unnamed.MyTaskWidgetViewsFactory;
import unnamed.ReloadHandler;
import unnamed.RemoteApi;
import unnamed.CompletionMessageHook;
import unnamed.WidgetUpdateTask;
import unnamed.MyTaskUIModel;
import unnamed.WidgetRenderer;

public class MyTaskAppWidgetProvider extends AppWidgetProvider {
    /**
     * Set while a reload without a stored user is in progress. When still set after
     * MessageTranslations.reload, it triggers one resync and is then cleared.
     */
    public static boolean reloading;

    /**
     * Shows the spinner and hides the reload button, or the reverse. The partial update keeps the
     * list, title and click intents set in onUpdate in place. Nothing is sent when no instance of
     * this widget exists.
     */
    public static void setLoading(Context context, boolean loading) {
        String pkgName = context.getPackageName();
        int layoutId = AppPrefs.pickByTheme(context, R.layout.widget_my_task, R.layout.widget_my_task_light, R.layout.widget_my_task_dark);
        RemoteViews remoteViews = new RemoteViews(pkgName, layoutId);
        if (loading) {
            remoteViews.setViewVisibility(R.id.progress, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.reload_button, View.GONE);
        } else {
            remoteViews.setViewVisibility(R.id.progress, View.GONE);
            remoteViews.setViewVisibility(R.id.reload_button, View.VISIBLE);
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
        if (Objects.equals("io.zaldatro.app.LIST_ACTION", intent.getAction())) {
            // The row extras are tried in order: collapse, then complete, then open. Only the
            // first one present is acted on.
            String collapseId = intent.getStringExtra("io.zaldatro.app.COLLAPSE_ACTION_ITEM");
            if (collapseId != null) {
                MyTaskUIModel.refreshPending = true;
                HashSet<String> hashSet = TaskDataModel.collapsedIds;
                boolean contains = hashSet.contains(collapseId);
                // With no loaded model, the toggle is skipped: busy is set and a full sync starts,
                // with its outcome going to ReloadHandler. With a model, the id is toggled in
                // collapsedIds, the model is saved and the widgets are refreshed.
                if (TaskDataModel.instance == null) {
                    WidgetUpdateTask callback = new WidgetUpdateTask(context, 0);
                    MyTaskUIModel.busy = true;
                    TaskDataModel.getInstance(context).sync(context, callback).handle(new ReloadHandler(this, context));
                } else {
                    if (contains) {
                        hashSet.remove(collapseId);
                    } else {
                        hashSet.add(collapseId);
                    }
                    TaskDataModel.instance.save(context);
                    MyTaskWidgetViewsFactory.refreshWidgets(context);
                }
            } else {
                // The array holds the task oid and then its project id, so it needs at least two
                // entries.
                String[] completeItem = intent.getStringArrayExtra("io.zaldatro.app.COMPLETE_ACTION_ITEM");
                if (completeItem != null) {
                    String taskOid = completeItem[0];
                    String projectId = completeItem[1];
                    TaskDataModel taskDataModel = TaskDataModel.getInstance(context);
                    // The oid is marked pending and the listener refreshed before the remote call,
                    // so listeners see the pending state before the reply arrives.
                    // MarkCompletedCallback then handles the outcome of "tsk.com".
                    TaskDataModel.pendingIds.add(taskOid);
                    RefreshListener listener = taskDataModel.listener;
                    if (listener != null) {
                        listener.refresh();
                    }
                    RemoteApi.call(context, "tsk.com", new String[]{taskOid, projectId}, new CompletionMessageHook(7, taskDataModel, taskOid, context)).handle(new MarkCompletedCallback(taskDataModel, taskOid, context));
                } else {
                    String openUrl = intent.getStringExtra("io.zaldatro.app.OPEN_ACTION_ITEM");
                    if (openUrl != null) {
                        // NEW_TASK is needed because the activity is started from a receiver's
                        // context, not from an activity.
                        Intent intent2 = new Intent(context, MainActivity.class);
                        intent2.setDataAndType(Uri.parse(openUrl), "text/plain");
                        intent2.setAction("android.intent.action.GET_CONTENT");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent2);
                    }
                }
            }
        } else if (Objects.equals("io.zaldatro.app.RELOAD_ACTION", intent.getAction())) {
            // With no stored user, no sync starts. A toast shows message 16, the same text as the
            // login panel, and the translations are reloaded.
            if (AppPrefs.loadCurrentUser(context).get("oid") == null) {
                MyTaskUIModel.showHtmlToast(context, MessageTranslations.getMessage(16, Collections.EMPTY_MAP));
                // The flag is set before MessageTranslations.reload and read again after it. Resync runs
                // only if the flag is still set, and the flag is then cleared.
                MyTaskAppWidgetProvider.reloading = true;
                MessageTranslations.reload(context, true);
                if (MyTaskAppWidgetProvider.reloading) {
                    RemoteApi.init(context, null, null);
                    MyTaskAppWidgetProvider.reloading = false;
                }
            } else {
                // The spinner is shown first, and busy is set before the sync starts, as in the
                // collapse branch.
                setLoading(context, true);
                WidgetUpdateTask callback2 = new WidgetUpdateTask(context, 0);
                MyTaskUIModel.busy = true;
                TaskDataModel.getInstance(context).sync(context, callback2).handle(new ReloadHandler(this, context));
            }
        } else if (Objects.equals("io.zaldatro.app.SHOW_IN_APP_ACTION", intent.getAction())) {
            // Opens the app on a fixed page URL, using the same action and type as a row open.
            Intent intent3 = new Intent(context, MainActivity.class);
            intent3.setDataAndType(Uri.parse("https://tasks.example/__mytask__"), "text/plain");
            intent3.setAction("android.intent.action.GET_CONTENT");
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent3);
        } else if (Objects.equals("io.zaldatro.app.TRY_RELOAD_FOR_ACTION", intent.getAction())) {
            String taskOid = intent.getStringExtra("io.zaldatro.app.TASK_OID_ITEM");
            if (taskOid != null) {
                // Acts only when the broadcast names a task.
                MyTaskUIModel.loadWithRetry(0, context, taskOid);
            }
        } else if (Objects.equals("io.zaldatro.app.LOGIN_ACTION", intent.getAction())) {
            // The login button's broadcast lands here and simply brings up MainActivity.
            Intent intent4 = new Intent(context, MainActivity.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent4);
        }
        super.onReceive(context, intent);
    }

    @Override // android.appwidget.AppWidgetProvider
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Translations are reloaded first because the title and login texts below come from
        // MessageTranslations. A pending reloading flag also triggers one RemoteApi.init, and the
        // flag is then cleared.
        MessageTranslations.reload(context, MyTaskAppWidgetProvider.reloading);
        if (MyTaskAppWidgetProvider.reloading) {
            RemoteApi.init(context, null, null);
            MyTaskAppWidgetProvider.reloading = false;
        }
        // Each widget gets the full set of views, and updateAppWidget at the end replaces what it
        // showed before.
        for (int i : appWidgetIds) {
            String packageName = context.getPackageName();
            int layoutId = AppPrefs.pickByTheme(context, R.layout.widget_my_task, R.layout.widget_my_task_light, R.layout.widget_my_task_dark);
            RemoteViews remoteViews = new RemoteViews(packageName, layoutId);
            remoteViews.setTextViewText(R.id.title, MessageTranslations.getMessage(50, Collections.EMPTY_MAP));
            Intent intent = new Intent(context, MyTaskAppWidgetProvider.class);
            // Request code 0 with UPDATE_CURRENT means all widgets share each action's
            // PendingIntent, and it is refreshed on every pass.
            int flags = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            intent.setAction("io.zaldatro.app.SHOW_IN_APP_ACTION");
            remoteViews.setOnClickPendingIntent(R.id.title, PendingIntent.getBroadcast(context, 0, intent, flags));
            Intent intent2 = new Intent(context, MyTaskAppWidgetProvider.class);
            intent2.setAction("io.zaldatro.app.RELOAD_ACTION");
            PendingIntent broadcast = PendingIntent.getBroadcast(context, 0, intent2, flags);
            // The add button opens ShareActivity as a SEND, with an extra that marks this widget
            // as the source.
            Intent intent3 = new Intent(context, ShareActivity.class);
            intent3.setAction("android.intent.action.SEND");
            intent3.putExtra("io.zaldatro.app.FROM_MY_TASK_WIDGET", true);
            PendingIntent activity = PendingIntent.getActivity(context, 0, intent3, flags);
            // WidgetRenderer draws the header icons from glyph strings into bitmaps at size 16, in
            // the header glyph color.
            remoteViews.setImageViewIcon(R.id.add_button, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue93b", context.getColor(R.color.widget_header_glyph), 16.0f)));
            remoteViews.setOnClickPendingIntent(R.id.add_button, activity);
            remoteViews.setImageViewIcon(R.id.reload_button, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue948", context.getColor(R.color.widget_header_glyph), 16.0f)));
            remoteViews.setOnClickPendingIntent(R.id.reload_button, broadcast);
            // Without a stored user oid, the list is hidden and a login panel is shown; its button
            // sends LOGIN_ACTION back to onReceive.
            String userOid = AppPrefs.loadCurrentUser(context).get("oid");
            if (userOid == null) {
                remoteViews.setViewVisibility(R.id.task_list, View.GONE);
                remoteViews.setViewVisibility(R.id.login_panel, View.VISIBLE);
                remoteViews.setTextViewText(R.id.login_text, MessageTranslations.getMessage(16, Collections.EMPTY_MAP));
                remoteViews.setTextViewText(R.id.login_button, MessageTranslations.getMessage(1, Collections.EMPTY_MAP));
                Intent intent4 = new Intent(context, MyTaskAppWidgetProvider.class);
                intent4.setAction("io.zaldatro.app.LOGIN_ACTION");
                remoteViews.setOnClickPendingIntent(R.id.login_button, PendingIntent.getBroadcast(context, 0, intent4, flags));
            } else {
                // busy is set before the list adapter is bound. notifyAppWidgetViewDataChanged
                // makes the factory reload the rows for this widget.
                MyTaskUIModel.busy = true;
                remoteViews.setViewVisibility(R.id.task_list, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.login_panel, View.GONE);
                Intent intent5 = new Intent(context, MyTaskWidgetRemoteViewsService.class);
                // Data is set to the intent's own URI form. Adapter
                // intents are matched by filterEquals, which ignores extras but not data.
                Uri uriParse = Uri.parse(intent5.toUri(Intent.URI_INTENT_SCHEME));
                intent5.setData(uriParse);
                remoteViews.setRemoteAdapter(R.id.task_list, intent5);
                appWidgetManager.notifyAppWidgetViewDataChanged(i, R.id.task_list);
                // Rows fill their extras into this LIST_ACTION template, and onReceive reads those
                // extras to tell collapse, complete and open apart.
                Intent intent6 = new Intent(context, MyTaskAppWidgetProvider.class);
                intent6.setAction("io.zaldatro.app.LIST_ACTION");
                intent6.putExtra("appWidgetId", i);
                // From API 31 the template must be mutable so each row's fill-in intent can add its
                // extras.
                remoteViews.setPendingIntentTemplate(R.id.task_list, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                        PendingIntent.getBroadcast(context, 0, intent6, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) :
                        PendingIntent.getBroadcast(context, 0, intent6, PendingIntent.FLAG_UPDATE_CURRENT)));
            }
            appWidgetManager.updateAppWidget(i, remoteViews);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
