/*
 * Jackson-bound histogram aggregation: a list of ranges, each with from, to and count, filled from
 * the JSON fields of the same names. toAggregation hands itself to AggregationMapper, which copies
 * each range into a HistogramResult bucket.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class HistogramAggregation implements AggregationConfig {

    @JsonProperty("ranges")
    List<HistogramAggregationRange> ranges;

    public List<HistogramAggregationRange> getRanges() {
        return ranges;
    }

    @Override
    public AggregationResult toAggregation() {
        return AggregationMapper.toHistogramResult(this);
    }

    /**
     * The fields are ints, so a field absent from the JSON keeps Java's default of 0.
     */
    public static final class HistogramAggregationRange {

        @JsonProperty("from")
        int from;
        @JsonProperty("to")
        int to;
        @JsonProperty("count")
        int count;

        public int getFrom() {
            return from;
        }

        public int getTo() {
            return to;
        }

        public int getCount() {
            return count;
        }
    }
}
