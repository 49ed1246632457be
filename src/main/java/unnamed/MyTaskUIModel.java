/*
 * Turns the task model's root tasks into the flat list of rows the task widget shows, and starts
 * syncs for that widget. The constructor makes this instance the model's listener, so a model
 * change calls refresh, which clears busy, rebuilds the rows and tells the WidgetUpdateTask.
 * rebuild places each root task in one of six date groups with groupOf, adds a heading for each
 * group that has tasks, then adds each task and its open subtasks with their depth through
 * addTask. The new list is swapped into rows under the write lock, so a reader holding the read
 * lock sees either the old list or the complete new one.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.Toast;

import io.zaldatro.app.model.TaskDataModel;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The rows of the task list widget, built from the task model. Root tasks are grouped in sections
 * by their date (due, else start): DG-0 overdue, DG-1 today, DG-2 tomorrow, DG-3 within a week,
 * DG-4 later, DG-5 unscheduled. A collapsed section or task hides what is under it.
 */
public final class MyTaskUIModel implements RefreshListener {
    // Set while a sync for the widget is in flight; cleared when the model reports new data.
    public static boolean busy;
    // Set when only the rows must be rebuilt from the model (collapse/expand), with no sync.
    public static boolean refreshPending;
    // Attempts and delay of loadWithRetry.
    public static final int RETRY_LIMIT = 5;
    public static final long RETRY_DELAY_MS = 2000;
    // Section titles by group number (message ids).
    public static final int[] SECTION_MESSAGES = {32, 27, 28, 47, 33, 34};

    public final WidgetUpdateTask updater;
    public final TaskDataModel model;
    /**
     * Guards rows and message; rebuild holds the write lock only while it swaps the finished list
     * in.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public final ArrayList<RowItem> rows = new ArrayList<>();
    // When set, the list shows this one message instead of the rows.
    public String message;

    /**
     * Assigning model.listener replaces any listener set before, so the last instance built
     * receives the model's refresh calls.
     */
    public MyTaskUIModel(Context context, WidgetUpdateTask updater) {
        this.updater = updater;
        this.model = TaskDataModel.getInstance(context);
        this.model.listener = this;
    }

    /** The model changed: rebuild the rows and refresh the widgets. */
    @Override
    public void refresh() {
        // busy is cleared first: the data a pending sync was waiting for has arrived.
        busy = false;
        drain();
    }

    /** Rebuilds the rows and tells the widgets. */
    public void drain() {
        rebuild();
        updater.refresh();
    }

    /** Rebuilds the rows from the model without a sync (called while the list reads its data). */
    public void reload() {
        refreshPending = false;
        rebuild();
    }

    public void rebuild() {
        // Built in locals, so grouping and sorting run without holding the lock.
        ArrayList<RowItem> rows = new ArrayList<>();
        ArrayList<ArrayList<TaskData>> groups = new ArrayList<>();
        for (int i = 0; i < SECTION_MESSAGES.length; i++) {
            groups.add(new ArrayList<>());
        }
        if (model.rootTasks != null) {
            for (Object task : model.rootTasks) {
                // groupOf returns 0 to 5, one for each list made above.
                groups.get(groupOf((TaskData) task)).add((TaskData) task);
            }
        }
        for (int g = 0; g < groups.size(); g++) {
            ArrayList<TaskData> tasks = groups.get(g);
            if (tasks.isEmpty()) {
                continue;
            }
            // For example, the today group gives "DG-1", and that same id is what collapsedIds
            // holds when the section is collapsed.
            String sectionId = "DG-" + g;
            rows.add(new SectionRow(sectionId, MessageTranslations.getMessage(SECTION_MESSAGES[g], Collections.EMPTY_MAP)));
            // A collapsed section keeps its heading row but shows none of its tasks.
            if (TaskDataModel.collapsedIds.contains(sectionId)) {
                continue;
            }
            // Earliest date first; tasks with the same date keep the server's order.
            tasks.sort(Comparator.comparing(MyTaskUIModel::dateOf, Comparator.nullsLast(Comparator.naturalOrder())));
            for (TaskData task : tasks) {
                addTask(rows, task, 0);
            }
        }
        lock.writeLock().lock();
        try {
            this.rows.clear();
            this.rows.addAll(rows);
            // An empty row list shows message 4 instead; any rows clear the message.
            message = rows.isEmpty() ? MessageTranslations.getMessage(4, Collections.EMPTY_MAP) : null;
        } finally {
            lock.writeLock().unlock();
        }
    }

    // A task whose completion is in flight shows as a loading row, without its subtasks.
    public static void addTask(List<RowItem> rows, TaskData task, int level) {
        if (TaskDataModel.pendingIds.contains(task.oid)) {
            rows.add(new LoadingRow(task.oid, task.name != null ? task.name : ""));
            return;
        }
        // level is the depth: 0 for a root task, one more for each subtask step.
        rows.add(new TaskItemRow(task, level));
        // A collapsed task shows its own row but hides all its descendants.
        if (!TaskDataModel.collapsedIds.contains(task.oid)) {
            for (Object subtask : task.subtasks) {
                addTask(rows, (TaskData) subtask, level + 1);
            }
        }
    }

    public static Date dateOf(TaskData task) {
        // The due date wins over the start date: a task that started yesterday and is due in 3
        // days is placed by its due date.
        return task.due != null ? task.due : task.start;
    }

    /**
     * With date being due or else start: no date gives 5; overdue gives 0; due today, or no due
     * date and already started, gives 1; otherwise the days ahead decide: 1 gives 2, 2 to 7 give
     * 3, more give 4. For example, due in 3 days: compareDates gives -1, days is 3, so the group
     * is 3.
     */
    public static int groupOf(TaskData task) {
        Date date = dateOf(task);
        if (date == null) {
            return 5;
        }
        int state = compareDates(task.start, task.due);
        if (state == 1) {
            return 0;
        }
        if (state == 0) {
            return 1;
        }
        long days = daysFromToday(date);
        // days is at least 1 here, because the overdue and today cases returned above.
        return days == 1 ? 2 : days <= 7 ? 3 : 4;
    }

    /**
     * 1 when the due day has passed, 0 when the due day is today (or, with no due date, the task
     * has started), -1 otherwise.
     */
    public static int compareDates(Date start, Date due) {
        if (due != null) {
            long days = daysFromToday(due);
            return days < 0 ? 1 : days == 0 ? 0 : -1;
        }
        // A start date alone never gives 1, so a task without a due date is never overdue.
        return start != null && daysFromToday(start) <= 0 ? 0 : -1;
    }

    // All-day dates are UTC midnights; dates with a time (AppUtils.hasMillis) are in the device zone.
    public static long daysFromToday(Date date) {
        ZoneId zone = AppUtils.hasMillis(date) ? ZoneId.systemDefault() : ZoneOffset.UTC;
        LocalDate day = date.toInstant().atZone(zone).toLocalDate();
        // Counts calendar days from the device's today: today gives 0, yesterday -1. A UTC
        // midnight read in UTC keeps its day, where a zone west of UTC would move it to the day
        // before.
        return ChronoUnit.DAYS.between(LocalDate.now(ZoneId.systemDefault()), day);
    }

    /** Shows text (which may hold HTML such as links and line breaks) as a toast, from any thread. */
    public static void showHtmlToast(Context context, String text) {
        // Toast needs a thread with a Looper, so the whole toast, HTML parsing included, is built
        // in a task posted to the main thread.
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(context, Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY), Toast.LENGTH_LONG).show());
    }

    /**
     * After a task was added from the widget: syncs until the task with this oid is in the model,
     * at most RETRY_LIMIT times, RETRY_DELAY_MS apart.
     */
    public static void loadWithRetry(int attempt, Context context, String oid) {
        TaskDataModel model = TaskDataModel.getInstance(context);
        // busy stays set until the model's refresh call clears it.
        busy = true;
        // handle runs on success and on failure alike, so a failed sync still counts as an attempt
        // and is retried.
        model.sync(context, new WidgetUpdateTask(context, 0)).handle((result, error) -> {
            // Counting from attempt 0, syncs run as attempts 0 to 4: after attempt 3 misses the
            // oid, attempt 4 is scheduled; after attempt 4 the widgets refresh whatever the
            // outcome.
            if ((model.objects == null || !model.objects.containsKey(oid)) && attempt + 1 < RETRY_LIMIT) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> loadWithRetry(attempt + 1, context, oid), RETRY_DELAY_MS);
            } else {
                // Reached when the oid is in the model or when the attempts are used up.
                MyTaskWidgetViewsFactory.refreshWidgets(context);
            }
            return null;
        });
    }
}
