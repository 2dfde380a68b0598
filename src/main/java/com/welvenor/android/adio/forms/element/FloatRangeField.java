/*
 * A RangeField built from a range input element: the element's label, connect label and input
 * suffix become the min, max and unit labels, and its formatted filter values, read as a min/max
 * pair, become minValue and maxValue. It differs from IntegerRangeField only in the element type
 * it reads and the type name it reports, and it starts with an empty RangeValue.
 */
package com.welvenor.android.adio.forms.element;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.RangeInputElement;

public class FloatRangeField extends RangeField {

    public static FloatRangeField create(String key, RangeInputElement formElement) {
        Pair<String, String> pair = FormElementMapper.pairValue(formElement.getFormattedFilterValues());

        FloatRangeField item = new FloatRangeField(key, formElement.getConstraints(), formElement.getLabel(),
                formElement.getConnectLabel(), formElement.getInputSuffix(), pair.first, pair.second);

        RangeField.RangeValue value = RangeValue.empty();
        item.setValue(value);

        return item;
    }

    private FloatRangeField(String key, ConstraintMap constraints, String minLabel, String maxLabel, String unitLabel,
                            String minValue, String maxValue) {
        super(key, constraints, minLabel, maxLabel, unitLabel, minValue, maxValue);
    }

    @Override
    public String getTypeName() {
        return "FloatRange";
    }
}
