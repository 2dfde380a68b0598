/*
 * Gson-mapped layout cell that holds its list of cell items under the "items" key, keeping the
 * reference passed to the constructor.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Cell {
    @SerializedName("items")
    private List<CellItem> items;

    public List<CellItem> getItems() {
        return items;
    }

    public Cell(List<CellItem> items) {
        this.items = items;
    }
}
