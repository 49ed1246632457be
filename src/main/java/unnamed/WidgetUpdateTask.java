/*
 * Serves as a single listener for the task-list home-screen widget. It shows server results as an
 * HTML toast. On refresh, mode 1 hands off to the widget views factory, and any other mode tells
 * AppWidgetManager that the task_list collection changed for every widget of this provider.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import io.zaldatro.app.R;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

public final class WidgetUpdateTask implements ServerMessageListener, RefreshListener {
    public final Context context;
    public final int mode;

    public WidgetUpdateTask(Context $context, int i) {
        this.mode = i;
        this.context = $context;
    }

    @Override
    public final void onResult(String str) {
        boolean reloading = MyTaskAppWidgetProvider.reloading;
        MyTaskUIModel.showHtmlToast(this.context, str);
    }

    @Override
    public final void refresh() {
        switch(this.mode) {
            case 1:
                MyTaskWidgetViewsFactory.refreshWidgets(this.context);
                return;
            default:
                AppWidgetManager manager = AppWidgetManager.getInstance(this.context);
                // Makes each widget id registered to MyTaskAppWidgetProvider reload the data
                // behind its task_list collection view.
                manager.notifyAppWidgetViewDataChanged(manager.getAppWidgetIds(new ComponentName(this.context, MyTaskAppWidgetProvider.class)), R.id.task_list);
                return;
        }
    }
}
