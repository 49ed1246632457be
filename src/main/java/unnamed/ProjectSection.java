/*
 * The heading row of the project list, built from a title and its projects.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A titled section of the project list (an organization, or "Recent") and its projects.
 */
public final class ProjectSection implements ListItem {
    public final String title;
    public final ArrayList items;

    public ProjectSection(String title, ArrayList items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Neither a sub-row nor selectable, so a heading only labels the projects under it.
     */
    @Override
    public boolean isSub() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    // A section titled "Work" gets the key "%%Work%%".
    @Override
    public String getOid() {
        return "%%" + this.title + "%%";
    }

    @Override
    public String getName() {
        // Markdown in the title is rendered, then reduced to plain text with toString.
        return AppUtils.parseMarkdown(this.title).toString();
    }
}
