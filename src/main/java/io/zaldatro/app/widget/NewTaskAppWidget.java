package io.zaldatro.app.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import io.zaldatro.app.activity.ShareActivity;

import unnamed.AppUtils;

public class NewTaskAppWidget extends AppWidgetProvider {

    /**
     * No setup or teardown is done here; all work happens in onUpdate.
     */
    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int widgetid : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), 2131558463);
            String locale = AppUtils.cachedLocale;
            Intent intent = new Intent(context, ShareActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed to start the activity from outside an activity
            // context.
            intent.setFlags(268435456 | 134217728);
            // Every instance uses request code 0, so all share one PendingIntent. From API 31
            // mutability must be declared, hence FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT; before
            // that, FLAG_UPDATE_CURRENT alone.
            remoteViews.setOnClickPendingIntent(2131361868, Build.VERSION.SDK_INT >= 31 ? PendingIntent.getActivity(context, 0, intent, 201326592) : PendingIntent.getActivity(context, 0, intent, 134217728));
            appWidgetManager.updateAppWidget(widgetid, remoteViews);
        }
    }
}
