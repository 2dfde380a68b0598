package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker (the library is not served). Each hit gets the tracker's
 * parameters and is kept in memory; none leaves the device.
 */
public class Tracker {

    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> built = new HashMap<>(params);
        built.putAll(hit);
        hits.add(built);
    }

    /**
     * Google Analytics' Tracker has no such getter; this hands out the live list.
     */
    public List<Map<String, String>> getHits() {
        return hits;
    }
}
