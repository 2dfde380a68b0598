/*
 * Contract for a parsed aggregation that converts itself into a result.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

public interface AggregationConfig {

    AggregationResult toAggregation();
}
