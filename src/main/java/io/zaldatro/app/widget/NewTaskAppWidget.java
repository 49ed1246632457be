/*
 * Keeps a one-button widget whose tap opens ShareActivity. It holds no state and does nothing on
 * enable or disable.
 */
package io.zaldatro.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import io.zaldatro.app.R;
import io.zaldatro.app.activity.ShareActivity;

public class NewTaskAppWidget extends AppWidgetProvider {

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each instance gets the same layout and the same button target.
        for(int widgetid : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_new_task);
            Intent intent = new Intent(context, ShareActivity.class);
            // NEW_TASK is required to start an activity from the widget host, and MULTIPLE_TASK
            // makes each tap start ShareActivity in a new task. The intent has no action, unlike
            // the my-task widget's add button, which sends SEND.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // Every instance uses request code 0, so all share one PendingIntent. From API 31
            // mutability must be declared.
            remoteViews.setOnClickPendingIntent(R.id.new_task_button, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            appWidgetManager.updateAppWidget(widgetid, remoteViews);
        }
    }
}
