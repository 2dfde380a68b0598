/*
 * A multi-select checkbox field built from a select element's choices. create turns each choice
 * into an InputOption keyed by its id and collects the ids marked selected as the initial value,
 * so the value is a set of option keys. The element's callback is kept as the description and its
 * formatted filter value as the summary. setOptions replaces the option list and only notifies
 * changes; it leaves the selected keys untouched, so keys no longer offered can remain in the
 * value.
 */
package com.welvenor.android.adio.forms.element;

import static com.welvenor.android.adio.utils.StringUtils.nullToEmpty;

import android.support.annotation.NonNull;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.SelectElement;
import com.welvenor.android.adio.forms.model.choice.InputOption;
import com.welvenor.android.adio.service.JsonResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MultipleCheckboxField extends FormField<MultipleCheckboxField.MultipleCheckboxValue> implements FieldSummary {

    private String title;
    private String description;
    private String summary;
    private List<InputOption> options;

    public static MultipleCheckboxField create(String key, SelectElement field) {
        // A set, so an id marked selected twice is kept once.
        Set<String> defaults = new HashSet<>();
        List<InputOption> options = new ArrayList<>();

        // Without choices the field has no options and starts with an empty selection.
        if (field.getChoices() != null) {
            for (JsonResource<FormElement> input : field.getChoices()) {
                if (input.getAttributes().isSelected()) {
                    defaults.add(input.getId());
                }
                options.add(new InputOption(input.getId(), input.getAttributes().getLabel()));
            }
        }

        String summary = FormElementMapper.singleValue(field.getFormattedFilterValues());
        MultipleCheckboxField item = new MultipleCheckboxField(key, field.getConstraints(), field.getLabel(),
                field.getCallback(), options, summary);
        // The initial value holds exactly the ids marked selected, e.g. choices a (selected), b, c
        // (selected) give {a, c}; reset clears this to an empty set rather than restoring it.
        MultipleCheckboxValue value = new MultipleCheckboxValue(defaults);
        item.setValue(value);

        return item;
    }

    private MultipleCheckboxField(String key, ConstraintMap constraints, String title, String description,
                                  List<InputOption> options, String summary) {
        super(key, constraints);
        this.title = nullToEmpty(title);
        this.description = description;
        this.options = options;
        this.summary = summary;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }

    public List<InputOption> getOptions() {
        return this.options;
    }

    public void setOptions(List<InputOption> options) {
        this.options = options;
        notifyChanged();
    }

    public String getSummary() {
        return this.summary;
    }

    @Override
    public String getTypeName() {
        return "MultipleCheckbox";
    }

    @Override
    public boolean hasOptions() {
        return options != null && !options.isEmpty();
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public void reset() {
        setValue(MultipleCheckboxValue.empty());
    }

    public static class MultipleCheckboxValue extends FormField.FieldValue {

        @NonNull
        public final Set<String> selectedKeys;

        public MultipleCheckboxValue(Set<String> selectedKeys) {
            this.selectedKeys = selectedKeys;
        }

        public static MultipleCheckboxValue empty() {
            // Collections.emptySet is immutable, so an empty value's set cannot be added to.
            return new MultipleCheckboxValue(Collections.emptySet());
        }

        @Override
        public boolean isEmpty() {
            return selectedKeys.isEmpty();
        }
    }
}
