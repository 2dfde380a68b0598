package com.atinternet.tracker;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AT Internet SmartTag tracker, which no registry serves. It keeps its
 * configuration and hands out the builders the app calls; the analytics service itself is not
 * rebuilt, so no hit leaves the device.
 */
public class Tracker {

    private final Context context;
    private final Map<String, Object> config = new HashMap<>();
    private final Gestures gestures = new Gestures();
    private final Screens screens = new Screens();
    private final IdentifiedVisitor identifiedVisitor = new IdentifiedVisitor();

    public Tracker(Context context) {
        this.context = context;
    }

    public void setLog(String log, SetConfigCallback callback) {
        setConfig("log", log, callback);
    }

    public void setSecuredLog(String securedLog, SetConfigCallback callback) {
        setConfig("logSSL", securedLog, callback);
    }

    public void setSiteId(int siteId, SetConfigCallback callback) {
        setConfig("site", siteId, callback);
    }

    public void setConfig(String key, Object value, SetConfigCallback callback) {
        config.put(key, value);
        if (callback != null) {
            callback.setConfigEnd();
        }
    }

    public Gestures Gestures() {
        return gestures;
    }

    public Screens Screens() {
        return screens;
    }

    public IdentifiedVisitor IdentifiedVisitor() {
        return identifiedVisitor;
    }
}
