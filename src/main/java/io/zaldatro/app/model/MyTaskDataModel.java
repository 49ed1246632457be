/*
 * Keeps the signed-in user's tasks as a tree of Task objects under their Projects, with every
 * project, tag, user and task also indexed by oid in itemsById. A load posts the "mytsks" message,
 * decodes the JSON reply with the shared Gson into a list of maps, and rebuilds the tree through
 * rebuildTree; saveCache flattens the tree back into the same list form and stores it under the
 * user's oid. applyRemoteChanges patches the tree from incremental change lists and falls back to
 * a full refresh when a change cannot be matched. completeTask ends in a removal applied through
 * that same path. Collapsed projects and in-flight completions are static sets, so they are shared
 * by every instance.
 */
package io.zaldatro.app.model;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import async.Promise;

import http.Response;

import io.zaldatro.app.network.Network;
import io.zaldatro.app.util.Callbacks.ChangeListener;
import io.zaldatro.app.util.Callbacks.ErrorCallback;
import io.zaldatro.app.util.CustomizedObjectTypeAdapter;
import io.zaldatro.app.util.Extension;
import io.zaldatro.app.widget.MyTaskAppWidgetProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MyTaskDataModel {
    /**
     * Target types used to decode both the task payload and the cache, whose first element is
     * always a metadata map and whose remaining elements are root task maps.
     */
    public final static Type taskListType = new TypeToken<List<Map<String,Object>>>(){}.getType();
    public final static Type objectListType = new TypeToken<List<Object>>(){}.getType();
    public final static Gson gson;
    static {
        // One adapter serves raw Map, raw List and both list types, so nested JSON objects and
        // arrays decode through it. rebuildTree casts "revision" to Long and readCachedTasks casts
        // ":b" to Integer, so the decoded number types must match those casts.
        CustomizedObjectTypeAdapter typeAdapter = new CustomizedObjectTypeAdapter();
        gson = new GsonBuilder()
                .registerTypeAdapter(Map.class,typeAdapter)
                .registerTypeAdapter(List.class,typeAdapter)
                .registerTypeAdapter(taskListType,typeAdapter)
                .registerTypeAdapter(objectListType,typeAdapter)
                .create();
    }

    /**
     * Created lazily by getInstance; the static helpers below return early while it is still null.
     */
    public static MyTaskDataModel instance;

    public String currentOid = "";
    /**
     * Oids of projects shown collapsed. rebuildTree replaces the whole set, and saveCache writes
     * it under "colps".
     */
    public static final Set collapsedProjects = new HashSet();
    /**
     * Root tasks in insertion order, which is the order they are listed in the payload. It is null
     * before the first rebuild and after reset.
     */
    public LinkedHashSet rootTasks;
    /**
     * Index from oid to Item covering projects, tags, users and tasks at every depth; lookups in
     * applyRemoteChanges depend on it being complete.
     */
    public Map itemsById;
    /**
     * Revision of the data in the tree. applyRemoteChanges moves it forward and restores the old
     * value before any refresh.
     */
    public long revision;
    /**
     * Oids of tasks whose completion request has been posted but not yet answered.
     */
    public static final Set pendingCompletions = new HashSet();
    public ChangeListener listener;

    /**
     * The first call also initializes Network with the given context, so it must come before any
     * fetch.
     */
    public static MyTaskDataModel getInstance(Context context) {
        if (instance == null) {
            Network.init(context, null, null);
            instance = new MyTaskDataModel();
        }
        return instance;
    }

    public static boolean isProjectCollapsed(String oid) {
        return collapsedProjects.contains(oid);
    }

    /**
     * Returns false without changing anything when no instance exists yet. Otherwise it updates
     * the shared set and writes the whole cache again at once.
     */
    public static boolean setProjectCollapsed(Context context,String oid, boolean collapsed) {
        if (instance == null) return false;

        if (collapsed) {
            collapsedProjects.add(oid);
        } else {
            collapsedProjects.remove(oid);
        }

        instance.saveCache(context);
        return true;
    }

    /**
     * Moves the "colps" entry from the cached metadata map into the fresh payload's metadata map,
     * so collapsed projects survive a network reload. If the cache has no "colps", null is stored
     * and rebuildTree then falls back to its defaults. Nothing happens when either list is empty.
     */
    public static void copyCollapsedState(List list,List list2) {
        if (list2 == null || list2.isEmpty()) return;
        if (!list.isEmpty()){
            Map map = (Map) list.get(0);
            Map map2 = (Map) list2.get(0);
            map.put("colps",map2.get("colps"));
        }
    }

    public final Promise loadMyTasks(Context context) {
        return fetchJson(context, "mytsks", null, taskListType);
    }

    /**
     * The returned promise resolves with a Pair of (decoded value, null) on success, or (null,
     * message) on failure. The response handler can also resolve it with (null, data) through
     * onNetworkDone.
     */
    public final Promise fetchJson(Context context, String name, Object args, Type type) {
        Promise promise = new Promise();
        Network.postAsynchronousMessage(context, name, args, (resp) -> onResponse(promise, resp))
                .then((data, error) -> resolveWithResult(promise, type, (String) data, (Throwable) error));
        return promise;
    }

    /**
     * Returns null only to satisfy the then callback's signature.
     */
    public static Object resolveWithResult(Promise promise, Type type, String data, Throwable error) {
        promise.resolve(error != null ? new Pair(null, error.getMessage()) : new Pair(gson.fromJson(data, type), null));
        return null;
    }

    /**
     * Reads the cached list stored under the current user's oid. The ":b" marker is removed from
     * the metadata map, and the list is accepted only when that marker is 0, which is the value
     * saveCache writes; any other value, or a missing one, yields null.
     */
    public static List readCachedTasks(Context context) {
        String oid = (String) Extension.getInstance().getCurrentUser(context).get("oid");
        String data = Extension.getInstance().getValueFor(context,oid);
        List localTasks = gson.fromJson(data, taskListType);
        if (localTasks != null) {
            Map firstItem = (Map) localTasks.get(0);
            Integer status = (Integer) firstItem.remove(":b");
            return status != null && status == 0 ? localTasks : null;
        }
        return null;
    }

    public Promise refresh(Context context,boolean force) {
        return refreshAsync(context,force,null);
    }

    /**
     * Switching to another user clears the tree first, so one account's tasks are never merged
     * into another's. The promise resolves with handleLoadResult's return value.
     */
    public Promise refreshAsync(Context context,boolean showLoading,ErrorCallback errorCallback) {
        if (currentOid == null) currentOid = "";

        String oid = (String) Extension.getInstance().getCurrentUser(context).get("oid");
        if (!currentOid.equals(oid)) {
            currentOid = oid;
            reset();
        }
        return loadMyTasks(context).then((data, error) -> handleLoadResult(context,errorCallback,(Pair) data, (Throwable) error));
    }

    /**
     * Leaves the model empty, so getRootTasks returns null and hasItem returns false until the
     * next rebuild. It also raises the widget provider's needsRefresh flag.
     */
    public void reset() {
        rootTasks = null;
        itemsById = null;
        revision = 0;
        MyTaskAppWidgetProvider.needsRefresh = true;
    }

    /**
     * Uses the fresh payload when one arrives, otherwise the cached list, to rebuild the tree.
     * Only fresh data marks the cache dirty, so a cache-only rebuild is not written back. Returns
     * null once a tree was built, else the best error text available.
     */
    public final String handleLoadResult(Context context,ErrorCallback errorCallback,Pair result,Throwable error) {
        List localTasks = readCachedTasks(context);
        boolean cacheDirty = false;
        List data = null;
        if (error == null) {
            data = (List) result.first;
            if (data != null) {
                // The cache is read before this point, so its collapsed set is carried over before
                // rebuildTree replaces the static set.
                copyCollapsedState(data,localTasks);
                cacheDirty = true;
                data = (List) result.first;
            }
        } else {
            Log.d("Zaldatro.io", "loading data failed: " + error.getMessage());
        }

        // A message in the Pair comes from the server's reply rather than from the transport, and
        // it reaches the callback even when the fallback cache still fills the tree.
        String errorMessage = (String) result.second;
        if (errorMessage != null && errorCallback != null) {
            errorCallback.onError(errorMessage);
        }

        if(data==null){
            if(localTasks!=null){
                data = localTasks;
            }
        }

        // Listeners are notified on both paths, so an empty or failed load still repaints the
        // views.
        if(data!=null){
            rebuildTree(data);
            if (cacheDirty) {
                saveCache(context);
            }
            notifyDataChanged();
            return null;
        } else {
            notifyDataChanged();
            return errorMessage != null ? errorMessage : (error != null ? error.getMessage() : null);
        }
    }

    /**
     * Nothing is stored without a signed-in user or a built tree. Element 0 of the stored list is
     * the metadata map; each root task and its subtree follow in order.
     */
    public final void saveCache(Context context) {
        Map currentUser = Extension.getInstance().getCurrentUser(context);
        if (currentUser == null) return;
        if (rootTasks == null) return;

        Map map = new HashMap();
        List data = new ArrayList();
        data.add(map);
        Iterator iterator = rootTasks.iterator();
        while(iterator.hasNext()) {
            flattenTask((Task) iterator.next(), data, map);
        }

        // This is the marker that readCachedTasks requires to accept the cache.
        map.put(":b", 0);
        map.put("revision", revision);
        if (!collapsedProjects.isEmpty()) {
            map.put("colps",collapsedProjects);
        }

        Extension.getInstance().saveValueFor(context,
            gson.toJson(data, taskListType),
            (String) Extension.getInstance().getCurrentUser(context).get("oid")
        );
    }

    /**
     * Every project, tag, assignee and favorite the task references is written once into the
     * shared metadata map, keyed by oid, so rebuildTree can recreate them before parsing tasks.
     * The task itself is appended to the given list, with its children nested under "tasks".
     */
    public final void flattenTask(Task task,List list,Map map) {
        Project project = task.getProject();
        if (project != null && !map.containsKey(project.getOid())) {
            map.put(project.getOid(),toMap(project));
        }
        Iterator iterator = task.getTags().iterator();
        while(iterator.hasNext()) {
            Tag tag = (Tag) iterator.next();
            if (!map.containsKey(tag.getOid())) {
                map.put(tag.getOid(),toMap(tag));
            }
        }

        iterator = task.getAssignees().iterator();
        while(iterator.hasNext()) addUserIfAbsent((User) iterator.next(),map);

        iterator = task.getFavorites().iterator();
        while(iterator.hasNext()) addUserIfAbsent((User) iterator.next(),map);

        Map taskMap = toMap(task);
        // The oid is put explicitly, because parseTask reads it from the map to construct the
        // Task.
        taskMap.put("oid",task.getOid());
        list.add(taskMap);
        // The "tasks" key is written only when there are children, and parseTask treats a missing
        // key as a leaf.
        if (!task.getChildren().isEmpty()) {
            List subtasks = new ArrayList();
            taskMap.put("tasks",subtasks);
            iterator = task.getChildren().iterator();
            while(iterator.hasNext()) flattenTask((Task) iterator.next(),subtasks,map);
        }
    }

    /**
     * Consumes its input: the metadata map is removed from the list and entries are removed from
     * that map. Any exception puts back the previous tree, index and revision before rethrowing,
     * so a bad payload leaves the old state in place.
     */
    public final void rebuildTree(List data) {
        LinkedHashSet previousRootTasks = rootTasks;
        Map previousItemsById = itemsById;
        long previousRevision = revision;
        itemsById = new HashMap();
        rootTasks = new LinkedHashSet();
        if (data == null) return;

        try {
            Map metadata =  (Map) data.remove(0);
            // The revision is taken even when the metadata holds nothing else, and in that case
            // the tree stays empty.
            revision = (Long) metadata.remove("revision");
            if (metadata.isEmpty()) return;
            List collapsed = (List) metadata.remove("colps");
            // The cached set always replaces the current one. When the cache has none, the fixed
            // defaults below are used.
            collapsedProjects.clear();
            if (collapsed != null) {
                collapsedProjects.addAll(collapsed);
            } else {
                // default collapsed entries when none are cached
                collapsedProjects.add("DG-99");
                collapsedProjects.add("DG-999");
                collapsedProjects.add("DG-5");
                collapsedProjects.add("DG-4");
                collapsedProjects.add("DG-3");
            }

            // Referenced items are created before any task is parsed, because Task.load resolves
            // projects, tags and users through itemsById.
            Iterator iterator = metadata.keySet().iterator();
            while(iterator.hasNext()) {
                Object innerKey = iterator.next();
                upsertItem((String) innerKey, (Map) metadata.get(innerKey));
            }

            // Every top-level entry is parsed with addToProject set, which attaches it to its
            // project.
            Iterator taskIterator = data.iterator();
            while(taskIterator.hasNext()) {
                Map innerValue =  (Map) taskIterator.next();
                parseTask(innerValue,true);
            }

        } catch (Exception e) {
            revision = previousRevision;
            rootTasks = previousRootTasks;
            itemsById = previousItemsById;
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Builds one task and its subtree recursively. Only top-level calls pass addToProject;
     * children are attached to their parent instead.
     */
    public final Task parseTask(Map taskMap,boolean addToProject) {
        // Nested tasks are taken out before load, so Task.load never sees them and each child is
        // parsed by the recursion below.
        List subtasks = (List) taskMap.remove("tasks");
        Task task = new Task((String) taskMap.get("oid"));
        // The task is indexed before its children are parsed, so lookups during their load can
        // already find it.
        itemsById.put(task.oid,task);
        task.load(taskMap,itemsById);

        Boolean unread = (Boolean) taskMap.get("unread");
        if (unread != null && unread == true) {
            task.setUnread(true);
        }

        // A root task whose project oid is not in the index ends up in itemsById but not in
        // rootTasks.
        if (addToProject) {
            Project project = (Project) itemsById.get(taskMap.get("project"));
            if (project != null) {
                project.addTask(task);
                rootTasks.add(task);
            }
        }

        if (subtasks != null) {
            Iterator iterator = subtasks.iterator();
            while(iterator.hasNext()) {
                task.addTask(parseTask((Map) iterator.next(),false));
            }
        }

        return task;
    }

    public final void addUserIfAbsent(User user,Map map) {
        if (user != null && !map.containsKey(user.getOid())) {
            map.put(user.getOid(),toMap(user));
        }
    }

    /**
     * The oid is marked pending and listeners are told at once, before the server replies.
     * onCompleteResponse and onCompleteResult then clear the mark.
     */
    public void completeTask(Context context,String oid,String name) {
        pendingCompletions.add(oid);
        notifyDataChanged();

        Network.postAsynchronousMessage(context, "tsk.com", new String[]{oid,name}, (resp) -> onCompleteResponse(oid, context, resp))
                .then((data, error) -> onCompleteResult(oid, context, (String) data, (Throwable) error));
    }

    /**
     * Applies a change list in five passes over the same entries: mark removals and create unknown
     * tasks, fix parents, fix projects, delete, then update fields. Any reference that cannot be
     * resolved, an unknown field, or an exception restores the previous revision and starts a full
     * refresh instead.
     */
    public final void applyRemoteChanges(Context context,long newRevision, Object data) {
        long lastRevision = revision;
        revision = newRevision;
        try {
            // A payload of -1 means the change list is not usable here, so the whole list is
            // fetched again instead.
            if (data instanceof Integer && (Integer) data == -1) {
                revision = lastRevision;
                refresh(context,false).then((result, error) -> onCompleteError((String) result, (Throwable) error));
                return;
            }

            boolean rebuild = false;
            List itemList = (List) data;
            // An empty list keeps the new revision and skips saving and notifying.
            if (itemList.isEmpty()) return;

            // Items referenced by the changes arrive in "extra" on the first entry and are
            // upserted before any task is touched.
            Map extra = (Map) ((Map) itemList.get(0)).remove("extra");
            if (extra != null) {
                Iterator iterator = extra.keySet().iterator();
                while(iterator.hasNext()) {
                    Object itemKey = iterator.next();
                    upsertItem((String) itemKey,(Map) extra.get(itemKey));
                }
            }

            Map map;

            // entries with only an oid, or flagged "*", are removals and get marked with "-"
            for (Object itemObj : itemList) {
                map = (Map) itemObj;
                // For example {"oid":"a"} and {"oid":"a","*":true} are both marked for removal,
                // while {"oid":"a","name":"x"} is treated as an update.
                if (map.size() == 1 || (map.get("*") instanceof Boolean && map.get("*").equals(true))) {
                    map.put("-",true);
                } else {
                    String oid = (String) map.get("oid");
                    Task item = (Task) itemsById.get(oid);
                    // A task not yet indexed is built without a project link; the parent and
                    // project passes below place it in the tree.
                    if (item == null) {
                        parseTask(map,false);
                        rebuild = true;
                    }
                }
            }

            // Pass two compares each task's current parent oid with "parent", which is removed
            // here so that the field-update pass does not see it.
            for (Object itemObj : itemList) {
                map = (Map) itemObj;
                if (map.containsKey("-")) continue;

                String oid = (String) map.get("oid");
                Task toBeMovedTask = (Task) itemsById.get(oid);

                String parentId = (String) map.remove("parent");
                Task parentTask = toBeMovedTask.getParent();
                if (Objects.equals(parentTask == null ? null : parentTask.getOid(), parentId)) {
                } else {
                    // A known parent takes the task, and it leaves rootTasks if it was a root; a
                    // missing "parent" makes it a root under its own project.
                    if (parentId != null) {
                        Task task = (Task) itemsById.get(parentId);
                        if (task==null) {
                            revision = lastRevision;
                            refresh(context,false);
                            return;
                        } else {
                            if (toBeMovedTask.getParent() == null) {
                                rootTasks.remove(toBeMovedTask);
                            }
                            task.addTask(toBeMovedTask);
                        }
                    } else {
                        toBeMovedTask.getProject().addTask(toBeMovedTask);
                        rootTasks.add(toBeMovedTask);
                    }
                    rebuild = true;
                }
            }

            // Pass three handles a project change. It climbs to the topmost ancestor and moves
            // that whole subtree, because only roots are attached to projects.
            for (Object itemObj : itemList) {
                map = (Map) itemObj;
                if (map.containsKey("-")) continue;

                String oid = (String) map.get("oid");
                Task toBeMovedTask = (Task) itemsById.get(oid);
                String projectId = (String) map.remove("project");
                Project project = toBeMovedTask.getProject();

                if (Objects.equals(project==null ?null:project.getOid(), projectId)) {
                } else {
                    Project targetProject = (Project) itemsById.get(projectId);
                    if (targetProject==null) {
                        revision = lastRevision;
                        refresh(context,false);
                        return;
                    } else {
                        Task parent;
                        do {
                            parent = toBeMovedTask.getParent();
                            if (parent==null) break;
                            toBeMovedTask = parent;
                        } while(true);

                        targetProject.addTask(toBeMovedTask);
                        rootTasks.add(toBeMovedTask);
                        rebuild = true;
                    }
                }
            }

            // Pass four removes the marked entries. Oids that are not indexed are skipped.
            for (Object itemObj : itemList) {
                map = (Map) itemObj;
                if (!map.containsKey("-")) continue;

                String oid = (String) map.get("oid");
                Item item = (Item) itemsById.remove(oid);
                if (item == null) continue;

                // Deleting a project removes its direct task chain from rootTasks and the index;
                // deeper tasks keep their index entries.
                if (item instanceof Project) {
                    Project project = (Project) item;
                    Task task = project.getFirstTask();
                    while(task != null) {
                        rootTasks.remove(task);
                        itemsById.remove(task.oid);
                        task = task.getNextSibling();
                    }
                    rebuild = true;
                } else {
                    Task toBeDeletedTask = (Task) item;
                    Task parentTask = toBeDeletedTask.getParent();
                    if (parentTask == null) {
                        rootTasks.remove(toBeDeletedTask);
                    }

                    // "*" set to true deletes the whole subtree. Otherwise the children move up to
                    // the deleted task's parent or, for a root, become roots of its project.
                    Boolean deleteAll = map.get("*") == null ? null : (Boolean) map.get("*");

                    Task task;
                    if (deleteAll == null || !deleteAll) {
                        for(task = toBeDeletedTask.getFirstChild();
                            task != null;
                            task = task.getNextSibling())
                        {
                            if (parentTask != null) {
                                parentTask.addTask(task);
                            } else {
                                toBeDeletedTask.getProject().addTask(task);
                                rootTasks.add(task);
                            }
                        }
                        rebuild = true;
                    }
                    toBeDeletedTask.detach();
                    notifyListener(toBeDeletedTask, true,rebuild);
                }
            }

            // Pass five applies the remaining fields. The "oid" key is removed first so it is not
            // handled as a field.
            for (Object itemObj : itemList) {
                map = (Map) itemObj;
                if (map.containsKey("-")) continue;

                String oid = (String) map.remove("oid");
                Task toBeUpdatedTask = (Task) itemsById.get(oid);
                if (toBeUpdatedTask == null) {
                    continue;
                } else {
                    Iterator fieldPairIterator = map.keySet().iterator();
                    while(fieldPairIterator.hasNext()) {
                        Object fieldObj = fieldPairIterator.next();
                        Object fieldValue = map.get(fieldObj);
                        // applyField covers the plain scalar fields; the cases below need parsing,
                        // lookups or a refresh.
                        if (applyField(toBeUpdatedTask,(String) fieldObj,fieldValue)) {
                        } else {
                            String fieldName2 = (String) fieldObj;
                            switch(fieldName2) {
                                case "start":
                                    toBeUpdatedTask.setStart(toBeUpdatedTask.parseDate((Long) fieldValue));
                                    break;
                                case "due":
                                    toBeUpdatedTask.setDue(toBeUpdatedTask.parseDate((Long) fieldValue));
                                    break;
                                // Assignees and favorites are rebuilt from oids. A single unknown
                                // user abandons the whole list and forces a refresh.
                                case "assignees":
                                    if (resolveReferences(context,toBeUpdatedTask.getAssignees(),(List) fieldValue)==false) {
                                        revision = lastRevision;
                                        refresh(context,false);
                                        return;
                                    }
                                    break;
                                case "favorites":
                                    if (resolveReferences(context,toBeUpdatedTask.getFavorites(),(List) fieldValue)==false) {
                                        revision = lastRevision;
                                        refresh(context,false);
                                        return;
                                    }
                                    break;
                                // Unknown tag oids are skipped without a refresh. This case falls
                                // through into "createdAt", which only breaks.
                                case "tags":
                                    toBeUpdatedTask.getTags().clear();
                                    Iterator tagIterator = ((List) fieldValue).iterator();
                                    while(tagIterator.hasNext()) {
                                        Tag toBeAddedTag = (Tag) itemsById.get(tagIterator.next());
                                        if (toBeAddedTag!=null) {
                                            toBeUpdatedTask.getTags().add(toBeAddedTag);
                                        }
                                    }
                                case "createdAt":
                                    break;
                                case "unread":
                                    toBeUpdatedTask.setUnread(fieldValue != null && (Boolean) fieldValue);
                                    break;
                                // A field this code does not know makes the whole change list
                                // untrustworthy, so the full list is reloaded.
                                default:
                                    revision = lastRevision;
                                    refresh(context,false);
                                    return;
                            }
                        }
                    }

                    notifyListener(toBeUpdatedTask,false,rebuild);
                }

            }

            // The cache is written only after all five passes succeed, and listeners are told once
            // at the end.
            saveCache(context);
            notifyListener(null, null,rebuild);
        } catch(Exception ex) {
            revision = lastRevision;
            refresh(context,false);
        }

    }

    /**
     * Returns true when the field was handled, including "otype", which is accepted and ignored.
     * Returns false when the caller must handle it.
     */
    public boolean applyField(Task task, String fieldName,Object fieldValue) {
        switch(fieldName) {
            case "id":
                task.setId((Integer) fieldValue);
                break;
            case "name":
                task.name = (String) fieldValue;
                break;
            case "priority":
                task.setPriority((Integer) fieldValue);
                break;
            case "otype":
                break;
            default:
                return false;
        }
        return true;

    }

    /**
     * Replaces hostList with the users matching the oids in sourceList. It stops at the first
     * unknown oid and returns false, with hostList already cleared and only partly refilled.
     */
    public final boolean resolveReferences(Context context, List hostList, List sourceList) {
        hostList.clear();
        Iterator iterator = sourceList.iterator();
        while(iterator.hasNext()) {
            User user = (User) itemsById.get(iterator.next());
            if (user != null) {
                hostList.add(user);
            } else {
                return false;
            }
        }
        return true;
    }

    public Map toMap(Item item) {
        Map map = new HashMap();
        item.writeTo(map);
        return map;
    }

    public boolean hasItem(String itemId) {
        return itemsById != null ? itemsById.containsKey(itemId) : false;
    }

    /**
     * Existing items are loaded in place, so Tasks that already reference them stay linked; new
     * ones are built from their "otype".
     */
    public final void upsertItem(String itemId,Map itemProps) {
        Item item = (Item) itemsById.get(itemId);
        if (item == null) {
            itemsById.put(itemId,item = createItem((String) itemProps.get("otype"),itemId));
        }
        item.load(itemProps,itemsById);
    }

    public final Item createItem(String type,String key) {
        Item item = Item.create(type,key);
        return item;
    }

    /**
     * Returns a new list, so callers can iterate it while the model changes.
     */
    public List getRootTasks() {
        return rootTasks == null ? null : new ArrayList(rootTasks);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The task, delete and rebuild arguments are not passed on; every change ends in the same
     * onChanged call.
     */
    public void notifyListener(Task task, Boolean delete, boolean rebuild) {
        ChangeListener listener = this.listener;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void notifyDataChanged() {
        notifyListener(null, null, true);
    }

    /**
     * Runs when the completion request settles. A reply that decodes to a null string counts as
     * success.
     */
    public final Object onCompleteResult(String oid,Context context, String data,Throwable error) {
        pendingCompletions.remove(oid);
        if (error == null) {
            String errorMsg = (String) gson.fromJson(data, new TypeToken<String>(){}.getType());
            if (errorMsg == null) {
                Map json = new HashMap();
                json.put("oid",oid);
                json.put("*", true);
                List operations = new ArrayList();
                operations.add(json);
                // Success is applied as a local removal with "*" set, so the completed task and
                // its whole subtree leave the tree through the normal delete pass, keeping the
                // current revision.
                applyRemoteChanges(context, revision,operations);
                saveCache(context);
            }
        } else {
            notifyDataChanged();
            Log.d("", "markAsCompleted: " + error.getMessage());
        }
        return null;
    }

    /**
     * Clears the pending mark, repaints, and passes the reply text to Toaster.show.
     */
    public final void onCompleteSuccess(String oid, Context context, String data) {
        pendingCompletions.remove(oid);
        notifyDataChanged();
        Toaster.show(context, data);
    }

    public final Object onCompleteError(String oid,Throwable error) {
        notifyListener(null, null, true);
        return null;
    }

    public final void onCompleteResponse(String oid, Context context, Response resp) {
        Network.handleResponse(resp, null, (data) -> onCompleteSuccess(oid, context, (String) data), null);
    }

    /**
     * A session error also empties the model. The promise resolves with the reply text in the
     * error slot of the Pair.
     */
    public final void onNetworkDone(Promise promise,String data) {
        if (Network.SESSION_ERROR.equals(data)) {
            reset();
        }
        promise.resolve(new Pair(null, data));
    }

    public final void onResponse(Promise promise,Response resp) {
        Network.handleResponse(resp, null, (data) -> onNetworkDone(promise, (String) data), null);
    }

}
