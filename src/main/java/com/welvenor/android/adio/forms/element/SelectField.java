/*
 * A single-choice dropdown field built from a dropdown element's choices. create maps each choice
 * to an Option and picks the initial selected key, while the element's label, hint, callback and
 * formatted filter value fill key3, name, description and hint in that order. The value is a
 * nullable key; findSelectedOption and getSelectedLabel resolve it against the current options.
 */
package com.welvenor.android.adio.forms.element;

import android.support.annotation.Nullable;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.DropdownElement;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.service.JsonResource;

import java.util.ArrayList;
import java.util.List;

public class SelectField extends FormField<SelectField.SelectValue> implements FieldSummary {

    private String key3;
    private String name;
    private String description;
    private String hint;
    private List<Option> options;

    public static SelectField create(String key, DropdownElement field) {
        // Stays null when no choice is marked selected, which makes the initial value empty.
        String selectedKey = null;
        List<Option> options = new ArrayList<>();

        if (field.getChoices() != null) {
            for (JsonResource<FormElement> input : field.getChoices()) {
                Option rangeModel = FormElementMapper.toRangeModel(input);
                options.add(rangeModel);
                // The last choice marked selected wins, e.g. if choices a and c are both selected,
                // c becomes the initial key.
                selectedKey = input.getAttributes().isSelected() ? input.getId() : selectedKey;
            }
        }

        String summary = FormElementMapper.singleValue(field.getFormattedFilterValues());
        SelectField item = new SelectField(key, field.getConstraints(), field.getLabel(), field.getHint(),
                field.getCallback(), options, summary);

        SelectValue value = new SelectValue(selectedKey);
        item.setValue(value);

        return item;
    }

    public SelectField(String key, ConstraintMap constraints, String key3, String name, String description,
                       List<Option> options, String hint) {
        super(key, constraints);

        this.key3 = key3;
        this.name = name;
        this.description = description;
        this.options = options;
        this.hint = hint;
    }

    @Override
    public String getTypeName() {
        return "Select";
    }

    @Override
    public void reset() {
        setValue(SelectValue.empty());
    }

    @Override
    public boolean hasOptions() {
        return options != null && !options.isEmpty();
    }

    public List<Option> getOptions() {
        return this.options;
    }

    /**
     * The selection is replaced along with the options, so a key from the old list is not kept
     * unless the caller passes it again.
     */
    public void setOptions(List<Option> options, String selectedKey) {
        this.options = options;
        setValue(new SelectField.SelectValue(selectedKey));
        notifyChanged();
    }

    public boolean hasSelection() {
        // A selection counts as present whenever selectedKey is non-null, even if no current
        // option has that key.
        return !getValue().isEmpty();
    }

    @Nullable
    public Option findSelectedOption() {
        // Returns the first option whose key matches; a null selectedKey matches none, so the
        // result is null.
        for (Option option : options) {
            if (option.key.equals(getValue().selectedKey)) {
                return option;
            }
        }

        return null;
    }

    @Nullable
    public String getSelectedLabel() {
        Option result = findSelectedOption();
        // Null both when nothing is selected and when the key is not among the options.
        return (result != null) ? result.label : null;
    }

    public String getKey() {
        return this.key3;
    }

    public String getName() {
        return this.name;
    }

    public String getHint() {
        return this.hint;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public static class SelectValue extends FormField.FieldValue {

        public final String selectedKey;

        public SelectValue(String selectedKey) {
            this.selectedKey = selectedKey;
        }

        public static SelectValue empty() {
            return new SelectValue(null);
        }

        @Override
        public boolean isEmpty() {
            return selectedKey == null;
        }
    }
}
