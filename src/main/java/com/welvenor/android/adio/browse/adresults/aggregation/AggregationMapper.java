/*
 * Converts parsed aggregation configs into the result types the rest of the code reads.
 * toAggregationResults calls each config's toAggregation, which dispatches back here to
 * toHistogramResult or toListResult, so choosing by type happens in the config classes. Null lists
 * in the input become empty lists in the output.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AggregationMapper {

    public static AggregationResults toAggregationResults(AggregationConfigs aggregations) {
        final AggregationResults results;
        // A missing aggregations block yields an empty result set instead of null, so
        // getAggregation simply returns null for any id.
        if (aggregations == null) {
            results = AggregationResults.empty();
        } else {
            final Map<String, AggregationResult> aggregationsMap = new HashMap<>();
            // Keys are kept as they are: an entry "price" holding a HistogramAggregation becomes
            // "price" mapped to a HistogramResult.
            for (Map.Entry<String, AggregationConfig> entry : aggregations.getAggregations().entrySet()) {
                final AggregationResult aggregation = entry.getValue().toAggregation();
                aggregationsMap.put(entry.getKey(), aggregation);
            }
            results = new AggregationResults(aggregationsMap);
        }

        return results;
    }

    public static HistogramResult toHistogramResult(HistogramAggregation aggregation) {
        final List<HistogramResult.HistogramResultBucket> buckets = new ArrayList<>();
        // Null ranges give a HistogramResult with an empty list, which isEmpty reports as empty.
        // The int fields widen to long, so a range from 0 to 100 with count 5 becomes the bucket
        // (0, 100, 5).
        if (aggregation.getRanges() != null) {
            for (HistogramAggregation.HistogramAggregationRange range : aggregation.getRanges()) {
                buckets.add(new HistogramResult.HistogramResultBucket(
                    range.getFrom(),
                    range.getTo(),
                    range.getCount())
                );
            }
        }

        return new HistogramResult(buckets);
    }

    public static ListResult toListResult(ListAggregation aggregation) {
        final List<ListResult.ListResultGroup> groups = new ArrayList<>();
        // A null groups list gives a ListResult with no groups.
        if (aggregation.getGroups() != null) {
            for (ListAggregation.ListAggregationGroup group : aggregation.getGroups()) {
                final List<ListResult.ListResultGroup.ListResultValue> values = new ArrayList<>();
                // A group whose values are null still appears in the result, with an empty value
                // list.
                if (group.getValues() != null) {
                    for (ListAggregation.ListAggregationGroup.ListAggregationValue value : group.getValues()) {
                        values.add(new ListResult.ListResultGroup.ListResultValue(
                            value.getId(),
                            value.getLabel(),
                            value.getSubLabel())
                        );
                    }
                }
                groups.add(new ListResult.ListResultGroup(group.getLabel(), values));
            }
        }

        return new ListResult(groups);
    }
}
