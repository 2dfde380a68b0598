package com.gemius.sdk;

/**
 * Stand-in for the Gemius SDK, which no registry serves: the app name and version sent with every
 * audience event.
 */
public class Config {

    private static String appName;
    private static String appVersion;

    public static void setAppInfo(String appName, String appVersion) {
        Config.appName = appName;
        Config.appVersion = appVersion;
    }
}
