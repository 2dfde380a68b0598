/*
 * Gson-mapped row holding its columns and an integer count under the "columns" and "count" keys;
 * the count is stored but only the columns have a getter.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Row {
    @SerializedName("columns")
    private List<Column> columns;
    @SerializedName("count")
    private int count;

    public List<Column> getColumns() {
        return columns;
    }

    public Row(List<Column> columns, int count) {
        this.columns = columns;
        this.count = count;
    }
}
