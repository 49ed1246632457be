/*
 * Holds one project that is read from and written to a stored map; readFrom and writeTo use the
 * same keys.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A project ("otype": "Project"): name, id (sent with "tsk.com"), slug (the task URL's path part)
 * and its top-level tasks.
 */
public final class ProjectData extends DataObject {
    public String name;
    public String id;
    public String slug;
    /**
     * A TaskData.Children given this project; it holds the project's top-level tasks.
     */
    public final ArrayList tasks = new TaskData.Children(null, this);

    public ProjectData(String oid) {
        super(oid);
    }

    public static void removeFrom(List tasks, TaskData task) {
        // Removes the first element equal to task; does nothing when task is absent.
        tasks.remove(task);
    }

    @Override
    public void readFrom(Map map, Map objects) {
        this.name = (String) map.get("name");
        Object id = map.get("id");
        // A value of any type becomes its text; a missing id stays null.
        this.id = id == null ? null : String.valueOf(id);
        this.slug = (String) map.get("slug");
    }

    @Override
    public void writeTo(Map map) {
        // "otype" marks the map as a project for whoever reads it back.
        map.put("otype", "Project");
        map.put("name", this.name);
        map.put("id", this.id);
        map.put("slug", this.slug);
    }
}
