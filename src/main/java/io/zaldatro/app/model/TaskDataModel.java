/*
 * Holds the task graph for the signed-in account. objects maps each oid to its tag, task, user or
 * project object, rootTasks holds the top-level tasks, and revision is stored with the data. sync
 * clears all three when the stored user's oid differs from accountId, then issues the remote
 * "mytsks" call and hands its result to LoadTasksCallback. save writes the rootTasks tree, with
 * every project, tag and user the tasks refer to, as JSON in shared preferences under a per-user
 * key. createTask and loadObject register each object in objects before reading its fields. The
 * static gson, collapsedIds and pendingIds are shared by every instance and by the callbacks.
 */
package io.zaldatro.app.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.zaldatro.app.util.AppPrefs;
import io.zaldatro.app.util.CustomizedObjectTypeAdapter;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import unnamed.UserData;
import unnamed.DataObject;
import unnamed.FutureRelay;
import unnamed.LoadTasksCallback;
import unnamed.PrefsUtils;
import unnamed.ProjectData;
import unnamed.RemoteApi;
import unnamed.RefreshListener;
import unnamed.SyncResponseHandler;
import unnamed.TagItem;
import unnamed.TaskData;
import unnamed.WidgetUpdateTask;

public final class TaskDataModel {
    /**
     * The JSON shape used both for saving and for relaying the sync response: a list of
     * string-keyed maps.
     */
    public static final Type mapListType = new TypeToken<List<Map<String, Object>>>() {
    }.getType();
    public static final Gson gson;
    public static TaskDataModel instance;
    /**
     * Saved under "colps" in the header map when not empty.
     */
    public static final HashSet collapsedIds;
    /**
     * MarkCompletedCallback removes its task id from this set on every response.
     */
    public static final HashSet pendingIds;
    public String accountId;
    public RefreshListener listener;
    /**
     * Set to null, together with rootTasks, when sync sees a different user.
     */
    public HashMap objects;
    public LinkedHashSet rootTasks;
    public long revision;

    static {
        Type mapType = new TypeToken<Map<String, Object>>() {
        }.getType();
        CustomizedObjectTypeAdapter adapter = new CustomizedObjectTypeAdapter();
        GsonBuilder builder = new GsonBuilder();
        // Registered for the raw and the parameterized Map and List types, so each of these type
        // lookups resolves to the same adapter.
        builder.registerTypeAdapter(Map.class, adapter);
        builder.registerTypeAdapter(List.class, adapter);
        builder.registerTypeAdapter(mapListType, adapter);
        builder.registerTypeAdapter(mapType, adapter);
        gson = builder.create();
        collapsedIds = new HashSet();
        pendingIds = new HashSet();
    }

    /**
     * Created on first use; RemoteApi is initialised only at that point. The empty accountId makes
     * the first sync see a new account.
     */
    public static TaskDataModel getInstance(Context context) {
        if (instance == null) {
            RemoteApi.init(context, null, null);
            instance = new TaskDataModel();
            instance.accountId = "";
        }
        return instance;
    }

    /**
     * Appends a map for taskData to out, with its subtasks nested recursively under "tasks". Each
     * project, tag and non-null user it refers to is added to related once per oid. For example,
     * two tasks sharing tag T produce one entry for T.
     */
    public static void serializeTask(TaskData taskData, ArrayList out, HashMap related) {
        ProjectData project = taskData.project;
        ArrayList subtasks = taskData.subtasks;
        if (project != null) {
            String projectId = project.oid;
            if (!related.containsKey(projectId)) {
                HashMap projectMap = new HashMap();
                project.writeTo(projectMap);
                related.put(projectId, projectMap);
            }
        }
        for (TagItem tagItem : (List<TagItem>) taskData.tags) {
            if (!related.containsKey(tagItem.oid)) {
                String tagId = tagItem.oid;
                HashMap tagMap = new HashMap();
                tagItem.writeTo(tagMap);
                related.put(tagId, tagMap);
            }
        }
        for (UserData user : (List<UserData>) taskData.assignees) {
            if (user != null && !related.containsKey(user.oid)) {
                String userId = user.oid;
                HashMap userMap = new HashMap();
                user.writeTo(userMap);
                related.put(userId, userMap);
            }
        }
        for (UserData user : (List<UserData>) taskData.favorites) {
            if (user != null && !related.containsKey(user.oid)) {
                String userId = user.oid;
                HashMap userMap = new HashMap();
                user.writeTo(userMap);
                related.put(userId, userMap);
            }
        }
        HashMap taskMap = new HashMap();
        taskData.writeTo(taskMap);
        // Put after writeTo, so every task map carries the oid that createTask reads back.
        taskMap.put("oid", taskData.oid);
        out.add(taskMap);
        // "tasks" is written only for a non-empty subtask list; createTask treats absent and empty
        // the same way.
        if (!subtasks.isEmpty()) {
            ArrayList subtaskList = new ArrayList();
            taskMap.put("tasks", subtaskList);
            Iterator it = subtasks.iterator();
            while (it.hasNext()) {
                serializeTask((TaskData) it.next(), subtaskList, related);
            }
        }
    }

    /**
     * Builds a task and its subtask tree from a map, registering each in objects before readFrom
     * runs.
     */
    public final TaskData createTask(Map map, boolean addToProject) {
        // Taken out of the map before readFrom, so nested maps are handled only by the recursive
        // calls below.
        List list = (List) map.remove("tasks");
        String oid = (String) map.get("oid");
        TaskData taskData = new TaskData(oid);
        this.objects.put(oid, taskData);
        taskData.readFrom(map, this.objects);
        Boolean unread = (Boolean) map.get("unread");
        // Only a true value sets unread here; otherwise readFrom's result stands.
        if (unread != null && unread) {
            taskData.unread = true;
        }
        // Subtasks are created with addToProject false, so only the outermost call can join a
        // project. An unknown project leaves the task registered but outside rootTasks.
        if (addToProject) {
            ProjectData project = (ProjectData) this.objects.get(map.get("project"));
            if (project != null) {
                project.tasks.add(taskData);
                this.rootTasks.add(taskData);
            }
        }
        if (!(list == null || list.isEmpty())) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                TaskData subtask = createTask((Map) it.next(), false);
                taskData.subtasks.add(subtask);
            }
        }
        return taskData;
    }

    public final void loadObject(String oid, Map map) {
        // Existing objects are updated in place. Only the four listed otype values create a new
        // object; any other otype is skipped.
        DataObject object = (DataObject) this.objects.get(oid);
        if (object == null) {
            String otype = (String) map.get("otype");
            switch (otype) {
                case "Tag":
                    object = new TagItem(oid);
                    break;
                case "Task":
                    object = new TaskData(oid);
                    break;
                case "User":
                    object = new UserData(oid);
                    break;
                case "Project":
                    object = new ProjectData(oid);
                    break;
                default:
                    return;
            }
            this.objects.put(oid, object);
        }
        // readFrom runs both for a newly created object and for one already loaded.
        object.readFrom(map, this.objects);
    }

    public final CompletableFuture sync(Context context, WidgetUpdateTask widgetUpdateTask) {
        // A null accountId becomes "" so the equals check below can run.
        if (this.accountId == null) {
            this.accountId = "";
        }
        String userOid = AppPrefs.loadCurrentUser(context).get("oid");
        // The first sync after getInstance always takes this branch, because accountId starts as
        // "". The graph and revision are reset, and the widget provider is flagged as reloading.
        if (!this.accountId.equals(userOid)) {
            this.accountId = userOid;
            this.rootTasks = null;
            this.objects = null;
            this.revision = 0;
            MyTaskAppWidgetProvider.reloading = true;
        }
        CompletableFuture completableFuture = new CompletableFuture();
        // The raw response goes to SyncResponseHandler and is relayed into completableFuture as a
        // list of maps. The future returned to the caller is the one handled by LoadTasksCallback.
        RemoteApi.call(context, "mytsks", null, new SyncResponseHandler(this, completableFuture)).handle(new FutureRelay(completableFuture, mapListType));
        return completableFuture.handle(new LoadTasksCallback(this, context, widgetUpdateTask));
    }

    public final void save(Context context) {
        String userOid = AppPrefs.loadCurrentUser(context).get("oid");
        // Nothing is written when no user oid is stored or rootTasks is null, as it is right after
        // an account reset.
        if (!(userOid == null || this.rootTasks == null)) {
            HashMap hashMap = new HashMap();
            ArrayList arrayList = new ArrayList();
            // The first element is a header map. It collects the related objects keyed by oid and
            // also holds ":b", "revision" and "colps". With two root tasks, one with a subtask,
            // the list has three elements: the header and two task maps, with the subtask nested.
            arrayList.add(hashMap);
            Iterator it = this.rootTasks.iterator();
            while (it.hasNext()) {
                serializeTask((TaskData) it.next(), arrayList, hashMap);
            }
            hashMap.put(":b", Integer.valueOf(0));
            hashMap.put("revision", Long.valueOf(this.revision));
            if (!collapsedIds.isEmpty()) {
                hashMap.put("colps", collapsedIds);
            }
            String json = gson.toJson(arrayList, mapListType);
            SharedPreferences.Editor editor = PrefsUtils.edit(context);
            editor.putString(AppPrefs.userDataKey(userOid), json);
            // commit writes synchronously, so the data is stored before save returns.
            editor.commit();
        }
    }

    /**
     * Clears users, then adds a user for each oid in oids. Returns false at the first unknown oid,
     * leaving users filled only up to that point. An empty oids gives an empty users and true.
     */
    public final boolean fillUsers(List users, List oids) {
        users.clear();
        Iterator it = oids.iterator();
        while (it.hasNext()) {
            UserData user = (UserData) this.objects.get((String) it.next());
            if (user != null) {
                users.add(user);
            } else {
                return false;
            }
        }
        return true;
    }
}
