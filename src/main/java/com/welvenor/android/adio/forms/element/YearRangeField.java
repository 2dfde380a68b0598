/*
 * A year range field built from a year range filter: labels, placeholders, year bounds and a
 * formatted min/max pair are copied from the element, and the value is a pair of nullable
 * Integers. The constructor itself sets an empty value, so create returns the field directly,
 * typed only as FormField. Unlike RangeField, emptiness means both ends are null rather than
 * blank.
 */
package com.welvenor.android.adio.forms.element;

import static com.welvenor.android.adio.utils.StringUtils.nullToEmpty;

import android.support.v4.util.Pair;

import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.filter.fields.YearRangeFilter;

public class YearRangeField extends FormField<YearRangeField.YearRangeValue> {

    private String minLabel;
    private String maxLabel;
    private String rangeLabel;
    private String minValue;
    private String maxValue;
    private String minPlaceholder;
    private String maxPlaceholder;
    /**
     * Kept as boxed Integers, so a null bound from the element passes through unchanged.
     */
    private Integer minYear;
    private Integer maxYear;

    public static FormField create(String key, YearRangeFilter formElement) {
        Pair<String, String> pair = FormElementMapper.pairValue(formElement.getFormattedFilterValues());
        // The element's connect label is passed as maxLabel, next to its label as minLabel.
        return new YearRangeField(key, formElement.getConstraints(), formElement.getLabel(),
                formElement.getConnectLabel(), formElement.getPlaceholderMin(), formElement.getPlaceholderMax(),
                formElement.getMinYear(), formElement.getMaxYear(), pair.first, pair.second);
    }

    public YearRangeField(String key, ConstraintMap constraints, String minLabel, String maxLabel,
                          String minPlaceholder, String maxPlaceholder, Integer minYear, Integer maxYear,
                          String minValue, String maxValue) {
        super(key, constraints);

        this.minLabel = nullToEmpty(minLabel);
        this.maxLabel = nullToEmpty(maxLabel);
        this.rangeLabel = nullToEmpty(rangeLabel);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.minPlaceholder = minPlaceholder;
        this.maxPlaceholder = maxPlaceholder;
        this.minYear = minYear;
        this.maxYear = maxYear;

        // Setting the value here emits on both streams during construction, before any subscriber
        // can exist.
        setValue(YearRangeValue.empty());
    }

    @Override
    public String getTypeName() {
        return "YearRange";
    }

    @Override
    public void reset() {
        setValue(YearRangeValue.empty());
    }

    public String getMinLabel() {
        return this.minLabel;
    }

    public String getMaxLabel() {
        return this.maxLabel;
    }

    public String getMinValue() {
        return this.minValue;
    }

    public String getMaxValue() {
        return this.maxValue;
    }

    public Integer getMinYear() {
        return this.minYear;
    }

    public Integer getMaxYear() {
        return this.maxYear;
    }

    public String getMinPlaceholder() {
        return minPlaceholder;
    }

    public String getMaxPlaceholder() {
        return maxPlaceholder;
    }

    public static class YearRangeValue extends FormField.FieldValue {

        /**
         * Nullable so either end can be left open; empty() sets both to null.
         */
        public final Integer min;
        public final Integer max;

        public YearRangeValue(Integer min, Integer max) {
            this.min = min;
            this.max = max;
        }

        public static YearRangeValue empty() {
            return new YearRangeValue(null, null);
        }

        @Override
        public boolean isEmpty() {
            // One set end makes the range non-empty, e.g. min 2010 and max null.
            return min == null && max == null;
        }
    }
}
