/*
 * Describes one titled section of a page and the groups it contains. Jackson fills it through the
 * no-argument constructor, and code can build one directly.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Section {

    @JsonProperty("title")
    private String title;

    @JsonProperty("groups")
    private List<Group> groups;

    public List<Group> getGroups() {
        return groups;
    }

    public String getTitle() {
        return title;
    }

    public Section() {
    }

    public Section(String title, List<Group> groups) {
        this.title = title;
        this.groups = groups;
    }
}
