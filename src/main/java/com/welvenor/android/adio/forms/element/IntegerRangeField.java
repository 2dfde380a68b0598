/*
 * A RangeField built from an input element: the label, connect label and input suffix become the
 * min, max and unit labels, and the formatted filter values, read as a min/max pair, become
 * minValue and maxValue. Its construction matches FloatRangeField apart from the element type, and
 * it starts with an empty RangeValue under the type name IntegerRange.
 */
package com.welvenor.android.adio.forms.element;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.InputElement;

public class IntegerRangeField extends RangeField {

    public static IntegerRangeField create(String key, InputElement element) {
        Pair<String, String> pair = FormElementMapper.pairValue(element.getFormattedFilterValues());

        IntegerRangeField item = new IntegerRangeField(key, element.getConstraints(), element.getLabel(),
                element.getConnectLabel(), element.getInputSuffix(), pair.first, pair.second);

        RangeValue value = RangeValue.empty();
        item.setValue(value);

        return item;
    }

    private IntegerRangeField(String key, ConstraintMap constraints, String minLabel, String maxLabel, String unitLabel,
                              String minValue, String maxValue) {
        super(key, constraints, minLabel, maxLabel, unitLabel, minValue, maxValue);
    }

    @Override
    public String getTypeName() {
        return "IntegerRange";
    }
}
