package com.welvenor.android.adio.service.mock;

/**
 * Paging settings for the mock data, fixed at construction.
 */
public class PagingConfig {

    private long delayMillis;
    private int startIndex;
    private int limit;

    public PagingConfig(long delayMillis, int startIndex, int limit) {
        this.delayMillis = delayMillis;
        this.startIndex = startIndex;
        this.limit = limit;
    }

    public static PagingConfig defaultConfig() {
        // Default: 1000 ms delay, start index 0, limit 10.
        return new PagingConfig(1000, 0, 10);
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getLimit() {
        return limit;
    }
}
