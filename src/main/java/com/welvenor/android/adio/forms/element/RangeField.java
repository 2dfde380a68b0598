/*
 * Shared base for two-ended text ranges, holding labels, a unit and preset min and max values next
 * to a RangeValue of two strings. Labels and unit are normalised to empty strings, while the
 * preset values are stored as given and may be null. reset puts back an empty RangeValue;
 * subclasses supply only the factory and type name.
 */
package com.welvenor.android.adio.forms.element;

import static com.welvenor.android.adio.utils.StringUtils.isBlank;
import static com.welvenor.android.adio.utils.StringUtils.nullToEmpty;

import com.welvenor.android.adio.forms.validation.ConstraintMap;

public abstract class RangeField extends FormField<RangeField.RangeValue> {

    private String minLabel;
    private String maxLabel;
    private String unitLabel;
    private String minValue;
    private String maxValue;

    protected RangeField(String key, ConstraintMap constraints, String minLabel, String maxLabel, String unit,
                         String minValue, String maxValue) {
        super(key, constraints);

        this.minLabel = nullToEmpty(minLabel);
        this.maxLabel = nullToEmpty(maxLabel);
        this.unitLabel = nullToEmpty(unit);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public String getMinLabel() {
        return this.minLabel;
    }

    public String getMaxLabel() {
        return this.maxLabel;
    }

    @Override
    public void reset() {
        setValue(RangeValue.empty());
    }

    public String getUnit() {
        return this.unitLabel;
    }

    public String getMinValue() {
        return this.minValue;
    }

    public String getMaxValue() {
        return this.maxValue;
    }

    public static class RangeValue extends FormField.FieldValue {

        public final String min;
        public final String max;

        public RangeValue(String min, String max) {
            this.min = min;
            this.max = max;
        }

        public static RangeValue empty() {
            return new RangeValue("", "");
        }

        @Override
        public boolean isEmpty() {
            // A range with only one end filled is not empty, e.g. min "" and max "5".
            return isBlank(min) && isBlank(max);
        }
    }
}
