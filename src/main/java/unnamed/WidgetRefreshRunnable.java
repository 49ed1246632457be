/*
 * Calls AppWidgetManager.notifyAppWidgetViewDataChanged once for all the given widget ids on the
 * task_list view. The platform then calls onDataSetChanged on the factory that serves each of
 * those collection views.
 */
package unnamed;

import android.appwidget.AppWidgetManager;

import io.zaldatro.app.R;

/**
 * Tells the task list of each widget id that its data changed (run on the factory's executor).
 */
public final class WidgetRefreshRunnable implements Runnable {
    public final int kind;
    public final AppWidgetManager manager;
    public final int[] appWidgetIds;

    public WidgetRefreshRunnable(int kind, AppWidgetManager manager, int[] appWidgetIds) {
        this.kind = kind;
        this.manager = manager;
        this.appWidgetIds = appWidgetIds;
    }

    @Override
    public void run() {
        manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.task_list);
    }
}
