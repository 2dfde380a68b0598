/*
 * Sends audience events through a library's global configuration. The constructor writes the app
 * info, hit collector host and script identifier from GemiusSettings into that configuration. Each
 * send then builds a new AudienceEvent from the stored context, sets its type and passes the
 * EventParams map as its extra parameters.
 */
package com.welvenor.android.adio.audience;

import android.content.Context;

import com.gemius.sdk.Config;
import com.gemius.sdk.audience.AudienceConfig;
import com.gemius.sdk.audience.AudienceEvent;
import com.gemius.sdk.audience.BaseEvent;

public class GemiusAudienceTracker implements AudienceTracker {

    private final Context context;

    public GemiusAudienceTracker(final Context context, GemiusSettings gemiusSettings) {
        this.context = context;
        // These are static and singleton settings, so a second instance overwrites the values set
        // by the first.
        Config.setAppInfo(gemiusSettings.getAppName(), gemiusSettings.getAppVersion());
        AudienceConfig.getSingleton().setHitCollectorHost(gemiusSettings.getHitCollectorHost());
        AudienceConfig.getSingleton().setScriptIdentifier(gemiusSettings.getScriptIdentifier());
    }

    @Override
    public void sendAction(final EventParams eventParams) {
        final AudienceEvent audienceEvent = new AudienceEvent(context);
        // Actions use EventType.ACTION; sendPageView differs only in using FULL_PAGEVIEW.
        audienceEvent.setEventType(BaseEvent.EventType.ACTION);
        audienceEvent.setExtraParameters(eventParams.getParams());
        audienceEvent.sendEvent();
    }

    @Override
    public void sendPageView(final EventParams eventParams) {
        final AudienceEvent audienceEvent = new AudienceEvent(context);
        audienceEvent.setEventType(BaseEvent.EventType.FULL_PAGEVIEW);
        audienceEvent.setExtraParameters(eventParams.getParams());
        audienceEvent.sendEvent();
    }
}
