/*
 * Jackson-bound list aggregation: groups, each with a label and values made of id, label and
 * subLabel, filled from JSON fields of the same names. toAggregation delegates to
 * AggregationMapper.toListResult, which copies each level into a ListResult.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListAggregation implements AggregationConfig {

    @JsonProperty("groups")
    List<ListAggregationGroup> groups;

    public List<ListAggregationGroup> getGroups() {
        return groups;
    }

    @Override
    public AggregationResult toAggregation() {
        return AggregationMapper.toListResult(this);
    }

    /**
     * Any field absent from the JSON stays null; the mapper replaces a null values list with an
     * empty one but passes null labels through.
     */
    public static final class ListAggregationGroup {

        @JsonProperty("label")
        String label;

        @JsonProperty("values")
        List<ListAggregationValue> values;

        public String getLabel() {
            return label;
        }

        public List<ListAggregationValue> getValues() {
            return values;
        }

        public static final class ListAggregationValue {
            @JsonProperty("id")
            String id;

            @JsonProperty("label")
            String label;

            @JsonProperty("subLabel")
            String subLabel;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public String getSubLabel() {
                return subLabel;
            }
        }
    }
}
