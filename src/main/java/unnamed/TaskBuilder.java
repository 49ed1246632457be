/*
 * Decides which task items it accepts and builds a callback flow for a task context.
 */
package unnamed;

public interface TaskBuilder {
    CallbackFlowBuilder build(TaskContext context);

    boolean accepts(TaskItem item);
}
