/*
 * Immutable holder whose three values are fixed in the constructor and only read through getters.
 * Nothing checks them, so the strings may be null.
 */
package com.welvenor.android.adio.analytics;

/**
 * Settings of the AT Internet tracker: the log server, the secured log server and the site id.
 */
public class AnalyticsSettings {

    private final String deviceSetting;
    private final String environment;
    /**
     * A primitive int, so unlike the two strings it can never be null.
     */
    private final int trackingId;

    public AnalyticsSettings(final String deviceSetting,
                             final String environment,
                             final int trackingId) {
        this.deviceSetting = deviceSetting;
        this.environment = environment;
        this.trackingId = trackingId;
    }

    public String getDeviceSetting() {
        return deviceSetting;
    }

    public String getEnvironment() {
        return environment;
    }

    public int getTrackingId() {
        return trackingId;
    }
}
