/*
 * Gson-mapped page holding its blocks and a title under the "blocks" and "title" keys; only the
 * blocks are exposed by a getter.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Page {

    @SerializedName("blocks")
    private List<Block> blocks;
    @SerializedName("title")
    private String title;

    public Page(List<Block> blocks, String title) {
        this.blocks = blocks;
        this.title = title;
    }

    public List<Block> getBlocks() {
        return blocks;
    }
}
