/*
 * Gson-mapped layout group listing its rows under the "rows" key, kept in constructor order.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Group {
    @SerializedName("rows")
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public Group(List<Row> rows) {
        this.rows = rows;
    }
}
