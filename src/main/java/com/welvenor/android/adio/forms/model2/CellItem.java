/*
 * Gson-mapped cell item with a name and a type; equality and hashing use only the name, so two
 * items that differ only in type count as the same item in sets, maps and list lookups.
 */
package com.welvenor.android.adio.forms.model2;

import com.google.gson.annotations.SerializedName;

public class CellItem {
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;

    public String getName() {
        return name;
    }

    public CellItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = false;
        if (object != null && object instanceof CellItem) {
            CellItem item = (CellItem) object;
            equal = this.name.equals(item.getName());
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, and the type never affects the hash, consistent with equals
        // comparing names alone.
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return "CellItem type: " + type + " name: " + name;
    }
}
