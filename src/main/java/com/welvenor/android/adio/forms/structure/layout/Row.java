/*
 * Describes one layout row as a list of columns plus a count value, both read by Jackson from
 * their JSON keys.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Row {

    @JsonProperty("columns")
    private List<Column> columns;

    /**
     * This value is read from JSON on its own and is not derived from the size of columns.
     */
    @JsonProperty("count")
    private int count;

    public List<Column> getColumns() {
        return columns;
    }

    public Row() {
    }

    public Row(List<Column> columns, int count) {
        this.columns = columns;
        this.count = count;
    }
}
