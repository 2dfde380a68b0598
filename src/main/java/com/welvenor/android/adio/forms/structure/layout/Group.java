/*
 * Holds the rows of one layout group, which Jackson reads from the rows key.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Group {

    @JsonProperty("rows")
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }

    public Group() {
    }

    public Group(List<Row> rows) {
        this.rows = rows;
    }
}
