/*
 * Names one item placed in a layout cell, with a name and a type. Equality and hashing go by name
 * alone.
 */
package com.welvenor.android.adio.forms.structure.layout;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CellItem {

    @JsonProperty("name")
    private String name;

    @JsonProperty("type")
    private String type;

    public String getName() {
        return name;
    }

    public CellItem() {
    }

    public CellItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /**
     * Only the name is compared, so new CellItem("price", "input") equals new CellItem("price",
     * "select"), and both hash the same through hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj != null && obj instanceof CellItem) {
            CellItem compareTo = (CellItem) obj;
            isEqual = name.equals(compareTo.getName());
        }
        return isEqual;
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        // For example, CellItem("price", "input") prints as "CellItem type: input name: price".
        return "CellItem type: " + type + " name: " + name;
    }
}
