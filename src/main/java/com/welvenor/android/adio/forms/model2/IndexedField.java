/*
 * Pairs a form field with its section, row and column positions and orders such pairs by those
 * positions, so FieldIndex can sort fields into reading order. The positions are boxed Integers
 * but the getters return unboxed ints.
 */
package com.welvenor.android.adio.forms.model2;

import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;

public class IndexedField implements Comparable {
    private FallbackElement<? extends FormElement> field;
    private Integer sectionIndex;
    private Integer rowIndex;
    private Integer columnIndex;

    @Override
    public int compareTo(Object o) {
        // Comparing against anything other than an IndexedField throws ClassCastException;
        // FieldIndex only sorts lists of IndexedField.
        return compareToIndex((IndexedField) o);
    }

    public IndexedField(FallbackElement<? extends FormElement> field,
                        Integer sectionIndex, Integer rowIndex, Integer columnIndex) {
        this.field = field;
        this.sectionIndex = sectionIndex;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    // Orders by section, then row, then column.
    public int compareToIndex(IndexedField field) {
        // Example: (0, 1, 2) against (0, 2, 0) has equal sections, then row 1 < 2 gives a negative
        // result, so the column is never reached.
        if (sectionIndex.compareTo(field.getSectionIndex()) == 0) {
            if (rowIndex.compareTo(field.getRowIndex()) == 0) {
                return columnIndex.compareTo(field.getColumnIndex());
            } else {
                return rowIndex.compareTo(field.getRowIndex());
            }
        } else {
            return sectionIndex.compareTo(field.getSectionIndex());
        }
    }

    /**
     * Unboxes the stored Integer, so a null index would throw NullPointerException here and in
     * compareToIndex.
     */
    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public FallbackElement<? extends FormElement> getField() {
        return field;
    }
}
