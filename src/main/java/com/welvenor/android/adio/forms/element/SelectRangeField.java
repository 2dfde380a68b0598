/*
 * A range field whose two ends are chosen from one shared list of options, each built from a
 * choice's id and label. The value holds the chosen min and max option keys, and findOption
 * resolves either of them back to an Option. create passes the element's label, connect label, min
 * and max placeholders and callback into key4, name, minLabel, maxLabel and description, and the
 * formatted min/max pair into minHint and maxHint.
 */
package com.welvenor.android.adio.forms.element;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.FormElement;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.ChoiceFilter;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.service.JsonResource;

import java.util.ArrayList;
import java.util.List;

public class SelectRangeField extends FormField<SelectRangeField.SelectRangeValue> implements FieldSummary {

    private String key4;
    private String name;
    private String minLabel;
    private String maxLabel;
    private String description;
    private String minHint;
    private String maxHint;
    private List<Option> options;

    public static SelectRangeField create(String key, ChoiceFilter field) {
        final List<JsonResource<FormElement>> choices = field.getChoices();

        List<Option> options = new ArrayList<>();

        // Null choices give an empty option list, so after create options is a list even when the
        // element had none.
        if (choices != null) {
            for (JsonResource<FormElement> input : choices) {
                Option item = Option.create(input.getId(), input.getAttributes().getLabel());
                options.add(item);
            }
        }

        Pair<String, String> pair = FormElementMapper.pairValue(field.getFormattedFilterValues());
        SelectRangeField item = new SelectRangeField(key, field.getConstraints(), field.getLabel(),
                field.getConnectLabel(), field.getPlaceholderMin(), field.getPlaceholderMax(),
                field.getCallback(), pair.first, pair.second, options);

        // The field starts with both ends null, whatever the element had marked selected.
        SelectRangeValue value = SelectRangeValue.empty();
        item.setValue(value);

        return item;
    }

    private SelectRangeField(String key, ConstraintMap constraints, String key4, String name, String minLabel,
                             String maxLabel, String description, String minHint, String maxHint,
                             List<Option> options) {
        super(key, constraints);

        this.key4 = key4;
        this.name = name;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.description = description;
        this.minHint = minHint;
        this.maxHint = maxHint;
        this.options = options;
    }

    @Override
    public String getTypeName() {
        return "SelectRange";
    }

    @Override
    public void reset() {
        setValue(SelectRangeValue.empty());
    }

    @Override
    public boolean hasOptions() {
        // Unlike SelectField there is no null check here, so options must not be null, including
        // any list passed to setOptions.
        return !options.isEmpty();
    }

    public void setOptions(List<Option> options) {
        // Only changes is notified; the chosen min and max keys stay as they were even if the new
        // list lacks them.
        this.options = options;
        notifyChanged();
    }

    @Nullable
    public Option findOption(String value) {
        // Returns the first option whose key equals value; a null value or an unknown key gives
        // null.
        for (Option option : options) {
            if (option.key.equals(value)) {
                return option;
            }
        }

        return null;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    public String getKey() {
        return this.key4;
    }

    public String getName() {
        return this.name;
    }

    public String getMinLabel() {
        return this.minLabel;
    }

    public String getMaxLabel() {
        return this.maxLabel;
    }

    public List<Option> getOptions() {
        return this.options;
    }

    public String getMinHint() {
        return this.minHint;
    }

    public String getMaxHint() {
        return this.maxHint;
    }

    public static class SelectRangeValue extends FormField.FieldValue {

        public final String min;
        public final String max;

        public SelectRangeValue(String min, String max) {
            this.min = min;
            this.max = max;
        }

        public static SelectRangeValue empty() {
            return new SelectRangeValue(null, null);
        }

        @Override
        public boolean isEmpty() {
            // Unlike RangeValue, emptiness tests for null, not blank, so an empty string on either
            // end counts as filled.
            return max == null && min == null;
        }
    }
}
