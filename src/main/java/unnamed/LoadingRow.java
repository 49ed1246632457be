/*
 * Holds only the task id and the text shown, and returns them unchanged through RowItem's getters.
 */
package unnamed;

/**
 * A task whose completion is in flight, shown with its title in the loading layout.
 */
public final class LoadingRow extends RowItem {
    public final String id;
    public final String text;

    public LoadingRow(String id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }
}
