/*
 * Turns the remote project-list JSON into sections of projects grouped by organization. It writes
 * into collections the caller owns instead of returning a result. For each project it also records
 * whether it is among the known recent projects and whether it is the current one.
 */
package io.zaldatro.app.util;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import unnamed.ProjectSection;

public final class ProjectListConsumer implements Consumer {
    public final com.google.gson.Gson gson;
    /**
     * These are the caller's collections and reference. accept only adds to them or sets them, and
     * the caller reads them once the future chain has run.
     */
    public final HashSet knownProjects;
    public final ArrayList matchedProjects;
    public final String currentOid;
    public final AtomicReference currentProject;
    public final ArrayList organizations;

    public ProjectListConsumer(AppPrefs appPrefs, com.google.gson.Gson gson, HashSet knownProjects,
                        ArrayList matchedProjects, String currentOid, AtomicReference currentProject, ArrayList organizations) {
        this.gson = gson;
        this.knownProjects = knownProjects;
        this.matchedProjects = matchedProjects;
        this.currentOid = currentOid;
        this.currentProject = currentProject;
        this.organizations = organizations;
    }

    @Override
    public final void accept(Object obj) {
        List list = (List) this.gson.fromJson((String) obj, new TypeToken<List<Map<String, Object>>>() {}.getType());
        // A null or empty list, or a first entry that is null or empty, stops parsing with nothing
        // added.
        if (list == null || list.isEmpty() || list.get(0) == null || ((Map) list.get(0)).isEmpty()) {
            return;
        }
        for (Map orgMap : (List<Map>) list) {
            ArrayList projectList = new ArrayList();
            // Entries whose otype isn't "Organization" leave projectList empty, so they add no
            // section.
            if (Objects.equals(orgMap.get("otype"), "Organization")) {
                for (Map projMap : (List<Map>) orgMap.get("projects")) {
                    String oid = (String) projMap.get("oid");
                    Project project = new Project(oid, (String) projMap.get("name"));
                    projectList.add(project);
                    // contains uses Project equality by oid, so a fetched project matches a stored
                    // one with the same oid even if its name differs.
                    if (knownProjects.contains(project)) {
                        matchedProjects.add(project);
                    }
                    // If several projects share currentOid, the last one seen is kept.
                    if (Objects.equals(project.oid, currentOid)) {
                        currentProject.set(project);
                    }
                }
            }
            // For example,
            // [{"otype":"Organization","name":"A","projects":[{"oid":"p1","name":"One"}]}] adds
            // one section "A" holding p1.
            if (!projectList.isEmpty()) {
                organizations.add(new ProjectSection((String) orgMap.get("name"), projectList));
            }
        }
    }
}
