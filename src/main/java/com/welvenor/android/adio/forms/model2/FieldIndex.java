/*
 * Builds a flat, position-ordered list of every field across a list of forms and finds fields by
 * id. create walks each form's sections and each section's items, wraps each field with its
 * positions, sorts the result, and the lookup then scans that list from the front.
 */
package com.welvenor.android.adio.forms.model2;

import com.welvenor.android.adio.forms.filter.FallbackElement;
import com.welvenor.android.adio.forms.filter.FormElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FieldIndex {

    private List<IndexedField> indexes;

    private FieldIndex(List<IndexedField> indexes) {
        this.indexes = indexes;
    }

    /**
     * A form with no sections, or a section with no items, adds nothing; an empty form list gives
     * an empty index whose lookups all return null.
     */
    public static FieldIndex create(List<Form> forms) {
        List<IndexedField> indexes = new ArrayList<>();
        for (int pageIndex = 0; pageIndex < forms.size(); pageIndex++) {
            Form form = forms.get(pageIndex);
            for (int blockIndex = 0; blockIndex < form.getSections().size(); blockIndex++) {
                Section block = form.getSections().get(blockIndex);
                for (int fieldIndex = 0; fieldIndex < block.getItems().size(); fieldIndex++) {
                    FallbackElement<? extends FormElement> field = block.getItems().get(fieldIndex);
                    // The form position becomes the section index, the section position the row
                    // index and the item position the column index; e.g. the third item of the
                    // second section of the first form is stored as (0, 1, 2).
                    indexes.add(new IndexedField(field, pageIndex, blockIndex, fieldIndex));
                }
            }
        }
        Collections.sort(indexes);
        return new FieldIndex(indexes);
    }

    // Matches against the field's id.
    public IndexedField findByTitle(String title) {
        for (IndexedField indexedField : indexes) {
            if (indexedField.getField().getId().equals(title)) {
                return indexedField;
            }
        }
        // Reached when no field has that id; when several do, the first in section, row, column
        // order was returned above.
        return null;
    }

}
