/*
 * Completion handler for loading tasks. It receives a pair of server task list and server message,
 * plus any failure, and also reads the current user's stored JSON. Server data wins when present,
 * inheriting the stored "colps" value; otherwise valid stored data is used. The model's objects
 * and root tasks are rebuilt from a header entry and the remaining task maps, and the old state
 * comes back if the rebuild throws. Data from the server is then saved and the model's listener
 * refreshed. It returns null after a load, and otherwise the server message or the failure
 * message.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import io.zaldatro.app.model.TaskDataModel;
import io.zaldatro.app.util.AppPrefs;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

public final class LoadTasksCallback implements BiFunction {
    public final TaskDataModel model;
    public final Context context;
    public final ServerMessageListener listener;

    public LoadTasksCallback(TaskDataModel model, Context context, ServerMessageListener listener) {
        this.model = model;
        this.context = context;
        this.listener = listener;
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object error) {
        Pair pair = (Pair) obj;
        Throwable failure = (Throwable) error;
        // The current user's "oid" selects which stored entry to read.
        String userOid = AppPrefs.loadCurrentUser(context).get("oid");
        String storedJson = context.getSharedPreferences("qSharePrefZaldatroInit", 0).getString(AppPrefs.userDataKey(userOid), null);
        // Gson returns null for null input, so a user with nothing stored yields null data.
        List data = (List) TaskDataModel.gson.fromJson(storedJson, TaskDataModel.mapListType);
        Integer marker;
        // Locally stored data is only used when its first entry carries a zero ":b" marker.
        if (data == null || (marker = (Integer) ((Map) data.get(0)).remove(":b")) == null || marker.intValue() != 0) {
            data = null;
        }
        boolean serverData;
        if (failure == null) {
            Object first = pair.first;
            if (first != null) {
                List serverList = (List) first;
                // Copies the stored "colps" onto the server header so collapsed state survives a
                // server reload.
                if (data != null && !data.isEmpty() && !serverList.isEmpty()) {
                    ((Map) serverList.get(0)).put("colps", ((Map) data.get(0)).get("colps"));
                }
                data = (List) pair.first;
                serverData = true;
            } else {
                serverData = false;
            }
        } else {
            Log.d("tasks.example", "loading data failed: " + failure.getMessage());
            serverData = false;
        }
        // A server message goes to the listener whether or not loading failed.
        Object second = pair.second;
        if (second != null) {
            if (listener != null) {
                listener.onResult((String) second);
            }
        }
        TaskDataModel model = this.model;
        if (data != null) {
            // The old state is kept so the catch block can restore it.
            LinkedHashSet oldRootTasks = model.rootTasks;
            HashMap oldObjects = model.objects;
            long oldRevision = model.revision;
            model.objects = new HashMap<>();
            model.rootTasks = new LinkedHashSet<>();
            try {
                // The first element is the header, holding "revision" and object maps keyed by id;
                // removing it leaves only task maps.
                Map header = (Map) data.remove(0);
                model.revision = (Long) header.remove("revision");
                // A header holding only a revision leaves the model empty and collapsedIds
                // untouched.
                if (!header.isEmpty()) {
                    List colps = (List) header.remove("colps");
                    HashSet collapsedIds = TaskDataModel.collapsedIds;
                    collapsedIds.clear();
                    if (colps != null) {
                        collapsedIds.addAll(colps);
                    } else {
                        // Default collapsed ids, used when the header has no "colps".
                        collapsedIds.add("DG-99");
                        collapsedIds.add("DG-999");
                        collapsedIds.add("DG-5");
                        collapsedIds.add("DG-4");
                        collapsedIds.add("DG-3");
                    }
                    // All header objects are loaded before any task is created.
                    for (String key : (Set<String>) header.keySet()) {
                        model.loadObject(key, (Map) header.get(key));
                    }
                    for (Map task : (List<Map>) data) {
                        model.createTask(task, true);
                    }
                }
            } catch (Exception e) {
                model.revision = oldRevision;
                model.rootTasks = oldRootTasks;
                model.objects = oldObjects;
                e.printStackTrace();
                // The exception is rethrown after the restore, so the caller still sees it and
                // nothing is saved.
                throw e;
            }
            // Only server data is saved back.
            if (serverData) {
                model.save(context);
            }
            RefreshListener modelListener = model.listener;
            if (modelListener != null) {
                modelListener.refresh();
                return null;
            }
        } else {
            RefreshListener modelListener = model.listener;
            if (modelListener != null) {
                modelListener.refresh();
            }
            // A server message takes precedence over the failure message.
            if (pair.second != null) {
                return (String) pair.second;
            }
            if (failure != null) {
                return failure.getMessage();
            }
        }
        return null;
    }
}
