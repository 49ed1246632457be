/*
 * Writes whatever value it receives under the "priority" key of the JsonMap it holds, whatever
 * kind it was built with.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Puts a value into a task map. kind 19 is the task's "priority".
 */
public final class FieldSetter implements Consumer {
    public final int kind;
    public final JsonMap task;

    public FieldSetter(int kind, JsonMap task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void accept(Object value) {
        // A second put for the same key replaces the value and keeps the key's first position in
        // the LinkedHashMap.
        task.put("priority", value);
    }
}
