/*
 * Applies the outcome of a server request for one task to the shared TaskDataModel. On error it
 * refreshes the listener and logs the message. On success it acts only when the response parses to
 * JSON null; it then builds a single change that deletes the task together with its subtasks. That
 * change runs through a general change pipeline: mark removals, create unknown tasks, re-parent,
 * move between projects, remove, then set fields. Any unresolved reference or exception restores
 * the saved revision and calls sync for a full reload. The model is saved afterwards in every
 * success-path case.
 */
package io.zaldatro.app.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;

import unnamed.DataObject;
import unnamed.ProjectData;
import unnamed.TagItem;
import unnamed.TaskData;

/**
 * A (result, error) handler whose three fields are fixed at construction; apply returns null on
 * every path.
 */
public final class MarkCompletedCallback implements BiFunction {
    public final TaskDataModel model;
    public final String taskId;
    public final Context context;

    public MarkCompletedCallback(TaskDataModel taskDataModel, String taskId, Context context) {
        this.model = taskDataModel;
        this.taskId = taskId;
        this.context = context;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        String response = (String) obj;
        Throwable error = (Throwable) obj2;
        // Removed before the error check, so the id leaves pendingIds whether the request failed
        // or not.
        TaskDataModel.pendingIds.remove(this.taskId);
        // On failure the task graph is not touched; only the listener is refreshed and the message
        // logged.
        if (error != null) {
            if (this.model.listener != null) {
                this.model.listener.refresh();
            }
            Log.d("", "markAsCompleted: " + error.getMessage());
            return null;
        }
        // Only a response that parses to null goes on to change the model; any non-null string
        // leaves it untouched apart from pendingIds.
        if (((String) TaskDataModel.gson.fromJson(response, new TypeToken<String>() {
        }.getType())) == null) {
            // The single change names the task by oid and sets "*" true, so the removal pass drops
            // its subtasks along with it.
            HashMap hashMap = new HashMap();
            hashMap.put("oid", this.taskId);
            hashMap.put("*", true);
            ArrayList<Map> changes = new ArrayList<>();
            changes.add(hashMap);
            // Kept so every failure path below can put revision back before sync reloads the whole
            // graph.
            long savedRevision = this.model.revision;
            try {
                // Each break update skips the save and refresh at the end of this block, but not
                // the save after the try.
                update: {
                    if (changes.isEmpty()) {
                        break update;
                    }
                    // "extra" is taken only from the first change and holds related objects keyed
                    // by oid, loaded before any task is resolved; the change built here has none,
                    // so extra is null.
                    Map extra = (Map) ((Map) changes.get(0)).remove("extra");
                    if (extra != null) {
                        for (String key : (Set<String>) extra.keySet()) {
                            this.model.loadObject(key, (Map) extra.get(key));
                        }
                    }
                    // "-" marks an entry for removal; "*" removes the task together with its subtasks
                    for (Map change : changes) {
                        // A change holding nothing but its oid is a deletion too; here {oid, "*":
                        // true} has two entries, but its "*" is true, so it is marked.
                        if (change.size() == 1 || ((change.get("*") instanceof Boolean) && change.get("*").equals(Boolean.valueOf(true)))) {
                            change.put("-", Boolean.valueOf(true));
                        } else {
                            // Tasks not yet in objects are created without being attached; the
                            // parent and project passes below place them.
                            String oid = (String) change.get("oid");
                            if (this.model.objects.get(oid) == null) {
                                this.model.createTask(change, false);
                            }
                        }
                    }
                    // Parent pass: "parent" is removed from each change so the field pass never
                    // sees it as an unknown key. A parent oid that is not loaded triggers a
                    // rollback and resync.
                    for (Map change : changes) {
                        if (!change.containsKey("-")) {
                            String oid = (String) change.get("oid");
                            TaskData taskData = (TaskData) this.model.objects.get(oid);
                            String parentId = (String) change.remove("parent");
                            if (!Objects.equals(taskData.parent == null ? null : taskData.parent.oid, parentId)) {
                                if (parentId != null) {
                                    TaskData newParent = (TaskData) this.model.objects.get(parentId);
                                    if (newParent == null) {
                                        this.model.revision = savedRevision;
                                        this.model.sync(this.context, null);
                                        break update;
                                    }
                                    // A task that was top-level stops being a root once it gains a
                                    // parent.
                                    if (taskData.parent == null) {
                                        this.model.rootTasks.remove(taskData);
                                    }
                                    newParent.subtasks.add(taskData);
                                } else {
                                    // A null parent id moves the task to the top level of its
                                    // current project.
                                    taskData.project.tasks.add(taskData);
                                    this.model.rootTasks.add(taskData);
                                }
                            }
                        }
                    }
                    // Project pass, run after re-parenting, so a task's ancestor chain is already
                    // final. An unknown project id rolls back and resyncs.
                    for (Map change : changes) {
                        if (!change.containsKey("-")) {
                            String oid = (String) change.get("oid");
                            TaskData taskData = (TaskData) this.model.objects.get(oid);
                            String projectId = (String) change.remove("project");
                            if (!Objects.equals(taskData.project == null ? null : taskData.project.oid, projectId)) {
                                ProjectData project = (ProjectData) this.model.objects.get(projectId);
                                if (project == null) {
                                    this.model.revision = savedRevision;
                                    this.model.sync(this.context, null);
                                    break update;
                                }
                                // Only the top ancestor joins project.tasks and rootTasks;
                                // subtasks move with it.
                                while (taskData.parent != null) {
                                    taskData = taskData.parent;
                                }
                                project.tasks.add(taskData);
                                this.model.rootTasks.add(taskData);
                            }
                        }
                    }
                    // Removal pass: the entry leaves objects first, and an oid that is not loaded
                    // is ignored.
                    for (Map change : changes) {
                        if (change.containsKey("-")) {
                            String oid = (String) change.get("oid");
                            DataObject removed = (DataObject) this.model.objects.remove(oid);
                            if (removed != null) {
                                if (removed instanceof ProjectData) {
                                    // A removed project drops each of its top-level tasks from
                                    // rootTasks and objects by walking nextSibling from the first
                                    // one.
                                    ArrayList projectTasks = ((ProjectData) removed).tasks;
                                    TaskData projectTask = projectTasks.isEmpty() ? null : (TaskData) projectTasks.get(0);
                                    while (projectTask != null) {
                                        this.model.rootTasks.remove(projectTask);
                                        this.model.objects.remove(projectTask.oid);
                                        projectTask = projectTask.nextSibling();
                                    }
                                } else {
                                    TaskData taskData = (TaskData) removed;
                                    TaskData parent = taskData.parent;
                                    if (parent == null) {
                                        this.model.rootTasks.remove(taskData);
                                    }
                                    // When "*" is absent or false, the subtasks survive. They are
                                    // lifted to the removed task's parent, or to its project's top
                                    // level and rootTasks if it had no parent.
                                    Boolean withSubtasks = change.get("*") == null ? null : (Boolean) change.get("*");
                                    if (withSubtasks == null || !withSubtasks) {
                                        ArrayList subtasks = taskData.subtasks;
                                        TaskData subtask = subtasks.isEmpty() ? null : (TaskData) subtasks.get(0);
                                        while (subtask != null) {
                                            if (parent != null) {
                                                parent.subtasks.add(subtask);
                                            } else {
                                                taskData.project.tasks.add(subtask);
                                                this.model.rootTasks.add(subtask);
                                            }
                                            subtask = subtask.nextSibling();
                                        }
                                    }
                                    // Detaching happens only after the subtasks were moved, so the
                                    // walk above still starts from the task's own list.
                                    if (taskData.parent != null) {
                                        taskData.parent.subtasks.remove(taskData);
                                    } else if (taskData.project != null) {
                                        ProjectData.removeFrom(taskData.project.tasks, taskData);
                                    }
                                    if (this.model.listener != null) {
                                        this.model.listener.refresh();
                                    }
                                }
                            }
                        }
                    }
                    // Field pass: removing oid leaves only field keys, since parent, project and
                    // extra were already taken out. Each key must be handled below, or the default
                    // case rolls back.
                    for (Map change : changes) {
                        if (!change.containsKey("-")) {
                            String oid = (String) change.remove("oid");
                            TaskData taskData = (TaskData) this.model.objects.get(oid);
                            if (taskData != null) {
                                for (String key : (Set<String>) change.keySet()) {
                                    Object value = change.get(key);
                                    switch (key) {
                                        case "priority":
                                            taskData.priority = (Integer) value;
                                            break;
                                        case "id":
                                            taskData.id = (Integer) value;
                                            break;
                                        case "name":
                                            taskData.name = (String) value;
                                            break;
                                        case "otype":
                                        case "createdAt":
                                            break;
                                        case "favorites":
                                            // fillUsers stops at the first unknown user oid, which
                                            // is treated like any other unresolved reference.
                                            if (!this.model.fillUsers(taskData.favorites, (List) value)) {
                                                this.model.revision = savedRevision;
                                                this.model.sync(this.context, null);
                                                break update;
                                            }
                                            break;
                                        case "unread":
                                            // A null value clears unread.
                                            taskData.unread = value != null && (Boolean) value;
                                            break;
                                        case "due":
                                            taskData.due = DataObject.toDate((Long) value);
                                            break;
                                        case "tags":
                                            // Tag ids that are not loaded are dropped; for
                                            // example, ["a","b"] with only "a" known leaves one
                                            // tag.
                                            List tags = taskData.tags;
                                            tags.clear();
                                            for (String tagId : (List<String>) value) {
                                                TagItem tagItem = (TagItem) this.model.objects.get(tagId);
                                                if (tagItem != null) {
                                                    tags.add(tagItem);
                                                }
                                            }
                                            break;
                                        case "start":
                                            taskData.start = DataObject.toDate((Long) value);
                                            break;
                                        case "assignees":
                                            if (!this.model.fillUsers(taskData.assignees, (List) value)) {
                                                this.model.revision = savedRevision;
                                                this.model.sync(this.context, null);
                                                break update;
                                            }
                                            break;
                                        // Any key not listed is unknown to this code, so the local
                                        // state is given up and reloaded.
                                        default:
                                            this.model.revision = savedRevision;
                                            this.model.sync(this.context, null);
                                            break update;
                                    }
                                }
                                if (this.model.listener != null) {
                                    this.model.listener.refresh();
                                }
                            }
                        }
                    }
                    // Reached only when every pass has finished without a break.
                    this.model.save(this.context);
                    if (this.model.listener != null) {
                        this.model.listener.refresh();
                    }
                }
            } catch (Exception e) {
                this.model.revision = savedRevision;
                this.model.sync(this.context, null);
            }
            // Runs on every success path, including after a break or a caught exception, so
            // whatever was applied before the failure is persisted.
            this.model.save(this.context);
        }
        return null;
    }
}
