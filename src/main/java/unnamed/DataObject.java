/*
 * Base for model objects known by an unchangeable oid, with two abstract map conversions and
 * static helpers between Date and epoch-millisecond Long.
 */
package unnamed;

import java.util.Date;
import java.util.Map;

/**
 * An object of the task model (task, project, tag or user), known by its oid. readFrom takes the
 * object's fields from a map of the "mytsks" reply, resolving oids through objects; writeTo puts
 * them back in the same shape, "otype" included, so the stored copy reads back alike.
 */
public abstract class DataObject {
    public final String oid;

    public DataObject(String oid) {
        this.oid = oid;
    }

    public abstract void readFrom(Map map, Map objects);

    public abstract void writeTo(Map map);

    // Dates travel as epoch milliseconds; null stays null.
    public static Date toDate(Long millis) {
        // Builds a new Date on every call, so callers never share one.
        return millis == null ? null : new Date(millis);
    }

    /**
     * Inverse of toDate: toDate(fromDate(d)) equals d for every d, null included.
     */
    public static Long fromDate(Date date) {
        return date == null ? null : date.getTime();
    }
}
