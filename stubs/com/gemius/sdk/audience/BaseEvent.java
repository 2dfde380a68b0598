package com.gemius.sdk.audience;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Gemius SDK: an event with its type and extra parameters. The audience service
 * itself is not rebuilt, so sending records nothing.
 */
public class BaseEvent {

    public enum EventType {
        FULL_PAGEVIEW,
        ACTION
    }

    private final Context context;
    private EventType eventType;
    private final Map<String, String> extraParameters = new HashMap<>();

    public BaseEvent(Context context) {
        this.context = context;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }

    public void setExtraParameters(Map<String, String> extraParameters) {
        this.extraParameters.putAll(extraParameters);
    }

    public void sendEvent() {
    }
}
