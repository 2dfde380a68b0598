/*
 * Callback through which a field receives a new aggregation result to show.
 */
package com.welvenor.android.adio.forms.element;

import com.welvenor.android.adio.browse.adresults.aggregation.AggregationResult;

public interface FieldObserver {

    void onValueChanged(AggregationResult change);
}
