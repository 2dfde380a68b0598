/*
 * Holds the cells of one layout column, which Jackson reads from the cells key.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Column {

    @JsonProperty("cells")
    private List<Cell> cells;

    public List<Cell> getCells() {
        return cells;
    }

    public Column() {
    }

    public Column(List<Cell> cells) {
        this.cells = cells;
    }
}
