/*
 * Gson-mapped layout block holding a title and an ordered list of groups under the "title" and
 * "groups" keys; the constructor stores the given list reference as is.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Block {
    @SerializedName("groups")
    private List<Group> groups;
    @SerializedName("title")
    private String title;

    public List<Group> getGroups() {
        return groups;
    }

    public String getTitle() {
        return title;
    }

    public Block(String title, List<Group> groups) {
        this.title = title;
        this.groups = groups;
    }
}
