/*
 * Gson-mapped layout column listing its cells under the "cells" key, in the order given to the
 * constructor.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Column {
    @SerializedName("cells")
    private List<Cell> cells;

    public List<Cell> getCells() {
        return cells;
    }

    public Column(List<Cell> cells) {
        this.cells = cells;
    }
}
