package com.atinternet.tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AT Internet SmartTag SDK: the custom parameters of a hit.
 */
public class CustomObjects {

    private final Map<String, Object> values = new HashMap<>();

    public CustomObjects add(Map<String, Object> customObject) {
        values.putAll(customObject);
        return this;
    }
}
