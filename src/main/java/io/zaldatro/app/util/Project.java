/*
 * A project list item identified by its oid. It is stored as JSON among the recent projects, built
 * from the remote project list, and compared by oid when the two lists are matched.
 */
package io.zaldatro.app.util;

import com.google.gson.annotations.SerializedName;

import unnamed.AppUtils;
import unnamed.ListItem;

public class Project implements ListItem {

    @SerializedName("oid")
    final String oid;

    @SerializedName("name")
    final String name;

    @SerializedName("isSub")
    final boolean sub;

    /**
     * Sets sub to true. ProjectListConsumer uses this constructor for fetched projects.
     */
    public Project(String oid, String name) {
        this.oid = oid;
        this.name = name;
        this.sub = true;
    }

    /**
     * index is ignored, and sub is set to false.
     */
    public Project(int index, String oid, String name) {
        this.oid = oid;
        this.name = name;
        this.sub = false;
    }

    @Override
    public final boolean isSub() {
        return this.sub;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final String getOid() {
        return this.oid;
    }

    /**
     * Only oid is compared, so differences in name or sub don't matter. oid must be non-null on
     * the receiving side.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Project project = (Project) o;
        return oid.equals(project.oid);
    }

    @Override
    public final String getName() {
        // Returns the text of name after AppUtils.parseMarkdown, not the raw field.
        return AppUtils.parseMarkdown(this.name).toString();
    }

    @Override
    public final int hashCode() {
        return oid.hashCode();
    }
}
