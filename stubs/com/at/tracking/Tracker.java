package com.at.tracking;

import android.content.Context;

/**
 * Stand-in for the core of the AT Internet (Xiti) tracker, which no registry serves. It builds
 * each hit from its RequestParams as the tracker does and keeps it in the WaitTaskDatabase queue;
 * the analytics service itself is not rebuilt, so no hit leaves the device.
 */
public class Tracker {

    public enum OfflineMode {
        OfflineModeRequired,
        OfflineModeNever,
        OfflineModeAlways
    }

    private static String log;
    private static String site;
    private static WaitTaskDatabase queue;

    public static void init(Context context, String log, String site) {
        Tracker.log = log;
        Tracker.site = site;
        Tracker.queue = new WaitTaskDatabase(context.getApplicationContext());
    }

    public static void sendParams(RequestParams params) {
        if (queue == null) {
            return;
        }
        params.updateConnectionType(OfflineMode.OfflineModeAlways, null);
        queue.addUrl(log + "/hit.xiti?s=" + site + params);
    }
}
