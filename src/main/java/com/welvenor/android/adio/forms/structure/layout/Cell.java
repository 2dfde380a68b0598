/*
 * Holds the items of one layout cell, the innermost list in the layout nesting, which Jackson
 * fills by the items key.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Cell {

    @JsonProperty("items")
    private List<CellItem> items;

    public List<CellItem> getItems() {
        return items;
    }

    public Cell() {
    }

    public Cell(List<CellItem> items) {
        this.items = items;
    }
}
