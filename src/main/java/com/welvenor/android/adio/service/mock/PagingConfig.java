package com.welvenor.android.adio.service.mock;

/**
 * Network behaviour of the mock APIs (delay, failure and variance percentages), fixed at
 * construction.
 */
public class PagingConfig {

    private long delayMillis;
    private int failurePercent;
    private int variancePercent;

    public PagingConfig(long delayMillis, int failurePercent, int variancePercent) {
        this.delayMillis = delayMillis;
        this.failurePercent = failurePercent;
        this.variancePercent = variancePercent;
    }

    public static PagingConfig defaultConfig() {
        // Default: 1000 ms delay, no failures, 10% variance.
        return new PagingConfig(1000, 0, 10);
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    public int getFailurePercent() {
        return failurePercent;
    }

    public int getVariancePercent() {
        return variancePercent;
    }
}
