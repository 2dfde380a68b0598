/*
 * Lookup of converted aggregations by id, built by AggregationMapper.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import java.util.Collections;
import java.util.Map;

public class AggregationResults {

    private final Map<String, AggregationResult> aggregations;

    public static AggregationResults empty() {
        return new AggregationResults(Collections.emptyMap());
    }

    AggregationResults(Map<String, AggregationResult> aggregations) {
        this.aggregations = aggregations;
    }

    /**
     * Returns null for an id not in the map, and so for every id on the empty instance.
     */
    public AggregationResult getAggregation(String aggregationId) {
        return aggregations.get(aggregationId);
    }
}
