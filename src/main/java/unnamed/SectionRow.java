/*
 * The heading row of one date group in the task widget.
 */
package unnamed;

/**
 * A section heading; id is "DG-" and the group number.
 */
public final class SectionRow extends RowItem {
    /**
     * For example, "DG-1" for today; rebuild looks this id up in collapsedIds.
     */
    public final String id;
    public final String text;

    public SectionRow(String id, String text) {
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
