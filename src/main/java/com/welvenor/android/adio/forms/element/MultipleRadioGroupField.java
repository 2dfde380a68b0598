/*
 * A single-choice field whose options are grouped and delivered through the FieldObserver
 * callback. The value is one selected key, compared against option keys across all groups to find
 * the chosen option. Rebuilding the groups notifies the changes stream but does not touch the
 * selected key, so a key can outlive the option it named.
 */
package com.welvenor.android.adio.forms.element;

import android.support.annotation.Nullable;

import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResult;
import com.welvenor.android.adio.browse.adresults.aggregation.ListResult;
import com.welvenor.android.adio.browse.adresults.aggregation.ListResult.ListResultGroup;
import com.welvenor.android.adio.browse.adresults.aggregation.ListResult.ListResultGroup.ListResultValue;
import com.welvenor.android.adio.forms.filter.fields.SummaryElement;
import com.welvenor.android.adio.forms.model.choice.Option;
import com.welvenor.android.adio.forms.model.choice.OptionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Option groups come only from ListResult aggregations. groups stays empty until onValueChanged
 * first runs.
 */
public class MultipleRadioGroupField extends FormField<MultipleRadioGroupField.MultipleRadioGroupValue> implements FieldObserver {

    private final String label;
    private List<OptionGroup> groups = new ArrayList<>();
    private final String key2;

    public static MultipleRadioGroupField create(String key, SummaryElement field) {
        // A null element is replaced by a default SummaryElement before its label and values are
        // read.
        SummaryElement element = field != null ? field : new SummaryElement();

        String summary = FormElementMapper.singleValue(element.getFormattedFilterValues());
        // The element's label is passed as key2, the default key is null so the field starts
        // empty, and the formatted filter value becomes the label.
        MultipleRadioGroupField item = new MultipleRadioGroupField(key, element.getLabel(),
                null, summary);

        return item;
    }

    public MultipleRadioGroupField(final String key, final String key2, final String defaultKey, String label) {
        super(key);
        this.key2 = key2;
        this.label = label;

        MultipleRadioGroupValue value = new MultipleRadioGroupValue(defaultKey);
        // The constructor sets the value itself, so create needs no setValue call and getValue is
        // not null for a new field.
        setValue(value);
    }

    /**
     * Returns the last option across all groups whose key matches the current selection.
     */
    @Nullable
    public Option getSelectedOption() {
        Option result = null;

        for (OptionGroup group : groups) {
            for (Option option : group.options) {
                // A null selectedKey never matches, since equals(null) is false, so an empty value
                // yields null.
                if (option.key.equals(getValue().selectedKey)) {
                    result = option;
                }
            }
        }

        return result;
    }

    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return key2;
    }

    public List<OptionGroup> getGroups() {
        return this.groups;
    }

    @Override
    public String getTypeName() {
        return "MultipleRadioGroup";
    }

    @Override
    public void reset() {
        setValue(MultipleRadioGroupValue.empty());
    }

    @Override
    public void onValueChanged(AggregationResult change) {
        // The result must be a ListResult; any other AggregationResult makes this cast throw
        // ClassCastException.
        updateGroups((ListResult) change);
    }

    private void updateGroups(ListResult result) {
        // A new list replaces the old one instead of being filled in place, so a list obtained
        // earlier from getGroups keeps its previous groups.
        List<OptionGroup> updatedGroups = new ArrayList<>();

        for (ListResultGroup group : result.getGroups()) {
            List<Option> optionGroup = new ArrayList<>();
            for (ListResultValue value : group.getValues()) {
                // Each result value maps to an Option with its id as key, plus its label and
                // sublabel.
                optionGroup.add(new Option(value.id, value.label, value.subLabel));
            }
            updatedGroups.add(new OptionGroup(group.getLabel(), optionGroup));
        }

        this.groups = updatedGroups;
        notifyChanged();
    }

    public static class MultipleRadioGroupValue extends FormField.FieldValue {

        public final String selectedKey;

        public MultipleRadioGroupValue(String selectedKey) {
            this.selectedKey = selectedKey;
        }

        public static MultipleRadioGroupValue empty() {
            return new MultipleRadioGroupValue(null);
        }

        @Override
        public boolean isEmpty() {
            return selectedKey == null;
        }
    }
}
