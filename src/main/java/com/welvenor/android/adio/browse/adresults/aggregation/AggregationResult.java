/*
 * Common type for converted aggregations; isEmpty tells whether there is anything to show.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

public interface AggregationResult {

    boolean isEmpty();
}
