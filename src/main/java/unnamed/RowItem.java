/*
 * The base of the widget's rows; subclasses supply an id and a display text.
 */
package unnamed;

/**
 * One row of the task list widget.
 */
public abstract class RowItem {
    public abstract String getId();

    public abstract String getText();
}
