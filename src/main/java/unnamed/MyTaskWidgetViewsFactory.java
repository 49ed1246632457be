/*
 * Supplies the rows of a home-screen task list widget to RemoteViewsService. onCreate sets the
 * night mode and builds the shared static dataModel once per process. onDataSetChanged either
 * reloads the model or syncs it, and getCount and getViewAt then read its message and rows. While
 * the model carries a message, the list shows only that message; otherwise each row becomes a
 * task, loading or section view built from theme-specific layouts. refreshWidgets asks the widget
 * manager to requery data for every widget of MyTaskAppWidgetProvider.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import io.zaldatro.app.R;
import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class MyTaskWidgetViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    /**
     * Single background thread used by refreshWidgets on SDK 36 and above, so those refreshes run
     * one at a time off the caller's thread.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Passed along to DataLoadCallback when onDataSetChanged starts a sync.
     */
    public static boolean reloadFlag = false;
    /**
     * Shared by every factory instance in the process; it is created in onCreate under the class
     * lock and read without a null check by getCount and getViewAt, so onCreate has to run first.
     */
    public static MyTaskUIModel dataModel;
    public final Context context;

    public MyTaskWidgetViewsFactory(Context context) {
        this.context = context;
    }

    public static void refreshWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, MyTaskAppWidgetProvider.class));
        // From SDK 36 the refresh goes through WidgetRefreshRunnable on EXECUTOR; below that the
        // task_list collection is invalidated directly.
        if (Build.VERSION.SDK_INT >= 36) {
            EXECUTOR.execute(new WidgetRefreshRunnable(9, appWidgetManager, appWidgetIds));
        } else {
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.task_list);
        }
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getCount() {
        MyTaskUIModel uiModel = dataModel;
        // A message replaces the rows, so the list then has exactly one item.
        if (uiModel.message == null) {
            return uiModel.rows.size();
        }
        return 1;
    }

    /**
     * Positions double as ids, which hasStableIds reports as stable.
     */
    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getLoadingView() {
        return new RemoteViews(this.context.getPackageName(), R.layout.widget_loading);
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getViewAt(int i) {
        // Position -1 yields no view.
        if (i == -1) {
            return null;
        }
        MyTaskUIModel uiModel = dataModel;
        String message = uiModel.message;
        ArrayList<RowItem> rows = uiModel.rows;
        Context context = this.context;
        // The message view is returned for every position while a message is set.
        if (message != null) {
            RemoteViews views = new RemoteViews(context.getPackageName(), AppPrefs.pickByTheme(context, R.layout.widget_message, R.layout.widget_message_light, R.layout.widget_message_dark));
            views.setTextViewText(R.id.title, message);
            return views;
        }
        // The rows are read under the read lock; an index outside the list leaves rowItem
        // null and yields an empty-text row rather than an exception.
        ReentrantReadWriteLock reentrantReadWriteLock = uiModel.lock;
        reentrantReadWriteLock.readLock().lock();
        RowItem rowItem = null;
        try {
            if (i >= 0 && i < rows.size()) {
                rowItem = rows.get(i);
            }
        } finally {
            reentrantReadWriteLock.readLock().unlock();
        }
        CharSequence emptyText = "";
        if (rowItem == null) {
            RemoteViews views = new RemoteViews(context.getPackageName(), AppPrefs.pickByTheme(context, R.layout.widget_message, R.layout.widget_message_light, R.layout.widget_message_dark));
            views.setTextViewText(R.id.title, "");
            return views;
        }
        // Task rows get a colour strip, complete button, indent, collapse toggle, title, up to
        // three tags, date, first assignee's avatar, assigned marker and an open action.
        if (rowItem instanceof TaskItemRow) {
            TaskItemRow taskItemRow = (TaskItemRow) rowItem;
            boolean darkTheme = AppPrefs.isDarkTheme(context);
            RemoteViews views = new RemoteViews(context.getPackageName(), AppPrefs.pickByTheme(context, R.layout.widget_task, R.layout.widget_task_light, R.layout.widget_task_dark));
            TaskData taskData = (TaskData) taskItemRow.data;
            // Status is shifted by one before picking the colour: status 1 gives index 2 and
            // priority_high, and any status other than -1, 1 or 2 shares the colour of status 0.
            int statusIndex = taskData.priority + 1;
            // Beyond the cases above, priority -1 takes priority_low and priority 2 takes
            // priority_urgent.
            views.setInt(R.id.priority_strip, "setBackgroundColor",
                    statusIndex != 0
                    ? statusIndex != 1
                    ? statusIndex != 2
                    ? statusIndex != 3 ? context.getResources().getColor(R.color.priority_normal) : context.getResources().getColor(R.color.priority_urgent)
                    : context.getResources().getColor(R.color.priority_high) : context.getResources().getColor(R.color.priority_normal)
                    : context.getResources().getColor(R.color.priority_low));
            views.setImageViewIcon(R.id.check, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue918", context.getResources().getColor(darkTheme ? R.color.widget_icon_dark : R.color.widget_icon_light, null), 24.0f)));
            // The complete button's fill-in intent carries the row id and project id as a
            // two-element string array under the complete-action key.
            String[] strArr = {taskItemRow.getId(), taskData.project.id};
            Bundle bundle = new Bundle();
            bundle.putStringArray("io.zaldatro.app.COMPLETE_ACTION_ITEM", strArr);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            views.setOnClickFillInIntent(R.id.check, intent);
            // Indent grows by 18 dp per nesting level, on the left only: level 2 gives 36 dp,
            // converted to pixels.
            views.setViewPadding(R.id.indent_container, WidgetRenderer.dpToPx(context, 18) * taskItemRow.level, 0, 0, 0);
            WidgetRenderer.setClickAction(views, R.id.collapse_toggle, taskItemRow.getId(), "io.zaldatro.app.COLLAPSE_ACTION_ITEM");
            String itemId = taskItemRow.getId();
            // The toggle glyph depends on whether the row id is in the shared collapsedIds set.
            views.setImageViewIcon(R.id.collapse_toggle, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, TaskDataModel.collapsedIds.contains(itemId) ? "\ue950" : "\ue913", context.getResources().getColor(darkTheme ? R.color.widget_icon_dark : R.color.widget_icon_light, null), 16.0f)));
            // Visibility 4 hides the toggle but keeps its space when there are no subtasks; 0
            // shows it.
            views.setViewVisibility(R.id.collapse_toggle, taskData.subtasks.isEmpty() ? 4 : 0);
            views.setTextViewText(R.id.title, AppUtils.parseMarkdown(taskItemRow.getText()));
            List list = taskData.tags;
            int size = list.size();
            // Visibility 8 removes the tag strip entirely when the task has no tags.
            views.setViewVisibility(R.id.tags, list.isEmpty() ? 8 : 0);
            if (!list.isEmpty()) {
                // There are exactly three tag slots: with 5 tags the first three show, and with 1
                // tag, tag2 and tag3 are removed.
                for (int tagIndex = 0; tagIndex < 3; tagIndex++) {
                    int tagViewId = tagIndex == 0 ? R.id.tag1 : tagIndex == 1 ? R.id.tag2 : R.id.tag3;
                    if (tagIndex < size) {
                        TagItem tagItem = (TagItem) list.get(tagIndex);
                        views.setViewVisibility(tagViewId, 0);
                        // The chip colour is element 1 of the Integer array that tagColors maps
                        // the tag's colour to.
                        views.setInt(tagViewId, "setBackgroundColor", ((Integer[]) WidgetRenderer.tagColors.get(tagItem.color))[1].intValue());
                    } else {
                        views.setViewVisibility(tagViewId, 8);
                    }
                }
            }
            Date startDate = taskData.start;
            Date dueDate = taskData.due;
            // The due date wins over the start date; with neither, the date block is removed.
            Date shownDate = dueDate != null ? dueDate : startDate;
            if (shownDate == null) {
                views.setViewVisibility(R.id.date_container, 8);
            } else {
                // Dates for which hasMillis is true are formatted in the device zone, all others
                // in UTC.
                TimeZone timeZone = AppUtils.hasMillis(shownDate) ? Calendar.getInstance().getTimeZone() : TimeZone.getTimeZone("UTC");
                Integer dateColor = null;
                if (startDate != null || dueDate != null) {
                    // A compareDates result of 1 picks the overdue colour, 0 picks today's colour,
                    // and any other value picks the later colour.
                    int dueStatus = MyTaskUIModel.compareDates(startDate, dueDate);
                    dateColor = Integer.valueOf(context.getResources().getColor(dueStatus == 1 ? R.color.date_overdue : dueStatus == 0 ? R.color.date_today : R.color.date_later));
                }
                // The day and month formatters are shared, so their zone is reset before each use.
                DateFormat dateFormat = WidgetRenderer.dayFormat;
                dateFormat.setTimeZone(timeZone);
                String dayText = dateFormat.format(shownDate);
                DateFormat dateFormat2 = WidgetRenderer.monthFormat;
                dateFormat2.setTimeZone(timeZone);
                String monthText = dateFormat2.format(shownDate);
                String dateIcon = dueDate != null ? "\ue976" : "\ue977";
                views.setViewVisibility(R.id.date_container, 0);
                // dateColor is set by this point, since reaching this branch means a start or due
                // date exists.
                views.setTextColor(R.id.day, dateColor.intValue());
                views.setTextColor(R.id.month, dateColor.intValue());
                views.setTextViewText(R.id.day, dayText);
                views.setTextViewText(R.id.month, monthText);
                boolean hasStartDate = startDate != null;
                // The small date icon shows only when a start date exists; its glyph depends on
                // whether a due date exists too.
                views.setViewVisibility(R.id.date_icon, hasStartDate ? 0 : 8);
                if (hasStartDate) {
                    views.setImageViewIcon(R.id.date_icon, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, dateIcon, dateColor, 10.0f)));
                }
            }
            List list2 = taskData.assignees;
            views.setViewVisibility(R.id.avatar_container, list2.isEmpty() ? 8 : 0);
            if (!list2.isEmpty()) {
                UserData user = (UserData) list2.get(0);
                // A 26 dp square bitmap, handed to drawPlaceholder together with the user's colour
                // and name.
                Bitmap placeholder = Bitmap.createBitmap(WidgetRenderer.dpToPx(context, 26), WidgetRenderer.dpToPx(context, 26), Bitmap.Config.ARGB_8888);
                String imageUrl = user.imageUrl;
                if (imageUrl == null || imageUrl.isEmpty()) {
                    views.setImageViewBitmap(R.id.avatar, WidgetRenderer.drawPlaceholder(placeholder, user.color, user.name));
                } else {
                    // A cached bitmap is shown cropped by toCircle. On a miss the placeholder
                    // shows instead, and a load with a WidgetUpdateTask starts unless the URL is
                    // already in pendingUrls.
                    BitmapCache imageCache = WidgetRenderer.imageCache;
                    Bitmap bitmap = (Bitmap) imageCache.get(imageUrl);
                    if (bitmap != null) {
                        views.setImageViewBitmap(R.id.avatar, WidgetRenderer.toCircle(bitmap));
                    } else {
                        HashSet hashSet = WidgetRenderer.pendingUrls;
                        if (!hashSet.contains(imageUrl)) {
                            WidgetRenderer.loadImage(context, hashSet, imageCache, imageUrl, new WidgetUpdateTask(context, 2));
                        }
                        views.setImageViewBitmap(R.id.avatar, WidgetRenderer.drawPlaceholder(placeholder, user.color, user.name));
                    }
                }
            }
                Map currentUser = AppPrefs.loadCurrentUser(context);
            // The assigned icon shows only when the stored user has an oid and an assignee equals
            // a UserData built from it.
            boolean assigned = currentUser.get("oid") != null ? taskData.assignees.contains(new UserData((String) currentUser.get("oid"))) : false;
            if (assigned) {
                views.setImageViewIcon(R.id.assigned_icon, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, "\ue969", context.getResources().getColor(R.color.assigned_to_me, null), 14.0f)));
            }
            views.setViewVisibility(R.id.assigned_icon, assigned ? 0 : 8);
            // Tapping the row root sends the open action with a link built from the project slug
            // and the task key.
            WidgetRenderer.setClickAction(views, R.id.task_root, "https://app.example/__mytask__/w/" + taskData.project.slug + "/" + taskData.key, "io.zaldatro.app.OPEN_ACTION_ITEM");
            return views;
        }
        if (rowItem instanceof LoadingRow) {
            RemoteViews views = new RemoteViews(context.getPackageName(), AppPrefs.pickByTheme(context, R.layout.widget_loading_row, R.layout.widget_loading_row_light, R.layout.widget_loading_row_dark));
            // An empty loading text stays empty rather than being sent through parseMarkdown.
            views.setTextViewText(R.id.title, !rowItem.getText().isEmpty() ? AppUtils.parseMarkdown(rowItem.getText()) : emptyText);
            return views;
        }
        // Any row that is neither a task nor a loading row is treated as a section.
        SectionRow sectionRow = (SectionRow) rowItem;
        RemoteViews views = new RemoteViews(context.getPackageName(), AppPrefs.pickByTheme(context, R.layout.widget_section, R.layout.widget_section_light, R.layout.widget_section_dark));
        views.setTextViewText(R.id.title, sectionRow.getText());
        // Section headers pick their toggle glyph from collapsedIds, and a tap anywhere on the
        // header sends the collapse action with the section id.
        String collapseIcon = TaskDataModel.collapsedIds.contains(sectionRow.getId()) ? "\ue909" : "\ue907";
        Resources resources = context.getResources();
        views.setImageViewIcon(R.id.collapse_toggle, Icon.createWithBitmap(WidgetRenderer.renderIcon(context, collapseIcon, resources.getColor(AppPrefs.isDarkTheme(context) ? R.color.widget_icon_dark : R.color.widget_icon_light, null), 15.0f)));
        WidgetRenderer.setClickAction(views, R.id.section_root, sectionRow.getId(), "io.zaldatro.app.COLLAPSE_ACTION_ITEM");
        return views;
    }

    @Override
    public final int getViewTypeCount() {
        // Reports 12 view types to the host.
        return 12;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final void onCreate() {
        // Stored theme 1 maps to night mode 1, any other positive theme maps to 2, and zero or
        // below maps to -1.
        int theme = AppPrefs.getTheme(this.context);
        if (theme > 0) {
            NightModeDelegate.setNightMode(theme != 1 ? 2 : 1);
        } else {
            NightModeDelegate.setNightMode(-1);
        }
        AppPrefs.logSource(this.context, "widget");
        MessageTranslations.reload(this.context, false);
        // The class lock makes RemoteApi.init and model construction happen only once, even when
        // several factories are created at the same time.
        synchronized (MyTaskWidgetViewsFactory.class) {
            if (dataModel == null) {
                RemoteApi.init(this.context, new WidgetMessageListener(this.context), new WidgetSessionListener(this.context));
                dataModel = new MyTaskUIModel(this.context, new WidgetUpdateTask(this.context, 1));
            }
        }
        // Set on every onCreate, after the model exists; onDataSetChanged syncs only while busy is
        // true.
        MyTaskUIModel.busy = true;
    }

    @Override
    public final void onDataSetChanged() {
        // A pending refresh takes precedence: the model reloads and no sync starts.
        if (MyTaskUIModel.refreshPending) {
            dataModel.reload();
            return;
        }
        if (MyTaskUIModel.busy) {
            MyTaskUIModel uiModel = dataModel;
            boolean flag = reloadFlag;
            Log.d("MyTaskUIModel", "Calling dataModel.reload()");
            TaskDataModel holder = uiModel.model;
            Context context = this.context;
            // Syncs the model's TaskDataModel, then hands the result to DataLoadCallback with the
            // context and reloadFlag; failures go to RecordMapper(4).
            holder.sync(context, null).thenAccept(new DataLoadCallback(context, flag)).exceptionally(new RecordMapper(4));
        }
    }

    @Override
    public final void onDestroy() {
    }
}
