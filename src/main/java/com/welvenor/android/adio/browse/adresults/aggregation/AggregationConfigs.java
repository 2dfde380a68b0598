/*
 * Holds parsed aggregations keyed by the field names of the JSON object, as built by
 * AggregationsDeserializer.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import java.util.Map;

public class AggregationConfigs {

    private final Map<String, AggregationConfig> aggregations;

    AggregationConfigs(Map<String, AggregationConfig> aggregations) {
        this.aggregations = aggregations;
    }

    Map<String, AggregationConfig> getAggregations() {
        return aggregations;
    }
}
