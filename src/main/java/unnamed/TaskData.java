/*
 * Holds one task and keeps the task tree consistent. subtasks is a Children list whose add
 * detaches a task from its old siblings, re-parents it and pushes the project down the subtree
 * through setProject. readFrom resolves tag and user oids against the objects map and keeps only
 * entries of the right type; writeTo writes them back as oid lists. Tags and users must therefore
 * be in the map before a task referring to them is read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * A task ("otype": "Task") of the "mytsks" reply. Fields: name, id (number in the project), key
 * (the task URL's last part), priority (-1..2), due and start (epoch ms, or null), tags /
 * assignees / favorites (oids of Tag / User objects), unread. parent and project are set by the
 * list the task is added to, never read from the map: the model places a task itself.
 */
public final class TaskData extends DataObject {
    public String name;
    public Integer id;
    public String key;
    public Integer priority = 0;
    public Date due;
    public Date start;
    public boolean unread;
    public final ArrayList tags = new ArrayList();
    public final ArrayList assignees = new ArrayList();
    public final ArrayList favorites = new ArrayList();
    public TaskData parent;
    public ProjectData project;
    /**
     * This task is the owner, so anything added here gets this task as its parent and inherits its
     * project.
     */
    public final ArrayList subtasks = new Children(this, null);

    public TaskData(String oid) {
        super(oid);
    }

    /**
     * The task after this one in its parent's subtasks, or in its project's top-level tasks; null
     * at the end.
     */
    public TaskData nextSibling() {
        List siblings = siblings();
        // Example: for siblings [A, B, C], B is at index 1 and gets C; C is at index 2, and 3 >= 3
        // gives null. A task in no list gets null as well.
        int index = siblings == null ? -1 : siblings.indexOf(this);
        return index < 0 || index + 1 >= siblings.size() ? null : (TaskData) siblings.get(index + 1);
    }

    List siblings() {
        // The parent wins: a subtask's siblings are its parent's subtasks, even though it also has
        // a project.
        return parent != null ? parent.subtasks : project != null ? project.tasks : null;
    }

    void setProject(ProjectData project) {
        this.project = project;
        // The recursion reaches every descendant, so moving a subtree to another project updates
        // all of it.
        for (Object subtask : subtasks) {
            ((TaskData) subtask).setProject(project);
        }
    }

    @Override
    public void readFrom(Map map, Map objects) {
        this.name = (String) map.get("name");
        // The map must hold an Integer for id and priority and a Long for due and start; any other
        // number type fails the cast.
        this.id = (Integer) map.get("id");
        this.key = (String) map.get("key");
        // A missing priority keeps the current value (0 on a new task) instead of resetting it.
        if (map.get("priority") != null) {
            this.priority = (Integer) map.get("priority");
        }
        this.due = toDate((Long) map.get("due"));
        this.start = toDate((Long) map.get("start"));
        // Cleared first, so reading a task again replaces its tags instead of appending to them.
        this.tags.clear();
        for (Object tagId : listOf(map.get("tags"))) {
            // Unknown tags are left out.
            if (objects.get(tagId) instanceof TagItem) {
                this.tags.add(objects.get(tagId));
            }
        }
        readUsers(this.assignees, map.get("assignees"), objects);
        readUsers(this.favorites, map.get("favorites"), objects);
    }

    static List listOf(Object value) {
        // A missing list reads as empty; a present value that is not a list fails the cast.
        return value == null ? new ArrayList() : (List) value;
    }

    static void readUsers(List users, Object oids, Map objects) {
        // As with tags: the list is cleared, and only oids that resolve to a UserData are kept, in
        // input order. A duplicate oid is added twice.
        users.clear();
        for (Object userId : listOf(oids)) {
            Object user = objects.get(userId);
            if (user instanceof UserData) {
                users.add(user);
            }
        }
    }

    @Override
    public void writeTo(Map map) {
        map.put("otype", "Task");
        map.put("name", this.name);
        map.put("id", this.id);
        map.put("key", this.key);
        map.put("priority", this.priority);
        map.put("due", fromDate(this.due));
        map.put("start", fromDate(this.start));
        map.put("tags", oids(this.tags));
        map.put("assignees", oids(this.assignees));
        map.put("favorites", oids(this.favorites));
        map.put("unread", this.unread);
        // A task not yet placed in a project writes no project key at all, not a null.
        if (this.project != null) {
            map.put("project", this.project.oid);
        }
    }

    static List oids(List objects) {
        ArrayList oids = new ArrayList();
        for (Object object : objects) {
            // Every element must be a DataObject, which readFrom ensures for the tag and user
            // lists.
            oids.add(((DataObject) object).oid);
        }
        return oids;
    }

    /**
     * The subtasks of a task or the top-level tasks of a project. Adding a task moves it: it
     * leaves the list it was in, and its parent and project (its subtree's too) become this
     * list's.
     */
    public static final class Children extends ArrayList {
        public final TaskData owner;
        public final ProjectData project;

        public Children(TaskData owner, ProjectData project) {
            this.owner = owner;
            this.project = project;
        }

        @Override
        public boolean add(Object object) {
            TaskData task = (TaskData) object;
            List siblings = task.siblings();
            if (siblings != null) {
                // Removing first means that adding a task to the list it is already in moves it to
                // the end instead of duplicating it.
                siblings.remove(task);
            }
            // For a project's top-level list the owner is null, which clears the parent.
            task.parent = this.owner;
            // A subtask list takes its owner's current project. If the owner has none yet, the
            // subtree gets null until the owner is placed.
            task.setProject(this.owner != null ? this.owner.project : this.project);
            return super.add(task);
        }
    }
}
