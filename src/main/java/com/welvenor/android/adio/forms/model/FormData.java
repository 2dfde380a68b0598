/*
 * Holds two lists of form pages plus a layout select field, and flattens their fields on demand.
 */
package com.welvenor.android.adio.forms.model;

import com.welvenor.android.adio.forms.element.FormField;
import com.welvenor.android.adio.forms.element.SelectField;

import java.util.ArrayList;
import java.util.List;

public class FormData {
    private final List<Form.Page> groups;
    private final List<Form.Page> extraGroups;
    private final SelectField layout;

    public FormData(List<Form.Page> groups, List<Form.Page> extraGroups, SelectField layout) {
        this.groups = groups;
        this.extraGroups = extraGroups;
        this.layout = layout;
    }

    public List<Form.Page> getGroups() {
        return groups;
    }

    public List<Form.Page> getExtraGroups() {
        return extraGroups;
    }

    public SelectField getLayout() {
        return layout;
    }

    /**
     * Builds a new list on each call: every field of the pages in groups, in order, then the
     * fields of the pages in extraGroups; duplicates are kept, and both lists must be non-null.
     */
    public List<FormField> getAllFields() {
        List<FormField> elements = new ArrayList<>();

        for (Form.Page formPageGroup : groups) {
            elements.addAll(formPageGroup.getAllFormElements());
        }

        for (Form.Page pageGroup : extraGroups) {
            elements.addAll(pageGroup.getAllFormElements());
        }

        return elements;
    }
}
