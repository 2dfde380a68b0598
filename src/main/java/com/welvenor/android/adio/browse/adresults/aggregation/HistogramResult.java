/*
 * Histogram in the form consumers read: a list of buckets, each holding from, to and count as
 * longs.
 */
package com.welvenor.android.adio.browse.adresults.aggregation;

import java.util.List;

public class HistogramResult implements AggregationResult {

    private List<HistogramResultBucket> buckets;

    public HistogramResult(List<HistogramResultBucket> buckets) {
        this.buckets = buckets;
    }

    public List<HistogramResultBucket> getBuckets() {
        return buckets;
    }

    @Override
    public boolean isEmpty() {
        // Treats both a null and an empty bucket list as empty; AggregationMapper always passes a
        // list, but the public constructor also accepts null.
        return buckets == null || buckets.isEmpty();
    }

    public static final class HistogramResultBucket {

        private long from;
        private long to;
        private long count;

        public HistogramResultBucket(long from, long to, long count) {
            this.from = from;
            this.to = to;
            this.count = count;
        }

        public long getFrom() {
            return from;
        }

        public long getTo() {
            return to;
        }

        public long getCount() {
            return count;
        }
    }
}
