/*
 * Jackson-bound response: totalAdCount and aggregations fill from the same-named JSON properties
 * and are read through package-private getters.
 */
package com.welvenor.android.adio.browse.adresults;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.welvenor.android.adio.browse.adresults.aggregation.AggregationConfigs;

class AdResultsResponse {
  @JsonProperty("totalAdCount")
  int totalAdCount;

  @JsonProperty("aggregations")
  AggregationConfigs aggregations;

  int getTotalAdCount() {
    return totalAdCount;
  }

  AggregationConfigs getAggregations() {
    return aggregations;
  }
}
