/*
 * A price range field that also shows a histogram: the form element supplies labels, unit and a
 * formatted min/max pair, while the histogram arrives later through the FieldObserver callback.
 * The entered range lives in a GraphPriceRangeValue of two strings; the histogram is separate
 * state whose updates reach only the changes stream, not the value stream. Labels and unit are
 * normalised to empty strings, but minValue and maxValue keep whatever the formatter returned.
 */
package com.welvenor.android.adio.forms.element;

import static com.welvenor.android.adio.utils.StringUtils.isBlank;
import static com.welvenor.android.adio.utils.StringUtils.nullToEmpty;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;

import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResult;
import com.welvenor.android.adio.browse.adresults.aggregation.HistogramResult;
import com.welvenor.android.adio.forms.validation.ConstraintMap;
import com.welvenor.android.adio.forms.builder.filter.fields.GraphPriceRangeElement;

public class GraphPriceRangeField extends FormField<GraphPriceRangeField.GraphPriceRangeValue> implements FieldObserver {

    /**
     * Null until the first aggregation result arrives through onValueChanged.
     */
    @Nullable
    private HistogramResult selection;

    private String minLabel;
    private String maxLabel;
    private String unit;
    private String minValue;
    private String maxValue;

    public static GraphPriceRangeField create(String key, GraphPriceRangeElement field) {
        // A null element is replaced by a default one so the getters below have something to read.
        GraphPriceRangeElement input = (field == null) ? new GraphPriceRangeElement() : field;

        Pair<String, String> pair = FormElementMapper.pairValue(input.getFormattedFilterValues());
        GraphPriceRangeField item = new GraphPriceRangeField(key, input.getConstraints(), input.getMinLabel(),
                input.getMaxLabel(), input.getUnit(), pair.first, pair.second);

        GraphPriceRangeValue value = GraphPriceRangeValue.empty();
        item.setValue(value);

        return item;
    }

    protected GraphPriceRangeField(String key, ConstraintMap constraints,
                                   String minLabel, String maxLabel, String unit,
                                   String minValue, String maxValue) {
        super(key, constraints);

        this.minLabel = nullToEmpty(minLabel);
        this.unit = nullToEmpty(unit);
        this.maxLabel = nullToEmpty(maxLabel);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public String getTypeName() {
        return "GraphPriceRange";
    }

    @Override
    public void reset() {
        setValue(GraphPriceRangeValue.empty());
    }

    public String getMinLabel() {
        return minLabel;
    }

    public String getMaxLabel() {
        return maxLabel;
    }

    public String getUnit() {
        return unit;
    }

    public String getMinValue() {
        return minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public HistogramResult getSelection() {
        return this.selection;
    }

    @Override
    public void onValueChanged(AggregationResult change) {
        // The result must be a HistogramResult; any other AggregationResult subtype makes this
        // cast throw ClassCastException.
        setSelection((HistogramResult) change);
    }

    private void setSelection(HistogramResult selection) {
        this.selection = selection;
        // Only changes is emitted here, since the entered range itself has not changed.
        notifyChanged();
    }

    public static class GraphPriceRangeValue extends FormField.FieldValue {

        public final String min;
        public final String max;

        public GraphPriceRangeValue(String min, String max) {
            this.min = min;
            this.max = max;
        }

        public static GraphPriceRangeValue empty() {
            return new GraphPriceRangeValue("", "");
        }

        @Override
        public boolean isEmpty() {
            // Empty only when both ends are blank, so a range with just a minimum, e.g. min "100"
            // and max "", counts as filled.
            return isBlank(min) && isBlank(max);
        }
    }
}
