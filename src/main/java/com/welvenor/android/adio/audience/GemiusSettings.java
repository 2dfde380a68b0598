/*
 * Immutable holder of four strings, fixed in the constructor and read back through one getter
 * each. There are no setters, so a change means building a new instance.
 */
package com.welvenor.android.adio.audience;

/**
 * Settings of the Gemius audience tracker: the app name and version it reports, the hit
 * collector host and the script identifier.
 */
public class GemiusSettings {

    private final String appName;
    private final String appVersion;
    private final String hitCollectorHost;
    private final String scriptIdentifier;

    public GemiusSettings(final String appName,
                          final String appVersion,
                          final String hitCollectorHost,
                          final String scriptIdentifier) {
        // Values are stored as given, with no check, so any of them may be null or empty.
        this.appName = appName;
        this.appVersion = appVersion;
        this.hitCollectorHost = hitCollectorHost;
        this.scriptIdentifier = scriptIdentifier;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }
}
