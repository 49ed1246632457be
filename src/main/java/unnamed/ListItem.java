/*
 * Gives the project list one view of every entry: its oid, its name, whether it is a sub-item and
 * whether it can be picked.
 */
package unnamed;

/**
 * An entry of the project list: a project, or the section that holds projects.
 */
public interface ListItem {
    boolean isSub();

    // false for a section title, which cannot be picked
    boolean isEnabled();

    String getOid();

    String getName();
}
