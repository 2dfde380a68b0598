/*
 * Describes one page of the layout with a title and the sections it shows. Jackson reads the
 * sections from the blocks key.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Page {

    /**
     * The JSON key is blocks, but each entry is read as a Section.
     */
    @JsonProperty("blocks")
    private List<Section> blocks;

    @JsonProperty("title")
    private String title;

    public void setBlocks(List<Section> blocks) {
        this.blocks = blocks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Section> getBlocks() {
        return blocks;
    }
}
